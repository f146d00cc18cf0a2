/*
 * Connects FashionDetailActivity's view fields to views looked up by id under a root view. It
 * forwards clicks on thirteen of those views to the activity's onViewClicked. The constructor does
 * all lookups and listener setup at once, and each lookup fails at once if its view is missing or
 * has the wrong type. unbind reverses the work: it clears the target's fields and removes each
 * listener. It may run only once per instance.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.veltera.miyou.view.CircleImageView;
import com.veltera.miyou.view.Indicator;

/**
 * Keeps the target and each clickable view, because unbind needs them to remove the click
 * listeners later.
 */
public class FashionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. unbind reads it to refuse a second call.
   */
  private FashionDetailActivity target;

  /**
   * These View references exist only so unbind can detach the listeners installed in the
   * constructor.
   */
  private View imgIconView;
  private View tvNameView;
  private View btnAttionView;
  private View btnDeleteView;
  private View ivSurpportView;
  private View ivCollectionView;
  private View ivCommendView;
  private View llShareView;
  private View llRelatedView;
  private View llCommentedView;
  private View ivBottomImgView;
  private View btnRelatedBuyView;
  private View tvBottomRecordView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   * Otherwise the required lookups find nothing.
   */
  @UiThread
  public FashionDetailActivity_ViewBinding(FashionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FashionDetailActivity_ViewBinding(final FashionDetailActivity target, View source) {
    this.target = target;

    // One variable is reused for every view that needs a listener. The matching *View field keeps
    // a lasting reference to it.
    View view;
    // Finds the view by id and casts it to the given class. The quoted text names the field in the
    // exception thrown when the view is absent or of another type.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_fashion_detail, "field 'mViewpager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_fashion_detail, "field 'indicator'", Indicator.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_fashion_detail_expand, "field 'tv_expand'", TextView.class);
    // Split into find and cast because this view is needed twice: as the imgIcon field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.circleimg_fashion_detail, "field 'imgIcon' and method 'onViewClicked'");
    target.imgIcon = Utils.castView(view, R.id.circleimg_fashion_detail, "field 'imgIcon'", CircleImageView.class);
    imgIconView = view;
    // A debouncing listener ignores further clicks until a posted reset runs on the main thread,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClicked'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_bottom_pop = Utils.findRequiredViewAsType(source, R.id.tv_bottom_pop, "field 'tv_bottom_pop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fashion_detail_attention, "field 'btn_attion' and method 'onViewClicked'");
    target.btn_attion = Utils.castView(view, R.id.fashion_detail_attention, "field 'btn_attion'", TextView.class);
    btnAttionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fashion_detail_delete, "field 'btn_delete' and method 'onViewClicked'");
    target.btn_delete = Utils.castView(view, R.id.fashion_detail_delete, "field 'btn_delete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_attention_num = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tv_attention_num'", TextView.class);
    target.tv_collection_num = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tv_collection_num'", TextView.class);
    target.tv_commend_num = Utils.findRequiredViewAsType(source, R.id.tv_commend_num, "field 'tv_commend_num'", TextView.class);
    target.tv_share_num = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tv_share_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fashitiondetail_surppoort, "field 'iv_surpport' and method 'onViewClicked'");
    target.iv_surpport = Utils.castView(view, R.id.iv_fashitiondetail_surppoort, "field 'iv_surpport'", ImageView.class);
    ivSurpportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fashitiondetail_collect, "field 'iv_collection' and method 'onViewClicked'");
    target.iv_collection = Utils.castView(view, R.id.iv_fashitiondetail_collect, "field 'iv_collection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fashitiondetail_commend, "field 'iv_commend' and method 'onViewClicked'");
    target.iv_commend = Utils.castView(view, R.id.iv_fashitiondetail_commend, "field 'iv_commend'", ImageView.class);
    ivCommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fashitiondetail_share, "field 'll_share' and method 'onViewClicked'");
    target.ll_share = Utils.castView(view, R.id.ll_fashitiondetail_share, "field 'll_share'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_related, "field 'll_related' and method 'onViewClicked'");
    target.ll_related = Utils.castView(view, R.id.ll_related, "field 'll_related'", LinearLayout.class);
    llRelatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_related = Utils.findRequiredViewAsType(source, R.id.related_img, "field 'iv_related'", ImageView.class);
    target.tv_related_goodname = Utils.findRequiredViewAsType(source, R.id.tv_related__goodname, "field 'tv_related_goodname'", TextView.class);
    target.tv_related_price = Utils.findRequiredViewAsType(source, R.id.tv_related_price, "field 'tv_related_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_commented, "field 'll_commented' and method 'onViewClicked'");
    target.ll_commented = Utils.castView(view, R.id.ll_commented, "field 'll_commented'", LinearLayout.class);
    llCommentedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_comment_1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_1, "field 'tv_comment_1'", TextView.class);
    target.tv_comment_2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_2, "field 'tv_comment_2'", TextView.class);
    target.tv_comment_more = Utils.findRequiredViewAsType(source, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_img, "field 'iv_bottom_img' and method 'onViewClicked'");
    target.iv_bottom_img = Utils.castView(view, R.id.iv_bottom_img, "field 'iv_bottom_img'", CircleImageView.class);
    ivBottomImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_bottom_time = Utils.findRequiredViewAsType(source, R.id.tv_bottom_time, "field 'tv_bottom_time'", TextView.class);
    // Only a click target: btn_related_buy has no field in the activity, so it is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.btn_related_buy, "method 'onViewClicked'");
    btnRelatedBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like btn_related_buy, tv_bottom_record only forwards clicks and is not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_bottom_record, "method 'onViewClicked'");
    tvBottomRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws instead of touching views twice. Then it nulls
   * the activity's fields and removes every listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    FashionDetailActivity target = this.target;
    // Thrown on repeated unbind; callers must call it at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null stops it using views that are being torn down.
    target.mViewpager = null;
    target.indicator = null;
    target.tv_expand = null;
    target.imgIcon = null;
    target.tv_name = null;
    target.tv_bottom_pop = null;
    target.btn_attion = null;
    target.btn_delete = null;
    target.tv_attention_num = null;
    target.tv_collection_num = null;
    target.tv_commend_num = null;
    target.tv_share_num = null;
    target.iv_surpport = null;
    target.iv_collection = null;
    target.iv_commend = null;
    target.ll_share = null;
    target.ll_related = null;
    target.iv_related = null;
    target.tv_related_goodname = null;
    target.tv_related_price = null;
    target.ll_commented = null;
    target.tv_comment_1 = null;
    target.tv_comment_2 = null;
    target.tv_comment_more = null;
    target.iv_bottom_img = null;
    target.tv_bottom_time = null;

    // Each anonymous listener holds the target. Removing the listeners lets the views stop
    // referring to the activity.
    imgIconView.setOnClickListener(null);
    imgIconView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    btnAttionView.setOnClickListener(null);
    btnAttionView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    ivSurpportView.setOnClickListener(null);
    ivSurpportView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivCommendView.setOnClickListener(null);
    ivCommendView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llRelatedView.setOnClickListener(null);
    llRelatedView = null;
    llCommentedView.setOnClickListener(null);
    llCommentedView = null;
    ivBottomImgView.setOnClickListener(null);
    ivBottomImgView = null;
    btnRelatedBuyView.setOnClickListener(null);
    btnRelatedBuyView = null;
    tvBottomRecordView.setOnClickListener(null);
    tvBottomRecordView = null;
  }
}
