/*
 * Butter Knife binding for FashionCenterFragment: the constructor finds the recycler view and the
 * refresh layout by id in the inflated view and writes them into the fragment's fields, and unbind
 * resets those fields to null.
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

public class FashionCenterFragment_ViewBinding implements Unbinder {
  private FashionCenterFragment target;

  @UiThread
  public FashionCenterFragment_ViewBinding(FashionCenterFragment target, View source) {
    this.target = target;

    // Throws if an id is absent or the view has another type, with the quoted field name in the
    // error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fashion_center_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fashion_center_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FashionCenterFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
