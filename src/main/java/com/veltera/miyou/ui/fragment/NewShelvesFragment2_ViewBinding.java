/*
 * Stores the page's RecyclerView, found by newshelves_recyclerView, in the fragment's recyclerView
 * field, and clears it in unbind. The lookup throws if the view is missing or of the wrong type.
 * Calling unbind twice throws IllegalStateException.
 */
package com.veltera.miyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;

/**
 * Binds the page's goods grid.
 */
public class NewShelvesFragment2_ViewBinding implements Unbinder {
  private NewShelvesFragment2 target;

  @UiThread
  public NewShelvesFragment2_ViewBinding(NewShelvesFragment2 target, View source) {
    this.target = target;

    // The required lookup fails at once if this fragment's layout lacks a RecyclerView with this
    // id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.newshelves_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShelvesFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
