/*
 * Binds BrandFragment's grid, refresh layout and all-brands text view, and wires that text view's
 * taps to onViewClicked. The view is kept in tvAllbrandView so unbind can remove its click
 * listener after nulling the fragment's fields. Unbind works once: target is nulled first, so a
 * second call throws IllegalStateException.
 */
package com.veltera.miyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandFragment_ViewBinding implements Unbinder {
  private BrandFragment target;

  private View tvAllbrandView;

  @UiThread
  public BrandFragment_ViewBinding(final BrandFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brand_recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up once as a plain View so the same reference serves the typed field, the click
    // listener and later unbinding.
    View view = Utils.findRequiredView(source, R.id.tv_allbrand, "field 'tv_allbrand' and method 'onViewClicked'");
    target.tv_allbrand = Utils.castView(view, R.id.tv_allbrand, "field 'tv_allbrand'", TextView.class);
    tvAllbrandView = view;
    // The debouncing listener ignores further taps until the current one has been handled on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.brand_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_allbrand = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops its hold on target, which the anonymous class captured through
    // the final parameter.
    tvAllbrandView.setOnClickListener(null);
    tvAllbrandView = null;
  }
}
