/*
 * Deletes one post by post_id for the given token and returns the server's CommonReultBean to the
 * view. dynamicDelete starts the call on the io scheduler. onNext, running on the main thread,
 * logs the result and forwards it.
 */
package com.veltera.miyou.mvp.moudle.dynamic;

import android.content.Context;

import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DyDeletePresenter implements DynamicContract.DynamicDeletePresenter, RetrofitOnNextListener {

    private Boolean loginPro = true;
    private Context mContext;
    private DynamicContract.DynamicDeleteView dynamicDeleteView;
    private Subscription mSubscription;

    public DyDeletePresenter(Context mContext, DynamicContract.DynamicDeleteView dynamicDeleteView) {
        this.mContext = mContext;
        this.dynamicDeleteView = dynamicDeleteView;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void dynamicDelete(String token, String post_id) {
        // Each call replaces mSubscription, so only the latest delete request is stored.
        mSubscription = RetrofitNet.getRetrofitApi().dynamicDelete(token, post_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        CommonReultBean commonReultBean = (CommonReultBean) result;
        LogUtils.i("commonReultBean", commonReultBean.toString());
        // No success check is made here, so the view must read the bean itself to tell a failed
        // delete from a successful one.
        dynamicDeleteView.dynamicDelete(commonReultBean);
    }
}
