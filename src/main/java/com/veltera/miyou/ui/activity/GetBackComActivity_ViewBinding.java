/*
 * Looks up GetBackComActivity's goods RecyclerView and its SmartRefreshLayout in the window's view
 * tree, stores them on the activity, and nulls both in unbind. A missing id or a view of another
 * type makes the constructor throw IllegalStateException.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltera.miyou.R;

/**
 * ButterKnife binding for GetBackComActivity: the goods grid and its refresh layout.
 */
public class GetBackComActivity_ViewBinding implements Unbinder {
  private GetBackComActivity target;

  @UiThread
  public GetBackComActivity_ViewBinding(GetBackComActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBackComActivity_ViewBinding(GetBackComActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.getbackcom_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetBackComActivity target = this.target;
    // Nulling target on the first call makes any second unbind throw here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
