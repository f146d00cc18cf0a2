package com.veltera.miyou.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark status bar icons on a light title bar.
 */
public class StatusBarUtils {

    /** No way to darken the icons. */
    private static final int MODE_NONE = 0;
    /** Android 6.0 and later: SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. */
    private static final int MODE_ANDROID_M = 3;

    /**
     * The light mode this device offers.
     */
    public static int StatusBarLightMode(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? MODE_ANDROID_M : MODE_NONE;
    }

    /**
     * Turns the status bar icons dark in the given mode.
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == MODE_ANDROID_M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
