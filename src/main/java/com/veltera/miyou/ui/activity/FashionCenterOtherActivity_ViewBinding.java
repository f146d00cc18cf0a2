/*
 * Wires FashionCenterOtherActivity's header views and feed grid into its fields, attaches click
 * handlers, and undoes all of it in unbind. The two-argument constructor does the work. The
 * one-argument form only supplies the window's decor view as the search root, so the activity's
 * content view must already be set. Click targets are also kept in this class's own View fields,
 * because three of them have no field on the activity and unbind still has to detach their
 * listeners. unbind may run once; a second call throws.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.veltera.miyou.view.CircleImageView;

/**
 * Binds FashionCenterOtherActivity's header and feed, and sends the clicks of the five ids of its
 * {@code @OnClick} to onViewClicked.
 */
public class FashionCenterOtherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to refuse a
   * repeated call.
   */
  private FashionCenterOtherActivity target;

  /**
   * Held only so unbind can clear each click target's listener; the three row views are reachable
   * through nothing else.
   */
  private View btnConcentCenterView;
  private View imgCenterSettingView;
  private View llAttentionView;
  private View llFansView;
  private View llZanView;

  @UiThread
  public FashionCenterOtherActivity_ViewBinding(FashionCenterOtherActivity target) {
    // The decor view contains the whole content tree, so ids from the activity's layout resolve
    // from it; before setContentView they are not found and the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FashionCenterOtherActivity_ViewBinding(final FashionCenterOtherActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view has
    // another type, using the quoted text to name the field, so a layout change fails here at bind
    // time rather than later as a null.
    target.imgCircle = Utils.findRequiredViewAsType(source, R.id.circle_fashion_center, "field 'imgCircle'", CircleImageView.class);
    target.tv_center_note = Utils.findRequiredViewAsType(source, R.id.center_other_note, "field 'tv_center_note'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_center_signature = Utils.findRequiredViewAsType(source, R.id.center_signature, "field 'tv_center_signature'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.center_other_recycle, "field 'recyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is found once untyped, then cast for the
    // field, and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_concent_center, "field 'btn_concent_center' and method 'onViewClicked'");
    target.btn_concent_center = Utils.castView(view, R.id.btn_concent_center, "field 'btn_concent_center'", Button.class);
    btnConcentCenterView = view;
    // DebouncingOnClickListener drops a repeat tap that lands before the main thread's next pass,
    // so a fast double tap reaches onViewClicked once; all five targets share that method, which
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_center_setting, "field 'img_center_setting' and method 'onViewClicked'");
    target.img_center_setting = Utils.castView(view, R.id.img_center_setting, "field 'img_center_setting'", ImageView.class);
    imgCenterSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field exists for this row, so this binding's reference is the only handle for
    // removing its listener later.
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
    FashionCenterOtherActivity target = this.target;
    // Without this guard a second call would reach the View fields below, already null, and fail
    // with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; any code reading them
    // after unbind sees null.
    target.imgCircle = null;
    target.tv_center_note = null;
    target.tv_fans = null;
    target.tv_attention = null;
    target.tv_zan = null;
    target.tv_center_signature = null;
    target.recyclerView = null;
    target.btn_concent_center = null;
    target.img_center_setting = null;

    // Each anonymous listener holds the final target parameter, so removing them breaks the path
    // from the views back to the activity.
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
