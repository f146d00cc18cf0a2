/*
 * Looks up MeneoMainActivity's sixteen view fields by id in a given root view and clears them
 * again on unbind. Each constructor fills every field at once, so the activity can use them as
 * soon as binding returns. unbind nulls the same sixteen fields and the stored target, and it may
 * run only once per binding object.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.veltera.miyou.view.NoSlideViewPager;

public class MeneoMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a second unbind is detected.
   */
  private MeneoMainActivity target;

  @UiThread
  public MeneoMainActivity_ViewBinding(MeneoMainActivity target) {
    // With no explicit root, the activity's window decor view is searched, which is the top-level
    // view of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeneoMainActivity_ViewBinding(MeneoMainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the root, or of another class, makes it throw
    // with the quoted field name in the message. The class passed is also the type the view is
    // cast to.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'viewPager'", NoSlideViewPager.class);
    target.btn_home = Utils.findRequiredViewAsType(source, R.id.main_bottom_btn_home, "field 'btn_home'", Button.class);
    target.btn_classification = Utils.findRequiredViewAsType(source, R.id.main_bottom_btn_classification, "field 'btn_classification'", Button.class);
    target.btn_fashion = Utils.findRequiredViewAsType(source, R.id.main_bottom_btn_fashion, "field 'btn_fashion'", Button.class);
    target.btn_book = Utils.findRequiredViewAsType(source, R.id.main_bottom_btn_book, "field 'btn_book'", Button.class);
    target.btn_mine = Utils.findRequiredViewAsType(source, R.id.main_bottom_btn_mine, "field 'btn_mine'", Button.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.main_bottom_shineButton_tv_home, "field 'tv_home'", TextView.class);
    // Label fields and ids do not share names here: tv_classification uses the _tv_planter id and
    // tv_fashion the _tv_land id.
    target.tv_classification = Utils.findRequiredViewAsType(source, R.id.main_bottom_shineButton_tv_planter, "field 'tv_classification'", TextView.class);
    target.tv_fashion = Utils.findRequiredViewAsType(source, R.id.main_bottom_shineButton_tv_land, "field 'tv_fashion'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.main_bottom_shineButton_tv_mine, "field 'tv_mine'", TextView.class);
    target.rl_home = Utils.findRequiredViewAsType(source, R.id.main_bottom_rl_home, "field 'rl_home'", RelativeLayout.class);
    target.rl_planter = Utils.findRequiredViewAsType(source, R.id.main_bottom_rl_planter, "field 'rl_planter'", RelativeLayout.class);
    target.rl_land = Utils.findRequiredViewAsType(source, R.id.main_bottom_rl_land, "field 'rl_land'", RelativeLayout.class);
    target.rl_statistical = Utils.findRequiredViewAsType(source, R.id.main_bottom_rl_statistical, "field 'rl_statistical'", RelativeLayout.class);
    target.rl_person = Utils.findRequiredViewAsType(source, R.id.main_bottom_rl_person, "field 'rl_person'", RelativeLayout.class);
    target.tv_statistical = Utils.findRequiredViewAsType(source, R.id.main_bottom_shineButton_tv_statistical, "field 'tv_statistical'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeneoMainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views, so any use of them after
    // unbind sees null.
    target.viewPager = null;
    target.btn_home = null;
    target.btn_classification = null;
    target.btn_fashion = null;
    target.btn_book = null;
    target.btn_mine = null;
    target.tv_home = null;
    target.tv_classification = null;
    target.tv_fashion = null;
    target.tv_mine = null;
    target.rl_home = null;
    target.rl_planter = null;
    target.rl_land = null;
    target.rl_statistical = null;
    target.rl_person = null;
    target.tv_statistical = null;
  }
}
