/*
 * Loads the detail of one subordinate by id and delivers it to the view only when the server
 * reports success. getSubordinateDetail starts the request through ProgressSubscriber with the
 * isPro flag. onNext logs the bean on the main thread and chooses between getSubordinateDetail and
 * showFailedError.
 */
package com.veltera.miyou.mvp.moudle.designer;

import android.content.Context;

import com.veltera.miyou.entity.SubordinateLoadBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubordinatePresenter implements GetRecommendContract.IDSubordinateDetailPresenter, RetrofitOnNextListener {

    private Context mContext;
    private GetRecommendContract.ISubordinateDetailView iSubordinateDetailView;
    private Subscription mSubscription;
    /**
     * Assigned from the constructor's primitive argument, so it is never null once built, and
     * passed to every ProgressSubscriber created here.
     */
    private Boolean isPro = true;

    public SubordinatePresenter(Context mContext, GetRecommendContract.ISubordinateDetailView iSubordinateDetailView, boolean isPro) {
        this.mContext = mContext;
        this.iSubordinateDetailView = iSubordinateDetailView;
        this.isPro = isPro;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getSubordinateDetail(String token, String id) {
        // Runs the call on the io scheduler and observes it on the main thread; each call replaces
        // mSubscription.
        mSubscription = RetrofitNet.getRetrofitApi().getSubordinateDetail(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this,isPro));
    }

    @Override
    public void onNext(Object result) {
        SubordinateLoadBean subordinateLoadBean = (SubordinateLoadBean) result;
        LogUtils.i("subordinateLoadBean", subordinateLoadBean.toString());
        // Only isSuccess decides the branch. A successful bean goes to the view even if its
        // content is empty, and any unsuccessful one is replaced by a fixed failure message, so
        // the view never receives an unsuccessful bean.
        if (subordinateLoadBean.isSuccess()) {
            iSubordinateDetailView.getSubordinateDetail(subordinateLoadBean);
        } else {
            iSubordinateDetailView.showFailedError("请求失败");
        }

    }
}
