/*
 * Generated binding that looks up the activity's pager and tab bar by id and stores them in its
 * fields. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls its own
 * target reference before clearing the fields, so a second call throws IllegalStateException.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;

public class FashionFansFocusActivity_ViewBinding implements Unbinder {
  private FashionFansFocusActivity target;

  @UiThread
  public FashionFansFocusActivity_ViewBinding(FashionFansFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FashionFansFocusActivity_ViewBinding(FashionFansFocusActivity target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_fashion_fansfocu, "field 'mViewpager'", ViewPager.class);
    target.tb_fashion_fansfocu = Utils.findRequiredViewAsType(source, R.id.tb_fashion_fansfocu, "field 'tb_fashion_fansfocu'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FashionFansFocusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.tb_fashion_fansfocu = null;
  }
}
