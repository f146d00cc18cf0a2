/*
 * Image view that scales with center crop and stores, in view pixels, the point of the latest
 * finger-down so a click handler can read it afterwards.
 */
package com.veltera.redbook.custom;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 编辑页的图片：记下最近一次按下的位置（x, y），点图加标签时标签放在那里
 */
public class MyImageView extends ImageView {

    public float x;
    public float y;

    public MyImageView(Context context, Activity activity) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
        }
        // Every event still goes to ImageView, so normal click handling keeps working.
        return super.onTouchEvent(event);
    }
}
