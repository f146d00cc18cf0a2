/*
 * Binds HaitaoClaficaFragment's RecyclerView from the fragment's root view and nulls it in unbind.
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
 * ButterKnife binding for HaitaoClaficaFragment: the category list.
 */
public class HaitaoClaficaFragment_ViewBinding implements Unbinder {
  private HaitaoClaficaFragment target;

  @UiThread
  public HaitaoClaficaFragment_ViewBinding(HaitaoClaficaFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if clafication_recyclerView is missing from
    // the root or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.clafication_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaitaoClaficaFragment target = this.target;
    // Once target is null, a repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
