/*
 * Binds PlayerListActivity's recycler_player field to the RecyclerView with id recycler_player,
 * and nulls it on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches the given root view.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;

public class PlayerListActivity_ViewBinding implements Unbinder {
  private PlayerListActivity target;

  @UiThread
  public PlayerListActivity_ViewBinding(PlayerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerListActivity_ViewBinding(PlayerListActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the view is missing or is not a RecyclerView.
    target.recycler_player = Utils.findRequiredViewAsType(source, R.id.recycler_player, "field 'recycler_player'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerListActivity target = this.target;
    // target is cleared after the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_player = null;
  }
}
