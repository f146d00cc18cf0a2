/*
 * Requests one page of goods, with sort, price range and filters, and hands every parsed reply to
 * the view. getGetDetail runs the Retrofit call on the IO scheduler and delivers on the Android
 * main thread. It subscribes a ProgressSubscriber that gets the context, this presenter as
 * listener and the loginPro flag, and the reply returns through onNext.
 */
package com.veltera.miyou.mvp.moudle.clafication;

import android.content.Context;

import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a page of goods, sorted and filtered; the view reads the reply's outcome itself. pro shows the loading dialog.
 */
public class ClaficationDetailPresenter implements ClaficationContract.IGetDetailPresenter, RetrofitOnNextListener {

    private Context mContext;
    private ClaficationContract.IGetDetailView iGetDetailView;
    private Subscription mSubscription;
    /**
     * The constructor always replaces the initial true with its pro argument, so the flag that
     * reaches ProgressSubscriber is the caller's choice.
     */
    private Boolean loginPro = true;

    public ClaficationDetailPresenter(Context context, ClaficationContract.IGetDetailView iGetDetailView, boolean pro) {
        this.mContext = context;
        this.iGetDetailView = iGetDetailView;
        this.loginPro = pro;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getGetDetail(String token, String position, String size, String sort, String startPrice, String endPrice, String type, String category, String brandId, String minor) {
        mSubscription = RetrofitNet.getRetrofitApi().getGoodsListForWeb(token, position, size, sort, startPrice, endPrice, type, category, brandId, minor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this, loginPro));
    }

    @Override
    public void onNext(Object result) {
        GetGoodsResultBean getGoodsResultBean = (GetGoodsResultBean) result;
        LogUtils.i("getGoodsResultBean", getGoodsResultBean.toString());
        // Runs on the main thread because of observeOn, so the view can update its widgets
        // directly here.
        iGetDetailView.getGetDetail(getGoodsResultBean);
    }
}
