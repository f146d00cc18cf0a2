package com.veltera.miyou.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.veltera.baseim.utils.LogUtil;

/**
 * Where the base screens hand the results of permission requests.
 */
public class XPermissionUtils {

    private static final String TAG = "XPermissionUtils";

    /**
     * The screens that asked act on their own results; this only logs the refusals.
     */
    public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                LogUtil.d(TAG, "request " + requestCode + ": " + permissions[i] + " refused");
            }
        }
    }
}
