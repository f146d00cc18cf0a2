/*
 * Sends an unfollow request and passes the parsed CommonReultBean to the view for each reply.
 * deleteFocus runs the Retrofit call on the IO scheduler, switches delivery to the Android main
 * thread and subscribes a ProgressSubscriber with this presenter as listener. The reply then lands
 * in onNext on the main thread.
 */
package com.veltera.miyou.mvp.moudle.common;

import android.content.Context;

import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stops following the one named by type and thirdId; the view reads the outcome.
 */
public class DeleteFocusPresenter implements CommonContract.ICeleteFocusPresenter, RetrofitOnNextListener {

    private Context mContext;
    private CommonContract.ICeleteFocusView iCeleteFocusView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public DeleteFocusPresenter(Context context, CommonContract.ICeleteFocusView iCeleteFocusView) {
        this.mContext = context;
        this.iCeleteFocusView = iCeleteFocusView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void deleteFocus(String token, String type, String thirdId) {
        // Calls deleteFocusfans, the counterpart of AddFocusPresenter's addFocusfans, with the
        // same argument order.
        mSubscription = RetrofitNet.getRetrofitApi().deleteFocusfans(token, type, thirdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        // The cast expects a CommonReultBean; any other reply type throws ClassCastException
        // before the view is called.
        CommonReultBean commonReultBean = (CommonReultBean) result;
        LogUtils.i("commonReultBean", commonReultBean.toString());
        iCeleteFocusView.deleteFocus(commonReultBean);
    }
}
