/*
 * Connects the fragment's "mine" page layout to the fragment. The constructor looks up each
 * required view in the inflated source and stores 13 of them in the fragment's fields. It also
 * attaches a click listener to 17 views, and each of those listeners forwards the tapped view to
 * the fragment's single onViewClicked. unbind reverses all of this. It must be called at most
 * once, after the constructor, and before the fragment drops its view.
 */
package com.veltera.miyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltera.miyou.view.CircleImageView;

/**
 * Binds the mine page views, and every entry of the page to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment is held from the constructor until unbind. Its being null marks the bindings as
   * already cleared.
   */
  private MineFragment target;

  /**
   * Each view_* field keeps the view that got a listener, so that unbind can remove the listener.
   * Only the four ll_pending_* views are also stored on the fragment. The other thirteen are kept
   * only here.
   */
  private View view_mine_setting;

  private View view_minecrafe_shape;

  private View view_ll_pending_payment;

  private View view_ll_pending_delivery;

  private View view_ll_pending_receipt;

  private View view_ll_pending_evaluation;

  private View view_ll_after_sale;

  private View view_ll_mine_integral;

  private View view_ll_mine_coupon;

  private View view_ll_mine_attention;

  private View view_ll_mine_collection;

  private View view_ll_mine_footprint;

  private View view_mine_share;

  private View view_mine_wallet;

  private View view_ll_all_order;

  private View view_mine_message;

  private View view_mine_recharge;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // This fails at once with an exception if the id is missing from source or the view has
    // another type. The quoted text names the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.mine_circleimg, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'name'", TextView.class);
    // One lookup serves both the field and the click listener. The text names both, so an error
    // points at either use.
    view = Utils.findRequiredView(source, R.id.ll_pending_payment, "field 'll_waitPay' and method 'onViewClicked'");
    // castView checks the already-found view against LinearLayout before it is stored.
    target.ll_waitPay = Utils.castView(view, R.id.ll_pending_payment, "field 'll_waitPay'", LinearLayout.class);
    // Keep this view as well, because the fragment field is cleared separately in unbind.
    view_ll_pending_payment = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the main thread has
    // finished with the first. This stops quick double taps from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls this same method, so onViewClicked has to tell the entries apart
        // from the view p0 it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending_delivery, "field 'll_waitSend' and method 'onViewClicked'");
    target.ll_waitSend = Utils.castView(view, R.id.ll_pending_delivery, "field 'll_waitSend'", LinearLayout.class);
    view_ll_pending_delivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending_receipt, "field 'll_waitRecieve' and method 'onViewClicked'");
    target.ll_waitRecieve = Utils.castView(view, R.id.ll_pending_receipt, "field 'll_waitRecieve'", LinearLayout.class);
    view_ll_pending_receipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending_evaluation, "field 'll_waitComment' and method 'onViewClicked'");
    target.ll_waitComment = Utils.castView(view, R.id.ll_pending_evaluation, "field 'll_waitComment'", LinearLayout.class);
    view_ll_pending_evaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These count and score TextViews, the refresh layout and the money text are stored only as
    // fields. They get no listener, so unbind only nulls them.
    target.tv_mine_couponnum = Utils.findRequiredViewAsType(source, R.id.tv_mine_couponnum, "field 'tv_mine_couponnum'", TextView.class);
    target.tv_mine_focousnum = Utils.findRequiredViewAsType(source, R.id.tv_mine_focousnum, "field 'tv_mine_focousnum'", TextView.class);
    target.tv_mine_score = Utils.findRequiredViewAsType(source, R.id.tv_mine_score, "field 'tv_mine_score'", TextView.class);
    target.tv_mine_recordnum = Utils.findRequiredViewAsType(source, R.id.tv_mine_recordnum, "field 'tv_mine_recordnum'", TextView.class);
    target.tv_mine_favournum = Utils.findRequiredViewAsType(source, R.id.tv_mine_favournum, "field 'tv_mine_favournum'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_mine_money = Utils.findRequiredViewAsType(source, R.id.tv_mine_money, "field 'tv_mine_money'", TextView.class);
    // This view and the ones after it are found only to attach listeners. The fragment has no
    // field for them, so only the method is named in the error text.
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    view_mine_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the same forwarding as the other entries. The fragment receives this view under the
    // id minecrafe_shape.
    view = Utils.findRequiredView(source, R.id.minecrafe_shape, "method 'onViewClicked'");
    view_minecrafe_shape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_after_sale, "method 'onViewClicked'");
    view_ll_after_sale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_integral, "method 'onViewClicked'");
    view_ll_mine_integral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_coupon, "method 'onViewClicked'");
    view_ll_mine_coupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_attention, "method 'onViewClicked'");
    view_ll_mine_attention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_collection, "method 'onViewClicked'");
    view_ll_mine_collection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_footprint, "method 'onViewClicked'");
    view_ll_mine_footprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share, wallet, all-order, message and recharge entries below follow the same pattern: a
    // lookup, the kept view, and a debounced listener.
    view = Utils.findRequiredView(source, R.id.mine_share, "method 'onViewClicked'");
    view_mine_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wallet, "method 'onViewClicked'");
    view_mine_wallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_order, "method 'onViewClicked'");
    view_ll_all_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_message, "method 'onViewClicked'");
    view_mine_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_recharge, "method 'onViewClicked'");
    view_mine_recharge = view;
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
    MineFragment target = this.target;
    // A second call finds target already null and throws, rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clear this reference first. Even if a later step throws, the binding then counts as used.
    this.target = null;

    // Nulling the fragment's fields lets the page's views be released while the fragment object
    // lives on.
    target.icon = null;
    target.name = null;
    target.ll_waitPay = null;
    target.ll_waitSend = null;
    target.ll_waitRecieve = null;
    target.ll_waitComment = null;
    target.tv_mine_couponnum = null;
    target.tv_mine_focousnum = null;
    target.tv_mine_score = null;
    target.tv_mine_recordnum = null;
    target.tv_mine_favournum = null;
    target.smartRefreshLayout = null;
    target.tv_mine_money = null;

    // Removing each listener stops a tap that is still queued from calling onViewClicked on a
    // fragment whose fields are already null. The order of removal does not matter.
    view_mine_setting.setOnClickListener(null);
    view_mine_setting = null;
    view_minecrafe_shape.setOnClickListener(null);
    view_minecrafe_shape = null;
    view_ll_pending_payment.setOnClickListener(null);
    view_ll_pending_payment = null;
    view_ll_pending_delivery.setOnClickListener(null);
    view_ll_pending_delivery = null;
    view_ll_pending_receipt.setOnClickListener(null);
    view_ll_pending_receipt = null;
    view_ll_pending_evaluation.setOnClickListener(null);
    view_ll_pending_evaluation = null;
    view_ll_after_sale.setOnClickListener(null);
    view_ll_after_sale = null;
    view_ll_mine_integral.setOnClickListener(null);
    view_ll_mine_integral = null;
    view_ll_mine_coupon.setOnClickListener(null);
    view_ll_mine_coupon = null;
    view_ll_mine_attention.setOnClickListener(null);
    view_ll_mine_attention = null;
    view_ll_mine_collection.setOnClickListener(null);
    view_ll_mine_collection = null;
    view_ll_mine_footprint.setOnClickListener(null);
    view_ll_mine_footprint = null;
    view_mine_share.setOnClickListener(null);
    view_mine_share = null;
    view_mine_wallet.setOnClickListener(null);
    view_mine_wallet = null;
    view_ll_all_order.setOnClickListener(null);
    view_ll_all_order = null;
    view_mine_message.setOnClickListener(null);
    view_mine_message = null;
    view_mine_recharge.setOnClickListener(null);
    view_mine_recharge = null;
  }
}
