/*
 * getStyleDynamic subscribes on the io scheduler with this presenter as the ProgressSubscriber
 * listener. Results come back through onNext on the main thread, which logs them and chooses
 * between the view's getStyleDynamic and showFailedError. mSubscription holds the latest request.
 */
package com.veltera.miyou.mvp.moudle.dynamic;

import android.content.Context;

import com.veltera.miyou.entity.DynamicContentResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a page of dynamics for one style and position and sends it to the view when data is
 * present.
 */
public class DynamicByStylePresenter implements DynamicContract.IStyleDynamicPresenter, RetrofitOnNextListener {

    private Boolean loginPro = true;
    private Context mContext;
    private DynamicContract.IStyleDynamicView iStyleDynamicView;
    /**
     * Replaced by every getStyleDynamic call, so it refers only to the most recent request.
     */
    private Subscription mSubscription;

    public DynamicByStylePresenter(Context mContext, DynamicContract.IStyleDynamicView iStyleDynamicView) {
        this.mContext = mContext;
        this.iStyleDynamicView = iStyleDynamicView;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {

    }

    /**
     * The call is observed on the Android main thread, so onNext can update the view directly.
     */
    @Override
    public void getStyleDynamic(String token, String styleId,String position,String cursor,String pageSize) {
        // Argument order is token, styleId, position, cursor, pageSize; cursor comes after the filters
        // here, not right after token.
        mSubscription = RetrofitNet.getRetrofitApi().getStyleDynamic(token,styleId,position,cursor,pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        DynamicContentResultBean dynamicContentResultBean = (DynamicContentResultBean) result;
        LogUtils.i("dynamicContentResultBean",dynamicContentResultBean.toString());
        // Only a null data field is treated as failure. A response with an empty list is still
        // delivered to getStyleDynamic, and a null one shows the fixed failure message.
        if (dynamicContentResultBean.getData() != null){
            iStyleDynamicView.getStyleDynamic(dynamicContentResultBean);
        }else {
            iStyleDynamicView.showFailedError("请求失败");
        }

    }
}
