/*
 * Binds SplashLoopFragment's two views with ButterKnife: the constructor finds each view by id in
 * source and assigns it to the fragment's field, and unbind clears those fields again.
 */
package com.veltera.miyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltera.miyou.R;

public class SplashLoopFragment_ViewBinding implements Unbinder {
    private SplashLoopFragment target;

    @UiThread
    public SplashLoopFragment_ViewBinding(SplashLoopFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in its message.
        target.img = Utils.findRequiredViewAsType(source, R.id.img_splash_loop, "field 'img'", ImageView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashLoopFragment target = this.target;
        // A second unbind call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.btn = null;
    }
}
