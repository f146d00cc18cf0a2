/*
 * Fetches the all-recommend list for an IAllRecommendView. getAllRecommend starts a five-argument
 * getBackcom request, and the result comes back through this presenter's onNext, which hands it to
 * the view. The Context and the flag given to the constructor are only forwarded to
 * ProgressSubscriber.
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

public class AllRecommendPresenter implements HomeContract.IAllRecommendPresenter, RetrofitOnNextListener {

    private Context mContext;
    private HomeContract.IAllRecommendView iAllRecommendView;
    private Subscription mSubscription;
    /**
     * Boxed copy of the constructor's boolean, passed unchanged as ProgressSubscriber's third
     * argument. The initial true is always replaced by the constructor.
     */
    private Boolean Pro = true;

    public AllRecommendPresenter(Context context , HomeContract.IAllRecommendView recommendView ,boolean pro){
        this.mContext = context ;
        this.iAllRecommendView = recommendView;
        this.Pro = pro;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {


    }

    @Override
    public void onNext(Object result) {
        // The cast throws ClassCastException if the result is not an AllRecommendBean. No success
        // check is made, so the view receives every bean.
        AllRecommendBean allRecommendBean = (AllRecommendBean) result;
        LogUtils.i("allRecommendBean", allRecommendBean.toString());
        iAllRecommendView.getAllRecommend(allRecommendBean);
    }

    @Override
    public void getAllRecommend(String token, String id, String position, String size,
                                String cursor) {


        // Holds the subscription from the latest call, and each call overwrites it.
        mSubscription = RetrofitNet.getRetrofitApi().getBackcom(token ,id , position , size ,cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this ,Pro));

    }
}
