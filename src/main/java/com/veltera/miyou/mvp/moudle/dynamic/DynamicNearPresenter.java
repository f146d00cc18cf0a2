/*
 * Fetches one page of dynamics near a position, by cursor and page size, and routes the reply
 * either to the view or to its error display. getNearbyDynamic runs getNearDynamic on the IO
 * scheduler and delivers on the Android main thread. It subscribes a ProgressSubscriber that holds
 * this presenter as listener, which hands the parsed bean to onNext.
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
 * Loads a cursor page of dynamics nearby; callers pass (token, cursor, size, longitude, latitude).
 */
public class DynamicNearPresenter implements DynamicContract.INearbyDynamicPresenter, RetrofitOnNextListener {

    private Context mContext;
    private DynamicContract.INearbyDynamicView iNearbyDynamicView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public DynamicNearPresenter(Context context, DynamicContract.INearbyDynamicView iNearbyDynamicView) {
        this.mContext = context;
        this.iNearbyDynamicView = iNearbyDynamicView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getNearbyDynamic(String token, String cursor, String pageSize, String longitude, String latitude) {
        // The five values go to getNearDynamic in the order they arrive, so the coordinates must
        // already be strings in longitude, latitude order.
        mSubscription = RetrofitNet.getRetrofitApi().getNearDynamic(token, cursor, pageSize, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        DynamicContentResultBean dynamicContentResultBean = (DynamicContentResultBean) result;
        LogUtils.i("dynamicContentResultBean", dynamicContentResultBean.toString());
        // As in DynamicFocusPresenter, the branch checks getData() for null rather than isSuccess.
        // Any non-null data therefore reaches the view regardless of a status field.
        if (dynamicContentResultBean.getData() != null) {
            iNearbyDynamicView.getNearbyDynamic(dynamicContentResultBean);
        } else {
            iNearbyDynamicView.showFailedError("请求失败");
        }
    }
}
