/*
 * Wires HomeFragment's banner, card and new-shelves pagers, refresh layout, lists and labels into
 * its fields, and sends taps on nine views to its onViewClicked. The fragment passes its inflated
 * root as source, so every id must be in that layout. Every click target is also kept in this
 * class's View fields, because six of them have no field on the fragment and unbind must still
 * detach their listeners. unbind nulls the fragment's fields, removes the listeners, and throws if
 * called again.
 */
package com.veltera.miyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltera.miyou.view.FontTextView;
import com.veltera.miyou.view.Indicator;
import com.youth.banner.Banner;

/**
 * Binds the home page views, and the top tabs, the fashion link and the card arrows to onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction to the first unbind; its null marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * The nine View fields below are held only for unbind. The four top tabs and the two
   * fashion-area rows have no fragment field, so these are their only handles.
   */
  private View view_home_toptab_designer;

  private View view_home_toptab_brand;

  private View view_home_toptab_player;

  private View view_home_toptab_haitao;

  private View view_home_fashionarea_left_ll;

  private View view_tv_fashion_title;

  private View view_home_fashionarea_right_ll;

  private View view_tv_fashion;

  private View view_tv_fashion_name;

  /**
   * This is the only constructor: a fragment has no window to search, so the caller supplies the
   * root view.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException when the id is missing or the view has
    // another type. The message names the field or method from the quoted text, so layout
    // mismatches show up at bind time.
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.youlike_recyclerView = Utils.findRequiredViewAsType(source, R.id.youlike_recyclerView, "field 'youlike_recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // mNewshelves and mViewCard come from distinct ids. indicator is bound on its own and is not
    // connected to either pager here.
    target.mNewshelves = Utils.findRequiredViewAsType(source, R.id.vp_newshelves, "field 'mNewshelves'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    target.mViewCard = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'mViewCard'", ViewPager.class);
    target.home_fashionarea_left = Utils.findRequiredViewAsType(source, R.id.home_fashionarea_left, "field 'home_fashionarea_left'", TextView.class);
    target.home_fashionarea_right = Utils.findRequiredViewAsType(source, R.id.home_fashionarea_right, "field 'home_fashionarea_right'", TextView.class);
    // A view that is both a field and a click target is found once untyped, cast for the field,
    // and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fashion_title, "field 'tv_fashion_title' and method 'onViewClicked'");
    target.tv_fashion_title = Utils.castView(view, R.id.tv_fashion_title, "field 'tv_fashion_title'", TextView.class);
    view_tv_fashion_title = view;
    // DebouncingOnClickListener drops a second tap that arrives before the main thread's next
    // pass. All nine targets share onViewClicked, which must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_fashion_name gets both a field and a click handler, like tv_fashion_title.
    view = Utils.findRequiredView(source, R.id.tv_fashion_name, "field 'tv_fashion_name' and method 'onViewClicked'");
    target.tv_fashion_name = Utils.castView(view, R.id.tv_fashion_name, "field 'tv_fashion_name'", TextView.class);
    view_tv_fashion_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fashion, "field 'tv_fashion' and method 'onViewClicked'");
    // The view under tv_fashion must be a FontTextView; a plain TextView there fails the type
    // check and throws.
    target.tv_fashion = Utils.castView(view, R.id.tv_fashion, "field 'tv_fashion'", FontTextView.class);
    view_tv_fashion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recommend title and list are fields only and take no clicks.
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    target.recommend_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'recommend_recyclerView'", RecyclerView.class);
    // The four top tabs are click-only: no fragment field holds them, so only view_home_toptab_*
    // keep a reference.
    view = Utils.findRequiredView(source, R.id.home_toptab_designer, "method 'onViewClicked'");
    view_home_toptab_designer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_toptab_brand, "method 'onViewClicked'");
    view_home_toptab_brand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_toptab_player, "method 'onViewClicked'");
    view_home_toptab_player = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_toptab_haitao, "method 'onViewClicked'");
    view_home_toptab_haitao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fashion-area rows take the clicks. The TextViews inside them, home_fashionarea_left and
    // right, were bound above as plain fields.
    view = Utils.findRequiredView(source, R.id.home_fashionarea_left_ll, "method 'onViewClicked'");
    view_home_fashionarea_left_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fashionarea_right_ll, "method 'onViewClicked'");
    view_home_fashionarea_right_ll = view;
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
    HomeFragment target = this.target;
    // Without this guard a second call would reach the View fields below after they were nulled
    // and throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that runs after unbind must not use
    // them.
    target.tv_top = null;
    target.homeBanner = null;
    target.youlike_recyclerView = null;
    target.smartRefreshLayout = null;
    target.mNewshelves = null;
    target.indicator = null;
    target.mViewCard = null;
    target.home_fashionarea_left = null;
    target.home_fashionarea_right = null;
    target.tv_fashion_title = null;
    target.tv_fashion_name = null;
    target.tv_fashion = null;
    target.tv_recommend_title = null;
    target.recommend_recyclerView = null;

    // The order of clearing does not follow the order of binding, which is harmless because each
    // view is handled on its own. Removing a listener drops its captured reference to target.
    view_home_toptab_designer.setOnClickListener(null);
    view_home_toptab_designer = null;
    view_home_toptab_brand.setOnClickListener(null);
    view_home_toptab_brand = null;
    view_home_toptab_player.setOnClickListener(null);
    view_home_toptab_player = null;
    view_home_toptab_haitao.setOnClickListener(null);
    view_home_toptab_haitao = null;
    view_home_fashionarea_left_ll.setOnClickListener(null);
    view_home_fashionarea_left_ll = null;
    view_tv_fashion_title.setOnClickListener(null);
    view_tv_fashion_title = null;
    view_home_fashionarea_right_ll.setOnClickListener(null);
    view_home_fashionarea_right_ll = null;
    view_tv_fashion.setOnClickListener(null);
    view_tv_fashion = null;
    view_tv_fashion_name.setOnClickListener(null);
    view_tv_fashion_name = null;
  }
}
