/*
 * Subscribes to one Retrofit Observable: it shows a loading dialog while the request runs, turns
 * failures into toasts and passes each parsed bean to a RetrofitOnNextListener. With loginPro
 * true, onStart opens the dialog and onCompleted or onError closes it. Cancelling the dialog
 * reaches onCancel, which unsubscribes to stop further delivery.
 */
package com.veltera.miyou.retrofit;

import android.content.Context;
import android.content.DialogInterface;

import com.veltera.miyou.utils.LogUtils;
import com.veltera.miyou.utils.NetUtils;
import com.veltera.miyou.utils.ProgressDialogUtils;
import com.veltera.miyou.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 弹出进度条，在onStart中调用。
 */

public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private RetrofitOnNextListener mSubscriberOnNextListener;
    private Context mContext;
    //是否在request的时候显示登陆一个progress
    private Boolean loginPro = true;

    /**
     * Registers this subscriber with ProgressDialogUtils as the listener for a cancelled dialog.
     * loginPro keeps its default of true.
     */
    public ProgressSubscriber(Context context, RetrofitOnNextListener listener) {
        this.mContext = context;
        this.mSubscriberOnNextListener = listener;
        ProgressDialogUtils.getInstance();
        ProgressDialogUtils.setCancelListener(this);
    }


    /**
     * Passing flag false runs the request with no dialog.
     */
    public ProgressSubscriber(Context context, RetrofitOnNextListener listener, boolean flag) {
        this.mContext = context;
        this.mSubscriberOnNextListener = listener;
        this.loginPro = flag;
        ProgressDialogUtils.getInstance();
        ProgressDialogUtils.setCancelListener(this);
    }

    public ProgressSubscriber(Context context, RetrofitOnNextListener listener, boolean flag, boolean isSplash) {
        this.mContext = context;
        this.mSubscriberOnNextListener = listener;
        this.loginPro = flag;
        ProgressDialogUtils.getInstance();
        ProgressDialogUtils.setCancelListener(this);
    }

    @Override
    public void onStart() {
        // RxJava calls onStart on the thread that calls subscribe, before subscribeOn moves the
        // request to the io scheduler.
        if (loginPro) {
            ProgressDialogUtils.getInstance().showPogressDialog(mContext, "正在加载...");
        }
    }

    @Override
    public void onCompleted() {
        if (loginPro) {
            ProgressDialogUtils.getInstance().closePogressDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        // When NetUtils reports no connection, the exception type is not examined and only the
        // network hint is shown.
        if (NetUtils.isConnected()) {
            if (e instanceof SocketTimeoutException) {
                ToastUtils.shortToast(mContext, "服务器响应超时，请重试");
            } else if (e instanceof ConnectException) {
                ToastUtils.shortToast(mContext, "服务器请求超时，请重试");
            } else {
                ToastUtils.shortToast(mContext, "服务器错误，请重试");
                LogUtils.i("Error", "result--error----------->" + e.toString());
            }
        } else {
            ToastUtils.shortToast(mContext, "请检查网络...");
        }
        // The dialog is closed here as well, because after an error onCompleted is never called.
        if (loginPro) {
            ProgressDialogUtils.getInstance().closePogressDialog();
        }
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(!isUnsubscribed()){
            this.unsubscribe();
        }
    }
}
