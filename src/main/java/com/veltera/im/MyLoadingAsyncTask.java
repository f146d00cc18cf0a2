/*
 * Base task that shows a progress dialog from onPreExecute until onPostExecute. Subclasses supply
 * doInBackground, and any override of onPostExecute must call super or the dialog stays open. A
 * cancelled AsyncTask skips onPostExecute, so this class never dismisses the dialog in that case.
 */
package com.veltera.im;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 执行期间显示加载框的异步任务
 */
public abstract class MyLoadingAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private final ProgressDialog dialog;

    public MyLoadingAsyncTask(Context ctx) {
        this(ctx, "加载中...");
    }

    public MyLoadingAsyncTask(Context ctx, String message) {
        dialog = new ProgressDialog(ctx);
        dialog.setMessage(message);
        // Back presses do not close the dialog; only onPostExecute does.
        dialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // The isShowing check keeps the dismiss from acting on a dialog that is already gone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
