/*
 * ProgressSubscriber implements this to unsubscribe its request when the dialog is cancelled.
 */
package com.veltera.miyou.retrofit;

import android.content.DialogInterface;

/**
 * 进度条取消接口
 */

public interface ProgressCancelListener<T> {

    void onCancel(DialogInterface dialog);
}
