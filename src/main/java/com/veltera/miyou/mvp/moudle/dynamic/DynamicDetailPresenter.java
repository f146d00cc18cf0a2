/*
 * Loads one dynamic by id and delivers it, or delivers a failure message when the response carries
 * no data. getDynamicDetail subscribes through ProgressSubscriber with the Pro flag, and
 * unSubscribe cancels the latest request. onNext runs on the main thread and picks the view
 * callback.
 */
package com.veltera.miyou.mvp.moudle.dynamic;

import android.content.Context;

import com.veltera.miyou.entity.DynamicDetailBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicDetailPresenter implements DynamicContract.IDynamicDetailPresenter, RetrofitOnNextListener {

    private Context mContext;
    private DynamicContract.IDynamicDetailView iDynamicDetailView;
    private Subscription mSubscription;
    /**
     * Named Pro and set from the constructor's isPro, so it is never null after construction; it
     * is passed to every ProgressSubscriber created here.
     */
    private Boolean Pro = true;

    public DynamicDetailPresenter(Context mContext, DynamicContract.IDynamicDetailView iDynamicDetailView, boolean isPro) {
        this.mContext = mContext;
        this.iDynamicDetailView = iDynamicDetailView;
        Pro = isPro;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // mSubscription is null until getDynamicDetail first runs, so unSubscribe can be called
        // before any request.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void getDynamicDetail(String token, String id) {
        mSubscription = RetrofitNet.getRetrofitApi().getDynamicDetail(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this, Pro));
    }

    @Override
    public void onNext(Object result) {
        DynamicDetailBean dynamicDetailBean = (DynamicDetailBean) result;
        LogUtils.i("dynamicDetailBean", dynamicDetailBean.toString());
        // A bean with non-null data goes to getDynamicDetail whatever else it reports; only null
        // data leads to the fixed failure message.
        if (dynamicDetailBean.getData() != null) {
            iDynamicDetailView.getDynamicDetail(dynamicDetailBean);
        } else {
            iDynamicDetailView.showFailedError("请求失败");
        }

    }
}
