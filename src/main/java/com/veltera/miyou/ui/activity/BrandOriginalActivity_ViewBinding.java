/*
 * Finds the views BrandOriginalActivity needs and writes them into its fields. Five clickable
 * views forward taps to its onViewClicked. The constructor does the binding; unbind reverses it by
 * clearing each field and detaching each listener. The two must be paired once per instance.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.extextview.ExpandTextView;
import com.veltera.miyou.R;
import com.veltera.miyou.view.CircleImageView;

/**
 * ButterKnife binding for BrandOriginalActivity, the same views and clicks as OriginalActivity's.
 */
public class BrandOriginalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private BrandOriginalActivity target;

  /**
   * These five views are kept here only so unbind can remove the click listeners it set.
   */
  private View view_tv_comprehensive;

  private View view_tv_filterdetail_popwindow;

  private View view_tv_newgoods;

  private View view_tv_salenum;

  private View view_btn_origian_fashion;

  @UiThread
  public BrandOriginalActivity_ViewBinding(BrandOriginalActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandOriginalActivity_ViewBinding(final BrandOriginalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_origian, "field 'recyclerView'", RecyclerView.class);
    target.tv_toptheme = Utils.findRequiredViewAsType(source, R.id.tv_origian_toptheme, "field 'tv_toptheme'", TextView.class);
    target.tv_topname = Utils.findRequiredViewAsType(source, R.id.tv_origian_topname, "field 'tv_topname'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CircleImageView.class);
    target.tv_topcontent = Utils.findRequiredViewAsType(source, R.id.tv_origian_topcontent, "field 'tv_topcontent'", TextView.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_origian_expand, "field 'tv_expand'", ExpandTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_origian_img, "field 'img'", ImageView.class);
    // One lookup serves both the field and the click handler, so castView checks the type of the
    // view already found.
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'tv_comprehensive' and method 'onViewClicked'");
    target.tv_comprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
    view_tv_comprehensive = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    // Every clickable view passes the tapped view itself to onViewClicked, so that method must
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filterdetail_popwindow, "field 'tv_filterPop' and method 'onViewClicked'");
    target.tv_filterPop = Utils.castView(view, R.id.tv_filterdetail_popwindow, "field 'tv_filterPop'", TextView.class);
    view_tv_filterdetail_popwindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only: tv_newgoods, tv_salenum and btn_origian_fashion get no field on the
    // target.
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
    view = Utils.findRequiredView(source, R.id.btn_origian_fashion, "method 'onViewClicked'");
    view_btn_origian_fashion = view;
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
    BrandOriginalActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.recyclerView = null;
    target.tv_toptheme = null;
    target.tv_topname = null;
    target.fab = null;
    target.tv_topcontent = null;
    target.tv_expand = null;
    target.img = null;
    target.tv_comprehensive = null;
    target.ll_tab = null;
    target.tv_filterPop = null;

    // Removing the listeners stops the views from holding listeners that still point at the
    // activity.
    view_tv_comprehensive.setOnClickListener(null);
    view_tv_comprehensive = null;
    view_tv_filterdetail_popwindow.setOnClickListener(null);
    view_tv_filterdetail_popwindow = null;
    view_tv_newgoods.setOnClickListener(null);
    view_tv_newgoods = null;
    view_tv_salenum.setOnClickListener(null);
    view_tv_salenum = null;
    view_btn_origian_fashion.setOnClickListener(null);
    view_btn_origian_fashion = null;
  }
}
