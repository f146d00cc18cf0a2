/*
 * Loads the home page data for an IHomeAllView. getHomeAll sends the token to getHomeResult, and
 * onNext passes a successful HomeResultBean to the view or reports a fixed failure message. The
 * two constructors differ only in whether loginPro is set, and its value is always forwarded to
 * ProgressSubscriber.
 */
package com.veltera.miyou.mvp.moudle.home;

import android.content.Context;

import com.veltera.miyou.entity.HomeResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeAllPresenter implements HomeContract.IHomeAllPresenter, RetrofitOnNextListener {

    private Context mContext;
    private HomeContract.IHomeAllView IHomeAllView;
    private Subscription mSubscription;
    /**
     * Stays true when the two-argument constructor is used; the three-argument one replaces it
     * with the caller's value.
     */
    private Boolean loginPro = true;


    public HomeAllPresenter(Context context, HomeContract.IHomeAllView myallview) {
        this.mContext = context;
        this.IHomeAllView = myallview;
    }

    /**
     * Use this form to pass false as ProgressSubscriber's third argument, since the other
     * constructor leaves it true.
     */
    public HomeAllPresenter(Context context, HomeContract.IHomeAllView myallview, boolean b) {
        this.mContext = context;
        this.IHomeAllView = myallview;
        this.loginPro = b;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // The null check lets unSubscribe run before getHomeAll without error.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onNext(Object result) {
        HomeResultBean homeResultBean = (HomeResultBean) result;
        LogUtils.i("homeResultBean", homeResultBean.toString());
        // A false isSuccess sends a fixed message to showFailedError, and the bean is not passed
        // on.
        if (homeResultBean.isSuccess()) {
            IHomeAllView.getHomeAll(homeResultBean);
        } else {
            IHomeAllView.showFailedError("请求失败");
        }
    }



    @Override
    public void getHomeAll(String access_token) {

        mSubscription = RetrofitNet.getRetrofitApi().getHomeResult(access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this, loginPro));

    }


}
