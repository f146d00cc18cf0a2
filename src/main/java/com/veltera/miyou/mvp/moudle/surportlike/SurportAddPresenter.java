/*
 * Sends a support/add request for a token, type and typeId and hands the reply to an
 * ISurportLikeView. getSurportLike subscribes through a ProgressSubscriber, which shows the
 * dialog, toasts transport errors and calls onNext on the main thread with the parsed
 * CommonReultBean.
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

public class SurportAddPresenter implements SurportLikeContract.ISurportLikePresenter, RetrofitOnNextListener {

    private Context mContext;
    private SurportLikeContract.ISurportLikeView iSurportLikeView;
    private Subscription mSubscription;
    //是否在request的时候显示登陆一个progress
    private Boolean loginPro = true;

    public SurportAddPresenter(Context context, SurportLikeContract.ISurportLikeView iSurportLikeView) {
        mContext = context;
        this.iSurportLikeView = iSurportLikeView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getSurportLike(String token, String type, String typeId) {
        mSubscription = RetrofitNet.getRetrofitApi().supportAdd(token,type,typeId)
                .subscribeOn(Schedulers.io())//在子线程中操作
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object bean) {
        // The cast holds because supportAdd's Observable emits CommonReultBean.
        CommonReultBean commonReultBean = (CommonReultBean) bean;
        LogUtils.i("commonReultBean", commonReultBean.toString());
        // No isSuccess check is made here, unlike the mine presenters. Every parsed reply, failed
        // or not, goes to getSurportLike, so the view must inspect the bean itself.
        iSurportLikeView.getSurportLike(commonReultBean);
    }
}
