/*
 * Fetches a filtered goods list for an INewShelvesView. getNewShelves forwards eight string
 * filters to getGoodsListForWeb, and onNext hands a successful GetGoodsResultBean to the view or
 * shows a fixed failure message. Results are observed on the main thread through a two-argument
 * ProgressSubscriber.
 */
package com.veltera.miyou.mvp.moudle.home;

import android.content.Context;

import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class getGoodsListForWebPresenter implements HomeContract.INewShelvesPresenter, RetrofitOnNextListener {

    private Context mContext;
    private HomeContract.INewShelvesView iNewShelvesView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public getGoodsListForWebPresenter(Context context, HomeContract.INewShelvesView INewShelvesView) {
        this.mContext = context;
        this.iNewShelvesView = INewShelvesView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void onNext(Object result) {
        GetGoodsResultBean getGoodsResultBean = (GetGoodsResultBean) result;
        LogUtils.i("GetGoodsResultBean", getGoodsResultBean.toString());
        // A false isSuccess routes to showFailedError rather than getNewShelves.
        if (getGoodsResultBean.isSuccess()) {
            iNewShelvesView.getNewShelves(getGoodsResultBean);
        } else {
            iNewShelvesView.showFailedError("请求失败");
        }
    }



    /**
     * Arguments are passed to the API in the declared order and unchanged as strings. For example,
     * offset "0" and limit "20" arrive exactly so, and no parsing or validation happens here.
     */
    @Override
    public void getNewShelves(String access_token, String offset, String limit, String order_by, String start_price, String end_price, String category_id, String search_goods_name) {
        // Stores the subscription, and each call replaces the previous reference.
        mSubscription = RetrofitNet.getRetrofitApi().getGoodsListForWeb(access_token, offset, limit, order_by, start_price, end_price, category_id, search_goods_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

}
