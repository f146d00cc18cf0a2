/*
 * Looks up FashionAttentionFragment's grid and SmartRefreshLayout inside the given root view and
 * assigns them to its fields. unbind nulls both and refuses a second call.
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
 * Binds the followed feed's grid and its refresh layout.
 */
public class FashionAttentionFragment_ViewBinding implements Unbinder {
  private FashionAttentionFragment target;

  /**
   * The fragment passes its inflated root as source. A missing id or a view of another type throws
   * IllegalStateException naming the field.
   */
  @UiThread
  public FashionAttentionFragment_ViewBinding(FashionAttentionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fashion_commen_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FashionAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw on the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
