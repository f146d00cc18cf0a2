/*
 * Binds MineNoticeActivity's notice_list field to the ListView with id notice_list, and nulls it
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one searches any root view it is given.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;

public class MineNoticeActivity_ViewBinding implements Unbinder {
  private MineNoticeActivity target;

  @UiThread
  public MineNoticeActivity_ViewBinding(MineNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineNoticeActivity_ViewBinding(MineNoticeActivity target, View source) {
    this.target = target;

    // Finds the view by id and casts it to ListView. The quoted name is used in the error thrown
    // when the view is missing or of another type.
    target.notice_list = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'notice_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineNoticeActivity target = this.target;
    // target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice_list = null;
  }
}
