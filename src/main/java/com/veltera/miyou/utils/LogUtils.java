package com.veltera.miyou.utils;

import android.util.Log;

/**
 * Log lines of the data layer.
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
