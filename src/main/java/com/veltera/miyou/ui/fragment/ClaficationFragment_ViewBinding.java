/*
 * Butter Knife binding for ClaficationFragment: the constructor looks up the recycler view and the
 * refresh layout by id in the inflated view and writes them into the fragment's fields, and unbind
 * sets those fields back to null.
 */
package com.veltera.miyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClaficationFragment_ViewBinding implements Unbinder {
  private ClaficationFragment target;

  @UiThread
  public ClaficationFragment_ViewBinding(ClaficationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // field name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.clafication_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.clafication_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaficationFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
