/*
 * Sends a request removing one dynamic from the collection and passes the returned bean to the
 * view. delCollectNum subscribes this presenter, and onNext forwards the reply without inspecting
 * it.
 */
package com.veltera.miyou.mvp.moudle.dynamic;

import android.content.Context;

import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Takes a dynamic out of the collection; the view reads the outcome.
 */
public class FashionDeleteCollectPresenter implements DynamicContract.delCollectNumPresenter, RetrofitOnNextListener {

    private Context mContext;
    /**
     * Receives each reply, whether it reports success or not.
     */
    private DynamicContract.delCollectNumView delCollectNumView;
    /**
     * Overwritten by each delCollectNum call.
     */
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public FashionDeleteCollectPresenter(Context context, DynamicContract.delCollectNumView delCollectNumView) {
        this.mContext = context;
        this.delCollectNumView = delCollectNumView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void delCollectNum(String token, String post_id) {
        // The token and post_id are sent unchecked. The work runs on the IO scheduler and the
        // reply arrives on the main thread, where the view can safely change widgets.
        mSubscription = RetrofitNet.getRetrofitApi().delCollectNum(token, post_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        // There is no null-data branch here: the CommonReultBean goes straight to the view, which
        // must read the outcome from it.
        CommonReultBean commonReultBean = (CommonReultBean) result;
        LogUtils.i("commonReultBean", commonReultBean.toString());
        delCollectNumView.delCollectNum(commonReultBean);
    }
}
