/*
 * Requests the dynamic styles and routes the parsed reply either to the view or to its error
 * display. getDynamicStyle runs the Retrofit call on the IO scheduler, switches delivery to the
 * Android main thread and subscribes a ProgressSubscriber with this presenter as listener. onNext
 * then receives the bean on the main thread and branches on isSuccess.
 */
package com.veltera.miyou.mvp.moudle.dynamic;

import android.content.Context;

import com.veltera.miyou.entity.DynamicStyleResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the dynamic styles and hands them to the view when the reply succeeds.
 */
public class DynamicStylePresenter implements DynamicContract.IDynamicStylePresenter, RetrofitOnNextListener {

    private Context mContext;
    private DynamicContract.IDynamicStyleView iDynamicStyleView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public DynamicStylePresenter(Context context, DynamicContract.IDynamicStyleView iDynamicStyleView) {
        this.mContext = context;
        this.iDynamicStyleView = iDynamicStyleView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getDynamicStyle(String token) {
        // Only the token is sent; the styles request takes no paging or filter values.
        mSubscription = RetrofitNet.getRetrofitApi().getDynamicStyle(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        DynamicStyleResultBean dynamicStyleResultBean = (DynamicStyleResultBean) result;
        LogUtils.i("dynamicStyleResultBean", dynamicStyleResultBean.toString());
        // Unlike the two dynamic page presenters, this one checks isSuccess. A false value sends
        // the fixed failure text to showFailedError.
        if (dynamicStyleResultBean.isSuccess()) {
            iDynamicStyleView.getDynamicStyle(dynamicStyleResultBean);
        } else {
            iDynamicStyleView.showFailedError("请求失败");
        }
    }
}
