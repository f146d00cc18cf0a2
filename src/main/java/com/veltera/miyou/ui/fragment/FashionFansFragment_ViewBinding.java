/*
 * Binds the fans fragment's recycler view and refresh layout from its inflated view, and clears
 * both fields on unbind.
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

public class FashionFansFragment_ViewBinding implements Unbinder {
  private FashionFansFragment target;

  @UiThread
  public FashionFansFragment_ViewBinding(FashionFansFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing from the layout or points to another
    // view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fashion_fans_recycle, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fans_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FashionFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw the "already cleared" error.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
