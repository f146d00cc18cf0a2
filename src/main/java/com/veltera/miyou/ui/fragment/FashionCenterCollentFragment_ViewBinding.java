/*
 * Binds FashionCenterCollentFragment's single RecyclerView from its root view and clears it again
 * in unbind.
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
 * Binds recyclerView from the fragment's root view.
 */
public class FashionCenterCollentFragment_ViewBinding implements Unbinder {
  private FashionCenterCollentFragment target;

  @UiThread
  public FashionCenterCollentFragment_ViewBinding(FashionCenterCollentFragment target, View source) {
    this.target = target;

    // The fragment's layout must contain newshelves_recyclerView as a RecyclerView; otherwise this
    // throws IllegalStateException naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.newshelves_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FashionCenterCollentFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
