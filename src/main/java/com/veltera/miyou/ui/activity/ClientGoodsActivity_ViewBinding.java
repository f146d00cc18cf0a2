/*
 * Looks up ClientGoodsActivity's two views by id, assigns them to its fields and clears those
 * fields again on unbind.
 */
package com.veltera.miyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClientGoodsActivity_ViewBinding implements Unbinder {
    private ClientGoodsActivity target;

    @UiThread
    public ClientGoodsActivity_ViewBinding(ClientGoodsActivity target) {
        // Uses the window's decor view as the root in which the views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClientGoodsActivity_ViewBinding(ClientGoodsActivity target, View source) {
        this.target = target;

        // Finds the view by id and casts it to the field's type. The quoted field name labels the
        // error raised if the view is missing.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_all_recommend, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientGoodsActivity target = this.target;
        // A second unbind throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
