/*
 * Requests the top brands and sends the parsed reply either to the view or to its error display.
 * getBrand runs the Retrofit call on the IO scheduler, moves delivery to the Android main thread
 * and subscribes a ProgressSubscriber with this presenter as listener. The result therefore
 * arrives in onNext on the main thread, where the view may touch its widgets.
 */
package com.veltera.miyou.mvp.moudle.clafication;

import android.content.Context;

import com.veltera.miyou.entity.BrandResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the top brands and hands them to the view when the reply succeeds.
 */
public class BrandPresenter implements ClaficationContract.IBrandPresenter, RetrofitOnNextListener {

    private Context mContext;
    private ClaficationContract.IBrandView iBrandView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public BrandPresenter(Context context, ClaficationContract.IBrandView iBrandView) {
        this.mContext = context;
        this.iBrandView = iBrandView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getBrand(String token) {
        // Only the token is sent; the brand request takes no paging values.
        mSubscription = RetrofitNet.getRetrofitApi().getBrand(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        BrandResultBean brandResultBean = (BrandResultBean) result;
        LogUtils.i("brandResultBean", brandResultBean.toString());
        // Failed replies reach the view only as the fixed text through showFailedError, so
        // getBrand receives only beans whose isSuccess is true.
        if (brandResultBean.isSuccess()) {
            iBrandView.getBrand(brandResultBean);
        } else {
            iBrandView.showFailedError("请求失败");
        }
    }
}
