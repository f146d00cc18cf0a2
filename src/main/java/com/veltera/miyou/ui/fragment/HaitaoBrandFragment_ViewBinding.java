/*
 * Binds the fragment's recycler view, all-brands text and all-brands row by id, and routes clicks
 * on the text to onViewClicked through a debounced listener. unbind clears the fields and the
 * listener and can run only once per binding.
 */
package com.veltera.miyou.ui.fragment;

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

public class HaitaoBrandFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HaitaoBrandFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View allbrandView;

  @UiThread
  public HaitaoBrandFragment_ViewBinding(final HaitaoBrandFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout; the quoted text names the field in that error
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brand_recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_allbrand, "field 'tv_allbrand' and method 'onViewClicked'");
    target.tv_allbrand = Utils.castView(view, R.id.tv_allbrand, "field 'tv_allbrand'", TextView.class);
    allbrandView = view;
    // ButterKnife's debouncing listener drops clicks that follow too quickly after the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_allbrand = Utils.findRequiredViewAsType(source, R.id.ll_allbrand, "field 'll_allbrand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaitaoBrandFragment target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_allbrand = null;
    target.ll_allbrand = null;

    allbrandView.setOnClickListener(null);
    allbrandView = null;
  }
}
