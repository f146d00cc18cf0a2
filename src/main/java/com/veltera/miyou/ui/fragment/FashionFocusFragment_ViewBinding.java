/*
 * Finds FashionFocusFragment's recycler view and refresh layout by id when constructed, and sets
 * both to null on unbind.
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

public class FashionFocusFragment_ViewBinding implements Unbinder {
  private FashionFocusFragment target;

  @UiThread
  public FashionFocusFragment_ViewBinding(FashionFocusFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fashion_fans_recycle, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fans_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FashionFocusFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
