/*
 * Fetches a GetMoneyBean from wallet/loadMoney for a token and reports it to an IGetMoneyView.
 * getMoney subscribes through a ProgressSubscriber, which shows the loading dialog and calls
 * onNext here on the main thread. onNext sends a successful bean to the view and any other reply
 * to showFailedError.
 */
package com.veltera.miyou.mvp.moudle.mine;

import android.content.Context;

import com.veltera.miyou.entity.GetMoneyBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetMoneyPresenter implements MineContract.IGetMoneyPresenter, RetrofitOnNextListener {

    private Context mContext;
    private MineContract.IGetMoneyView iGetMoneyView;
    private Subscription mSubscription;
    //是否在request的时候显示登陆一个progress
    private Boolean loginPro = true;

    public GetMoneyPresenter(Context context, MineContract.IGetMoneyView iGetMoneyView) {
        mContext = context;
        this.iGetMoneyView = iGetMoneyView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getMoney(String token) {
        mSubscription = RetrofitNet.getRetrofitApi().getMoney(token)
                .subscribeOn(Schedulers.io())//在子线程中操作
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object bean) {
        // The cast holds because the only Observable this presenter subscribes to emits
        // GetMoneyBean.
        GetMoneyBean getMoneyBean = (GetMoneyBean) bean;
        LogUtils.i("getMoneyBean", getMoneyBean.toString());
        if (getMoneyBean.isSuccess()) {
            iGetMoneyView.getMoney(getMoneyBean);
        } else {
            // Network and HTTP errors never arrive here, because ProgressSubscriber.onError turns
            // them into toasts. The view therefore sees only replies that fail isSuccess.
            iGetMoneyView.showFailedError("请求失败");
        }
    }
}
