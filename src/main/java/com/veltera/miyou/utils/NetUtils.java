/*
 * Reports whether the device has a connected active network. The ConnectivityManager is taken from
 * the application instance, so no screen context is needed.
 */
package com.veltera.miyou.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veltera.baseim.BaseApplication;

/**
 * Network state, read through the application's context.
 */
public class NetUtils {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both lead to false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
