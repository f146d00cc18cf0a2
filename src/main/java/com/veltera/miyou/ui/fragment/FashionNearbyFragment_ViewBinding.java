/*
 * Looks up FashionNearbyFragment's grid and SmartRefreshLayout inside the given root view and
 * stores them on the fragment. unbind nulls both and rejects a repeated call.
 */
package com.veltera.miyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the nearby feed's grid and its refresh layout.
 */
public class FashionNearbyFragment_ViewBinding implements Unbinder {
  private FashionNearbyFragment target;

  @UiThread
  public FashionNearbyFragment_ViewBinding(FashionNearbyFragment target, View source) {
    this.target = target;

    // The root must hold both ids with these types. A missing or mistyped view throws
    // IllegalStateException naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fashion_commen_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FashionNearbyFragment target = this.target;
    // target is nulled on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
