/*
 * Binds BookLoopFragment's list and refresh layout to the views with those ids in the inflated
 * source, checking each view's type, and sets both fields back to null on unbind. Unbind works
 * once: the target field is nulled first, so a second call finds null and throws
 * IllegalStateException.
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

public class BookLoopFragment_ViewBinding implements Unbinder {
  private BookLoopFragment target;

  @UiThread
  public BookLoopFragment_ViewBinding(BookLoopFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.book_loop_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.book_looper_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLoopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
