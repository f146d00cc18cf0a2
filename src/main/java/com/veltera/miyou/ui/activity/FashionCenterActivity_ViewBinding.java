/*
 * Binds FashionCenterActivity's pager, tab layout, avatar, count labels and signature text to its
 * fields. It also attaches debounced click listeners that call onViewClicked. The constructor
 * performs the lookups, and unbind clears fields and listeners in a single permitted call.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.veltera.miyou.view.CircleImageView;
import com.veltera.miyou.view.EnhanceTabLayout;

/**
 * Binds FashionCenterActivity's header, tabs and pager, and sends the clicks of the five ids of its
 * {@code @OnClick} to onViewClicked.
 */
public class FashionCenterActivity_ViewBinding implements Unbinder {
  private FashionCenterActivity target;

  /**
   * Held only so unbind can detach the listeners attached in the constructor.
   */
  private View btnConcentCenterView;
  private View imgCenterSettingView;
  private View llAttentionView;
  private View llFansView;
  private View llZanView;

  @UiThread
  public FashionCenterActivity_ViewBinding(FashionCenterActivity target) {
    // Uses the decor view as the lookup root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FashionCenterActivity_ViewBinding(final FashionCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated type, quoting the
    // field name.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_fashion_center, "field 'mViewpager'", ViewPager.class);
    target.tab_fashion_center = Utils.findRequiredViewAsType(source, R.id.tab_fashion_center, "field 'tab_fashion_center'", EnhanceTabLayout.class);
    target.imgCircle = Utils.findRequiredViewAsType(source, R.id.circle_fashion_center, "field 'imgCircle'", CircleImageView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_center_signature = Utils.findRequiredViewAsType(source, R.id.center_signature, "field 'tv_center_signature'", TextView.class);
    // The five click targets (btn_concent_center, img_center_setting, ll_attention, ll_fans,
    // ll_zan) are bound for clicks only and not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_concent_center, "method 'onViewClicked'");
    btnConcentCenterView = view;
    // Debounced, so a tap arriving before the previous one is handled is dropped. onViewClicked
    // gets the tapped view and can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_center_setting, "method 'onViewClicked'");
    imgCenterSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The attention, fans and like rows are clickable containers, separate from the tv_attention,
    // tv_fans and tv_zan labels bound above.
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onViewClicked'");
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "method 'onViewClicked'");
    llZanView = view;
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
    FashionCenterActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity holds no views after unbinding.
    target.mViewpager = null;
    target.tab_fashion_center = null;
    target.imgCircle = null;
    target.tv_attention = null;
    target.tv_fans = null;
    target.tv_zan = null;
    target.tv_center_signature = null;

    // Detaching each listener removes the views' references to the activity through onViewClicked.
    btnConcentCenterView.setOnClickListener(null);
    btnConcentCenterView = null;
    imgCenterSettingView.setOnClickListener(null);
    imgCenterSettingView = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
  }
}
