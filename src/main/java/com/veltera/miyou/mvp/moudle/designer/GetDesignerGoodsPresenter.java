/*
 * Requests goods that match a sid plus paging, sort, price range, type, category and minor
 * filters, and passes the resulting GetGoodsResultBean to the view. getGoodsBySids builds the
 * call, ProgressSubscriber receives this presenter as its listener, and onNext logs the result and
 * delivers it on the main thread. unSubscribe cancels whichever request was started last.
 */
package com.veltera.miyou.mvp.moudle.designer;

import android.content.Context;

import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetDesignerGoodsPresenter implements GetRecommendContract.IGoodsBySidsPresenter, RetrofitOnNextListener {

    private Boolean loginPro = true;
    private Context mContext;
    private GetRecommendContract.IGoodsBySidsView iGoodsBySidsView;
    private Subscription mSubscription;

    public GetDesignerGoodsPresenter(Context mContext, GetRecommendContract.IGoodsBySidsView iGoodsBySidsView) {
        this.mContext = mContext;
        this.iGoodsBySidsView = iGoodsBySidsView;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // mSubscription is null until the first getGoodsBySids call, so this check lets
        // unSubscribe run before any request.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void getGoodsBySids(String token, String sid, String page, String pageSize, String orderby,
                               String low, String high, String type, String category, String minor) {
        // The ten arguments pass straight through in the contract's order, so a swapped pair such
        // as low and high reaches the server as given.
        mSubscription = RetrofitNet.getRetrofitApi().getGoodsBySids( token, sid, page, pageSize, orderby ,
                 low,  high,  type,  category,  minor).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        GetGoodsResultBean getGoodsResultBean = (GetGoodsResultBean) result;
        // Logging runs before delivery, and the view gets the bean whatever it reports, with no
        // success or empty-data check.
        LogUtils.i("getGoodsResultBean",getGoodsResultBean.toString());
        iGoodsBySidsView.getGoodsBySids(getGoodsResultBean);

    }
}
