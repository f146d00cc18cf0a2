/*
 * Requests one page of the dynamics a user liked and passes the reply to the view.
 * getSurpportDynamic starts the call off the main thread and registers this presenter as the
 * listener. onNext then forwards the bean when it carries data, or reports a failure. The view
 * given to the constructor receives each outcome.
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
 * Loads a cursor page of the dynamics a user liked; callers pass (token, type, thirdId, size, cursor).
 */
public class DynamicSurpportPresenter implements DynamicContract.ISurpportDynamicPresenter, RetrofitOnNextListener {

    private Context mContext;
    /**
     * Receives either the loaded page or the failure message from onNext.
     */
    private DynamicContract.ISurpportDynamicView iSurpportDynamicView;
    /**
     * Each getSurpportDynamic call overwrites this, so it refers only to the latest request.
     */
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public DynamicSurpportPresenter(Context context, DynamicContract.ISurpportDynamicView iSurpportDynamicView) {
        this.mContext = context;
        this.iSurpportDynamicView = iSurpportDynamicView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getSurpportDynamic(String token, String type, String thirdId, String pageSize, String cursor) {
        // The five arguments go to getSupportList unchanged and unchecked, in the order received.
        // The request runs on the IO scheduler, and its result is observed on the main thread so
        // the view can update widgets.
        mSubscription = RetrofitNet.getRetrofitApi().getSupportList(token, type, thirdId, pageSize, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        // Expects a DynamicContentResultBean. If the bean's data is null, the view gets
        // showFailedError with a fixed message instead of the page.
        DynamicContentResultBean dynamicContentResultBean = (DynamicContentResultBean) result;
        LogUtils.i("dynamicContentResultBean", dynamicContentResultBean.toString());
        if (dynamicContentResultBean.getData() != null) {
            iSurpportDynamicView.getSurpportDynamic(dynamicContentResultBean);
        } else {
            iSurpportDynamicView.showFailedError("请求失败");
        }
    }
}
