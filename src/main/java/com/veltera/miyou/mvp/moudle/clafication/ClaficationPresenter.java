/*
 * Requests the goods categories and routes the parsed reply either to the view or to its error
 * display. getClafication runs the Retrofit call on the IO scheduler, delivers on the Android main
 * thread and subscribes a ProgressSubscriber that holds the context and this presenter as
 * listener. onNext then receives the reply on the main thread and branches on the bean's
 * isSuccess.
 */
package com.veltera.miyou.mvp.moudle.clafication;

import android.content.Context;

import com.veltera.miyou.entity.ClaficationResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the goods categories and hands them to the view when the reply succeeds.
 */
public class ClaficationPresenter implements ClaficationContract.IClaficationPresenter, RetrofitOnNextListener {

    private Context mContext;
    private ClaficationContract.IClaficationView iClaficationView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public ClaficationPresenter(Context context, ClaficationContract.IClaficationView iClaficationView) {
        this.mContext = context;
        this.iClaficationView = iClaficationView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getClafication(String token) {
        // The request carries only the token, and the categories come back as one
        // ClaficationResultBean.
        mSubscription = RetrofitNet.getRetrofitApi().getClafication(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        ClaficationResultBean claficationResultBean = (ClaficationResultBean) result;
        LogUtils.i("claficationResultBean", claficationResultBean.toString());
        // When true, the bean goes to getClafication. When false, the fixed failure text goes to
        // showFailedError and the bean is dropped.
        if (claficationResultBean.isSuccess()) {
            iClaficationView.getClafication(claficationResultBean);
        } else {
            iClaficationView.showFailedError("请求失败");
        }
    }
}
