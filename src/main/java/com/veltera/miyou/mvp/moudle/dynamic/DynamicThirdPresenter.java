/*
 * Requests one page of a single user's or maker's dynamics and passes the reply to the view.
 * getThirdDynamic subscribes this presenter through a ProgressSubscriber. onNext decides between
 * handing over the page and reporting a failure, based only on whether the data is null.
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
 * Loads a cursor page of one user's or maker's dynamics; callers pass (token, type, thirdId, size, cursor).
 */
public class DynamicThirdPresenter implements DynamicContract.IThirdDynamicPresenter, RetrofitOnNextListener {

    private Context mContext;
    /**
     * Target of both callbacks in onNext; it is set once in the constructor.
     */
    private DynamicContract.IThirdDynamicView iThirdDynamicView;
    /**
     * Reassigned on every getThirdDynamic call, so only the latest request is referenced.
     */
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public DynamicThirdPresenter(Context context, DynamicContract.IThirdDynamicView iThirdDynamicView) {
        this.mContext = context;
        this.iThirdDynamicView = iThirdDynamicView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getThirdDynamic(String token, String type, String thirdId, String pageSize, String cursor) {
        // Arguments keep the order (token, type, thirdId, pageSize, cursor) with no validation
        // here. Work happens on the IO scheduler and delivery on the main thread, so the view can
        // change widgets directly.
        mSubscription = RetrofitNet.getRetrofitApi().getThirdDynamic(token, type, thirdId, pageSize, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        // The result must be a DynamicContentResultBean, or the cast throws. Example: a bean with
        // null data leads to showFailedError, not getThirdDynamic.
        DynamicContentResultBean dynamicContentResultBean = (DynamicContentResultBean) result;
        LogUtils.i("dynamicContentResultBean", dynamicContentResultBean.toString());
        if (dynamicContentResultBean.getData() != null) {
            iThirdDynamicView.getThirdDynamic(dynamicContentResultBean);
        } else {
            iThirdDynamicView.showFailedError("请求失败");
        }
    }
}
