/*
 * Binds the detail item fragment's RelativeLayout and ImageView from its inflated view, and nulls
 * them again on unbind.
 */
package com.veltera.miyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;

public class FashionDetailItemFragment_ViewBinding implements Unbinder {
  private FashionDetailItemFragment target;

  @UiThread
  public FashionDetailItemFragment_ViewBinding(FashionDetailItemFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has a
    // different type.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_fashion_detail, "field 'rl'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_fashion_detail, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FashionDetailItemFragment target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.iv = null;
  }
}
