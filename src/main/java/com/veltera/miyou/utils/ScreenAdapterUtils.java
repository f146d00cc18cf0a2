/*
 * Reads the current window's size in pixels from the activity's default display into a
 * WindowsEntity.
 */
package com.veltera.miyou.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.veltera.miyou.entity.WindowsEntity;

/**
 * 屏幕尺寸
 */
public class ScreenAdapterUtils {

    /**
     * 当前窗口的宽和高（像素）
     */
    public static WindowsEntity Windows(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the width and height of the default display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new WindowsEntity(metrics.widthPixels, metrics.heightPixels);
    }
}
