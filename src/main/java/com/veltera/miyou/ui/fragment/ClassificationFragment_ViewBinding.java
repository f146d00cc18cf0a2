/*
 * Butter Knife binding for ClassificationFragment: the constructor finds the EnhanceTabLayout and
 * the ViewPager by id in the inflated view and stores them in the fragment's fields, and unbind
 * clears those fields.
 */
package com.veltera.miyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.veltera.miyou.view.EnhanceTabLayout;

public class ClassificationFragment_ViewBinding implements Unbinder {
  private ClassificationFragment target;

  @UiThread
  public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view has a different type; the quoted
    // field name appears in that error.
    target.enhance_tab_layout = Utils.findRequiredViewAsType(source, R.id.classfication_tablayout, "field 'enhance_tab_layout'", EnhanceTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_classification, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationFragment target = this.target;
    // target is nulled on the first unbind, so calling it again throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enhance_tab_layout = null;
    target.mViewpager = null;
  }
}
