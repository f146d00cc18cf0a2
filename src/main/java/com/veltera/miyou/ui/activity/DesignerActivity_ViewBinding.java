/*
 * Binds DesignerActivity's two lists, its refresh layout and its sort bar to fields, and routes
 * five clickable views to onViewClicked. The constructor does the lookups and attaches the
 * listeners. unbind clears the fields and listeners, and throws if it is called again.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltera.miyou.R;

/**
 * ButterKnife binding for DesignerActivity: the designer strip, the goods grid, the refresh layout
 * and the sort bar; the sort tabs, the filter tab and "all designers" go to onViewClicked.
 */
public class DesignerActivity_ViewBinding implements Unbinder {
  private DesignerActivity target;

  private View view_tv_filter_popwindow;

  private View view_tv_comprehensive;

  private View view_tv_newgoods;

  private View view_tv_salenum;

  private View view_designer_all;

  @UiThread
  public DesignerActivity_ViewBinding(DesignerActivity target) {
    // Resolves ids within the window's decor view, so any view in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignerActivity_ViewBinding(final DesignerActivity target, View source) {
    this.target = target;

    View view;
    // Two separate RecyclerViews: designer_recycler is bound to designer_recyclerview and
    // goods_recycler to recycler_disigner_goods. Each lookup throws if its id is missing or has
    // another type.
    target.designer_recycler = Utils.findRequiredViewAsType(source, R.id.designer_recyclerview, "field 'designer_recycler'", RecyclerView.class);
    target.goods_recycler = Utils.findRequiredViewAsType(source, R.id.recycler_disigner_goods, "field 'goods_recycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.desiger_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The filter view is both a field and a click source, so one lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_filter_popwindow, "field 'tv_filterPop' and method 'onViewClicked'");
    target.tv_filterPop = Utils.castView(view, R.id.tv_filter_popwindow, "field 'tv_filterPop'", TextView.class);
    view_tv_filter_popwindow = view;
    // The debouncing listener drops a tap arriving before the previous one has been handled. All
    // five listeners call the same onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'tv_comprehensive' and method 'onViewClicked'");
    target.tv_comprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
    view_tv_comprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    // tv_newgoods, tv_salenum and designer_all are bound for clicks only and get no target field.
    view = Utils.findRequiredView(source, R.id.tv_newgoods, "method 'onViewClicked'");
    view_tv_newgoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_salenum, "method 'onViewClicked'");
    view_tv_salenum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "all designers" entry shares onViewClicked with the sort tabs, so that method tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.designer_all, "method 'onViewClicked'");
    view_designer_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignerActivity target = this.target;
    // A repeated unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the bound views.
    target.designer_recycler = null;
    target.goods_recycler = null;
    target.smartRefreshLayout = null;
    target.tv_filterPop = null;
    target.tv_comprehensive = null;
    target.ll_tab = null;

    // Listeners are removed so the views stop pointing back at the activity.
    view_tv_filter_popwindow.setOnClickListener(null);
    view_tv_filter_popwindow = null;
    view_tv_comprehensive.setOnClickListener(null);
    view_tv_comprehensive = null;
    view_tv_newgoods.setOnClickListener(null);
    view_tv_newgoods = null;
    view_tv_salenum.setOnClickListener(null);
    view_tv_salenum = null;
    view_designer_all.setOnClickListener(null);
    view_designer_all = null;
  }
}
