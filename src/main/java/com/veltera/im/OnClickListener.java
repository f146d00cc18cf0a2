/*
 * A single-method click callback, separate from View.OnClickListener, that receives the clicked
 * view.
 */
package com.veltera.im;

import android.view.View;

/**
 * 自定义控件（标题栏等）的点击回调
 */
public interface OnClickListener {

    void OnClickListener(View view);
}
