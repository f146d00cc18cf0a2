/*
 * Binds BookFragment's tab layout and pager to the views with those ids in the inflated source,
 * checking each view's type, and sets both fields back to null on unbind. Unbind works once:
 * target is nulled first, so a second call throws IllegalStateException.
 */
package com.veltera.miyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  @UiThread
  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    target.fashion_tabLayout = Utils.findRequiredViewAsType(source, R.id.fashion_tablayout, "field 'fashion_tabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_fashion, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fashion_tabLayout = null;
    target.mViewpager = null;
  }
}
