/*
 * Sends a support/delete request for a token, type and typeId and hands the reply to an
 * ISurportDeleteView. getSurportDelete subscribes through a ProgressSubscriber, which shows the
 * loading dialog, turns transport errors into toasts and calls onNext on the main thread with the
 * parsed CommonReultBean.
 */
package com.veltera.miyou.mvp.moudle.surportlike;

import android.content.Context;

import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SurportDeletePresenter implements SurportLikeContract.ISurportDeletePresenter, RetrofitOnNextListener {

    private Context mContext;
    private SurportLikeContract.ISurportDeleteView iSurportDeleteView;
    private Subscription mSubscription;
    //是否在request的时候显示登陆一个progress
    private Boolean loginPro = true;

    public SurportDeletePresenter(Context context, SurportLikeContract.ISurportDeleteView iSurportDeleteView) {
        mContext = context;
        this.iSurportDeleteView = iSurportDeleteView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getSurportDelete(String token, String type, String typeId) {
        mSubscription = RetrofitNet.getRetrofitApi().supportDelete(token,type,typeId)
                .subscribeOn(Schedulers.io())//在子线程中操作
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object bean) {
        // The cast is sound because supportDelete's Observable emits only CommonReultBean.
        CommonReultBean commonReultBean = (CommonReultBean) bean;
        LogUtils.i("commonReultBean", commonReultBean.toString());
        // The bean is forwarded whether or not the server reports success. Checking the outcome is
        // left to the view's getSurportDelete.
        iSurportDeleteView.getSurportDelete(commonReultBean);
    }

}
