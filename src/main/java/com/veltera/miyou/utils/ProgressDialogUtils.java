/*
 * Holds the single progress dialog for requests. Showing one closes any earlier one. Cancelling it
 * forwards to the listener that was set last.
 */
package com.veltera.miyou.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.veltera.miyou.retrofit.ProgressCancelListener;

/**
 * The one loading dialog of the requests; cancelling it tells the listener of the last request.
 */
public class ProgressDialogUtils {

    private static ProgressDialogUtils instance;
    /**
     * This is static and shared. Each setCancelListener call replaces the previous listener, and
     * it is not cleared when a dialog closes.
     */
    private static ProgressCancelListener cancelListener;
    private ProgressDialog dialog;

    public static synchronized ProgressDialogUtils getInstance() {
        if (instance == null) {
            instance = new ProgressDialogUtils();
        }
        return instance;
    }

    public static void setCancelListener(ProgressCancelListener listener) {
        cancelListener = listener;
    }

    public void showPogressDialog(Context context, String message) {
        // Nothing is shown for a non-Activity context or an Activity that is finishing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // Close any open dialog first, so at most one shows at a time.
        closePogressDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        // This runs only on a user cancel, for example the back key, not on closePogressDialog's
        // dismiss.
        dialog.setOnCancelListener(d -> {
            if (cancelListener != null) {
                cancelListener.onCancel(d);
            }
        });
        dialog.show();
    }

    public void closePogressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Reset even when the dialog was already hidden, so the next show starts fresh.
        dialog = null;
    }
}
