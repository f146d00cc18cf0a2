/*
 * Connects BrandHallActivity's annotated fields and click handler to its views. The constructor
 * looks up each view by id under a source view and assigns it to the matching field. For the five
 * clickable ids it also attaches a debouncing listener that forwards to onViewClicked. Those
 * clickable views are kept in fields here so unbind can detach their listeners after clearing the
 * activity's fields. A binding covers one bind–unbind cycle; calling unbind on an already-cleared
 * binding throws.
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

import com.veltera.miyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandHallActivity_ViewBinding implements Unbinder {
  private BrandHallActivity target;

  private View view_tv_filter_popwindow;

  /**
   * Kept only so unbind can remove listeners. tv_newgoods and tv_salenum have no activity field,
   * so these are their only references.
   */
  private View view_tv_newgoods;

  private View view_tv_comprehensive;

  private View view_tv_salenum;

  private View view_designer_all;

  @UiThread
  public BrandHallActivity_ViewBinding(BrandHallActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandHallActivity_ViewBinding(final BrandHallActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type; the description
    // string names the field in that error.
    target.designer_recycler = Utils.findRequiredViewAsType(source, R.id.designer_recyclerview, "field 'designer_recycler'", RecyclerView.class);
    target.goods_recycler = Utils.findRequiredViewAsType(source, R.id.recycler_disigner_goods, "field 'goods_recycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.desiger_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // For a view that is both a field and a click target, findRequiredView fetches it once and
    // castView checks its type, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_filter_popwindow, "field 'tv_filterPop' and method 'onViewClicked'");
    target.tv_filterPop = Utils.castView(view, R.id.tv_filter_popwindow, "field 'tv_filterPop'", TextView.class);
    view_tv_filter_popwindow = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'tv_comprehensive' and method 'onViewClicked'");
    target.tv_comprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
    view_tv_comprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.designer_all, "field 'designer_all' and method 'onViewClicked'");
    target.designer_all = Utils.castView(view, R.id.designer_all, "field 'designer_all'", TextView.class);
    view_designer_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.designer_title = Utils.findRequiredViewAsType(source, R.id.designer_title, "field 'designer_title'", TextView.class);
    // Binds the method only; no activity field is set for this view.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandHallActivity target = this.target;
    // Nulling target right after this check makes a second unbind fail here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.designer_recycler = null;
    target.goods_recycler = null;
    target.smartRefreshLayout = null;
    target.tv_filterPop = null;
    target.ll_tab = null;
    target.tv_comprehensive = null;
    target.designer_all = null;
    target.designer_title = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    view_tv_filter_popwindow.setOnClickListener(null);
    view_tv_filter_popwindow = null;
    view_tv_comprehensive.setOnClickListener(null);
    view_tv_comprehensive = null;
    view_designer_all.setOnClickListener(null);
    view_designer_all = null;
    view_tv_newgoods.setOnClickListener(null);
    view_tv_newgoods = null;
    view_tv_salenum.setOnClickListener(null);
    view_tv_salenum = null;
  }
}
