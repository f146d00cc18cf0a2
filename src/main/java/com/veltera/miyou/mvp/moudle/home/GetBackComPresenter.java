/*
 * Requests a page of recommendations for an IBackcomView by token, id, cursor and size. It uses
 * the same AllRecommendBean response type as AllRecommendPresenter but a four-argument getBackcom
 * call. onNext treats a bean with null data as a failure, and unSubscribe cancels the most recent
 * request.
 */
package com.veltera.miyou.mvp.moudle.home;

import android.content.Context;

import com.veltera.miyou.entity.AllRecommendBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetBackComPresenter implements HomeContract.IBackcomPresenter, RetrofitOnNextListener {

    private Context mContext;
    private HomeContract.IBackcomView iBackcomView;
    private Subscription mSubscription;
    /**
     * Boxed copy of the constructor flag, forwarded as ProgressSubscriber's third argument.
     */
    private Boolean Pro = true;

    public GetBackComPresenter(Context context, HomeContract.IBackcomView IBackcomView ,boolean pro) {
        this.mContext = context;
        this.iBackcomView = IBackcomView;
        this.Pro = pro;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onNext(Object result) {
        AllRecommendBean allRecommendBean = (AllRecommendBean) result;
        LogUtils.i("allRecommendBean", allRecommendBean.toString());
        // Success here is judged by getData being non-null, not by an isSuccess flag as in
        // ArticlsePresenter or HomeAllPresenter.
        if (allRecommendBean.getData() != null) {
            iBackcomView.getBackcom(allRecommendBean);
        } else {
            iBackcomView.showFailedError("请求失败");

        }
    }


    @Override
    public void getBackcom(String access_token, String id, String cursor, String size) {


        // Arguments go to the API in the order access_token, id, cursor, size. The request runs on
        // an IO thread and is observed on the Android main thread.
        mSubscription = RetrofitNet.getRetrofitApi().getBackcom(access_token ,id, cursor, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this ,Pro));

    }


}
