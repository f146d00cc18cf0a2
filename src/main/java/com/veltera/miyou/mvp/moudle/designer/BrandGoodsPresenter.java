/*
 * Fetches one page of brand goods for a token, sort order, price bounds and categories, and hands
 * the parsed GetGoodsResultBean to the view. getBrandGoods starts the request and keeps its
 * Subscription. ProgressSubscriber gets this presenter as its listener, so the result comes back
 * through onNext on the main thread. unSubscribe cancels the request stored last.
 */
package com.veltera.miyou.mvp.moudle.designer;

import android.content.Context;

import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrandGoodsPresenter implements GetRecommendContract.IBrandGoodsPresenter, RetrofitOnNextListener {

    private Context mContext;
    private GetRecommendContract.IBrandGoodsView iBrandGoodsView;
    private Subscription mSubscription;
    /**
     * Set from the constructor's primitive argument, so it is never null once built, and passed to
     * every ProgressSubscriber this presenter creates.
     */
    private Boolean isPro = true;

    public BrandGoodsPresenter(Context mContext, GetRecommendContract.IBrandGoodsView iBrandGoodsView, boolean isPro) {
        this.mContext = mContext;
        this.iBrandGoodsView = iBrandGoodsView;
        this.isPro = isPro;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // mSubscription stays null until getBrandGoods runs, so calling unSubscribe first does
        // nothing.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void getBrandGoods(String token, String page, String pageSize, String orderby, String low, String high, String categories) {
        // Runs the call on the io scheduler and observes it on the Android main thread, so onNext
        // may touch the view; each call replaces mSubscription.
        mSubscription = RetrofitNet.getRetrofitApi().getHomeBrandGoods(token, page, pageSize, orderby, low,high, categories).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this,isPro));
    }

    @Override
    public void onNext(Object result) {
        // The result goes to the view with no success check; a result of any other type throws
        // ClassCastException here.
        GetGoodsResultBean getGoodsResultBean = (GetGoodsResultBean) result;
        iBrandGoodsView.getBrandGoods(getGoodsResultBean);
    }
}
