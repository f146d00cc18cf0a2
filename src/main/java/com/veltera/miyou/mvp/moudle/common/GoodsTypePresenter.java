/*
 * Requests the goods types under an id and routes the parsed reply either to the view or to its
 * error display. getGoodsType runs the Retrofit call on the IO scheduler and delivers on the
 * Android main thread. It subscribes a ProgressSubscriber that holds this presenter as listener,
 * so onNext receives the bean on the main thread.
 */
package com.veltera.miyou.mvp.moudle.common;

import android.content.Context;

import com.veltera.miyou.entity.GoodsTypeBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the goods types under an id and hands them to the view when the reply succeeds.
 */
public class GoodsTypePresenter implements CommonContract.IGetGoodsTypePresenter, RetrofitOnNextListener {

    private Context mContext;
    private CommonContract.IGetGoodsTypeView iGetGoodsTypeView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public GoodsTypePresenter(Context context, CommonContract.IGetGoodsTypeView iGetGoodsTypeView) {
        this.mContext = context;
        this.iGetGoodsTypeView = iGetGoodsTypeView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getGoodsType(String token, String id) {
        // The id goes to getGoodsType unchanged, next to the token.
        mSubscription = RetrofitNet.getRetrofitApi().getGoodsType(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        GoodsTypeBean goodsTypeBean = (GoodsTypeBean) result;
        LogUtils.i("goodsTypeBean", goodsTypeBean.toString());
        // Only beans with isSuccess true reach getGoodsType. Others produce the fixed failure text
        // through showFailedError.
        if (goodsTypeBean.isSuccess()) {
            iGetGoodsTypeView.getGoodsType(goodsTypeBean);
        } else {
            iGetGoodsTypeView.showFailedError("请求失败");
        }
    }
}
