/*
 * Fetches one page of followed users' dynamics by cursor and page size, and routes the reply
 * either to the view or to its error display. getFocusDynamic runs getFocusPagerDynamic on the IO
 * scheduler and delivers on the Android main thread. It subscribes a ProgressSubscriber with this
 * presenter as listener, so the reply arrives in onNext.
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
 * Loads a cursor page of the dynamics of those the user follows.
 */
public class DynamicFocusPresenter implements DynamicContract.IFocusDynamicPresenter, RetrofitOnNextListener {

    private Context mContext;
    private DynamicContract.IFocusDynamicView iFocusDynamicView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public DynamicFocusPresenter(Context context, DynamicContract.IFocusDynamicView iFocusDynamicView) {
        this.mContext = context;
        this.iFocusDynamicView = iFocusDynamicView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getFocusDynamic(String token, String cursor, String pageSize) {
        // cursor and pageSize are forwarded as strings. The presenter stores no cursor, so the
        // caller supplies each one.
        mSubscription = RetrofitNet.getRetrofitApi().getFocusPagerDynamic(token, cursor, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        DynamicContentResultBean dynamicContentResultBean = (DynamicContentResultBean) result;
        LogUtils.i("dynamicContentResultBean", dynamicContentResultBean.toString());
        // The test is whether getData() is null, not isSuccess. Any reply with data reaches the
        // view whatever its status, and one with null data gets the fixed failure text.
        if (dynamicContentResultBean.getData() != null) {
            iFocusDynamicView.getFocusDynamic(dynamicContentResultBean);
        } else {
            iFocusDynamicView.showFailedError("请求失败");
        }
    }
}
