/*
 * Generated binding that looks up HaitaoActivity's pager and tab bar under the given root and
 * assigns them to its fields; the one-argument form searches the window's decor view. unbind
 * clears its target reference before nulling the fields, so calling it twice throws
 * IllegalStateException.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;

public class HaitaoActivity_ViewBinding implements Unbinder {
  private HaitaoActivity target;

  @UiThread
  public HaitaoActivity_ViewBinding(HaitaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaitaoActivity_ViewBinding(HaitaoActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.haitao_vp, "field 'viewPager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.haitao_tab, "field 'tab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaitaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tab = null;
  }
}
