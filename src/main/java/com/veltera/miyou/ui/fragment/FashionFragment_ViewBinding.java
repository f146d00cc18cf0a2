/*
 * Binds FashionFragment's annotated fields to views found by id under the source view and sends
 * clicks on the concern button, message icon and login button to target.onViewClicked. unbind
 * reverses every binding and may run only once.
 */
package com.veltera.miyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.veltera.miyou.view.CircleImageView;
import com.veltera.miyou.view.EnhanceTabLayout;

public class FashionFragment_ViewBinding implements Unbinder {
  private FashionFragment target;

  /**
   * Keeps the three clickable views so unbind can detach their listeners; the field names stand as
   * they are.
   */
  private View view2131755828;

  private View view2131755829;

  private View view2131755830;

  @UiThread
  public FashionFragment_ViewBinding(final FashionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // from the layout or the view has another type.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_fashion, "field 'mViewpager'", ViewPager.class);
    target.ll_islogin = Utils.findRequiredViewAsType(source, R.id.ll_islogin, "field 'll_islogin'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.circle_fashion, "field 'img'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.fashion_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_concent, "field 'btn_concent' and method 'onViewClicked'");
    target.btn_concent = Utils.castView(view, R.id.btn_concent, "field 'btn_concent'", Button.class);
    view2131755828 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fashion_msg, "field 'img_fashion_msg' and method 'onViewClicked'");
    target.img_fashion_msg = Utils.castView(view, R.id.img_fashion_msg, "field 'img_fashion_msg'", ImageView.class);
    view2131755829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tologin, "field 'btn_tologin' and method 'onViewClicked'");
    target.btn_tologin = Utils.castView(view, R.id.btn_tologin, "field 'btn_tologin'", Button.class);
    view2131755830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enhance_tab_layout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'enhance_tab_layout'", EnhanceTabLayout.class);
  }

  /**
   * A second call throws, because target is nulled first. Clearing the listeners drops the views'
   * references to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    FashionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.ll_islogin = null;
    target.img = null;
    target.tv_name = null;
    target.btn_concent = null;
    target.img_fashion_msg = null;
    target.btn_tologin = null;
    target.enhance_tab_layout = null;

    view2131755828.setOnClickListener(null);
    view2131755828 = null;
    view2131755829.setOnClickListener(null);
    view2131755829 = null;
    view2131755830.setOnClickListener(null);
    view2131755830 = null;
  }
}
