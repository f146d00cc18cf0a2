/*
 * Sends a follow request and passes the parsed CommonReultBean to the view for each reply.
 * addFocusfans runs the Retrofit call on the IO scheduler, switches delivery to the Android main
 * thread and subscribes a ProgressSubscriber with this presenter as listener, so the reply arrives
 * in onNext. DeleteFocusPresenter sends the reverse request with the same three arguments.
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
 * Follows the user, designer or brand named by type and thirdId; the view reads the outcome.
 */
public class AddFocusPresenter implements CommonContract.IFocusfansPresenter, RetrofitOnNextListener {

    private Context mContext;
    private CommonContract.IFocusfansView iFocusfansView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public AddFocusPresenter(Context context, CommonContract.IFocusfansView iFocusfansView) {
        this.mContext = context;
        this.iFocusfansView = iFocusfansView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void addFocusfans(String token, String type, String thirdId) {
        // type and thirdId are forwarded unchanged, and this class does not check them.
        mSubscription = RetrofitNet.getRetrofitApi().addFocusfans(token, type, thirdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        // The cast expects addFocusfans to emit a CommonReultBean; another type would throw
        // ClassCastException here.
        CommonReultBean commonReultBean = (CommonReultBean) result;
        LogUtils.i("commonReultBean", commonReultBean.toString());
        iFocusfansView.addFocusfans(commonReultBean);
    }
}
