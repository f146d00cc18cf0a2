/*
 * Requests one user's page by uid and routes the parsed reply either to the view or to its error
 * display. getUserLoad runs the Retrofit call on the IO scheduler, switches delivery to the
 * Android main thread and subscribes a ProgressSubscriber with this presenter as listener. The
 * reply then lands in onNext, which branches on isSuccess.
 */
package com.veltera.miyou.mvp.moudle.common;

import android.content.Context;

import com.veltera.miyou.entity.UserLoadBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a user's page and hands it to the view when the reply succeeds.
 */
public class UserLoadPresenter implements CommonContract.IUserLoadPresenter, RetrofitOnNextListener {

    private Context mContext;
    private CommonContract.IUserLoadView iUserLoadView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public UserLoadPresenter(Context context, CommonContract.IUserLoadView iUserLoadView) {
        this.mContext = context;
        this.iUserLoadView = iUserLoadView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getUserLoad(String token, String uid) {
        // Calls the API's getUser with the token and uid in that order.
        mSubscription = RetrofitNet.getRetrofitApi().getUser(token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        UserLoadBean userLoadBean = (UserLoadBean) result;
        LogUtils.i("userLoadBean", userLoadBean.toString());
        // isSuccess false sends the fixed failure text to showFailedError, so getUserLoad sees
        // only successful beans.
        if (userLoadBean.isSuccess()) {
            iUserLoadView.getUserLoad(userLoadBean);
        } else {
            iUserLoadView.showFailedError("请求失败");
        }
    }
}
