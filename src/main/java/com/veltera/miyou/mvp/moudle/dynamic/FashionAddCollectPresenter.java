/*
 * Sends a collect request for one dynamic and passes whatever bean comes back to the view.
 * addCollectNum subscribes this presenter, and onNext forwards the reply.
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
 * Collects a dynamic; the view reads the outcome.
 */
public class FashionAddCollectPresenter implements DynamicContract.addCollectNumPresenter, RetrofitOnNextListener {

    private Context mContext;
    /**
     * Receives every reply from onNext, including unsuccessful ones.
     */
    private DynamicContract.addCollectNumView addCollectNumView;
    /**
     * Replaced on each addCollectNum call.
     */
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public FashionAddCollectPresenter(Context context, DynamicContract.addCollectNumView addCollectNumView) {
        this.mContext = context;
        this.addCollectNumView = addCollectNumView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void addCollectNum(String token, String id) {
        // The token and id go to the API unchecked. The request runs on the IO scheduler, and the
        // reply is delivered on the main thread.
        mSubscription = RetrofitNet.getRetrofitApi().addCollectNum(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        // Unlike the list presenters, there is no data check: the view gets the CommonReultBean as
        // is and must judge success from it.
        CommonReultBean commonReultBean = (CommonReultBean) result;
        LogUtils.i("commonReultBean", commonReultBean.toString());
        addCollectNumView.addCollectNum(commonReultBean);
    }
}
