/*
 * Fetches a page of getHomeHaitao goods filtered by sort order, price bounds and categories, and
 * passes the GetGoodsResultBean to the view on the main thread. getHomeHaitao starts the request
 * through ProgressSubscriber with this presenter as listener and the stored isPro flag. onNext
 * casts the result and forwards it.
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

public class HomeHaitaoPresenter implements GetRecommendContract.IHomeHaitaoPresenter, RetrofitOnNextListener {

    private Context mContext;
    private GetRecommendContract.IHomeHaitaoView iHomeHaitaoView;
    private Subscription mSubscription;
    /**
     * Assigned from the constructor's primitive argument, so it is never null after construction;
     * it is passed to every ProgressSubscriber this presenter creates.
     */
    private Boolean isPro = true;

    public HomeHaitaoPresenter(Context mContext, GetRecommendContract.IHomeHaitaoView iHomeHaitaoView, boolean isPro) {
        this.mContext = mContext;
        this.iHomeHaitaoView = iHomeHaitaoView;
        this.isPro = isPro;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getHomeHaitao(String token, String page, String pageSize, String orderby, String low, String high, String categories) {
        // Runs the call on the io scheduler and observes it on the main thread; each call replaces
        // mSubscription.
        mSubscription = RetrofitNet.getRetrofitApi().getHomeHaitao(token, page, pageSize, orderby, low,high, categories).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this,isPro));
    }

    @Override
    public void onNext(Object result) {
        // The result is forwarded without any check; a result of another type throws
        // ClassCastException.
        GetGoodsResultBean getGoodsResultBean = (GetGoodsResultBean) result;
        iHomeHaitaoView.getHomeHaitao(getGoodsResultBean);
    }
}
