/*
 * Fetches guess-like results for an IGuessLikeView. getGuessLike sends token, position and size to
 * the API with this presenter as the ProgressSubscriber listener. onNext passes whatever
 * GuessLikeResultBean comes back straight to the view. unSubscribe cancels the subscription from
 * the most recent call.
 */
package com.veltera.miyou.mvp.moudle.home;

import android.content.Context;

import com.veltera.miyou.entity.GuessLikeResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuessLikePresenter implements HomeContract.IGuessLikePresenter, RetrofitOnNextListener {

    private HomeContract.IGuessLikeView iGuessLikeView;
    private Subscription mSubscription;
    private Context mContext;
    private Boolean loginPro = true;

    public GuessLikePresenter(Context context, HomeContract.IGuessLikeView IGuessLikeView) {
        this.mContext = context;
        this.iGuessLikeView = IGuessLikeView;

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // The guard covers the case where getGuessLike has never been called.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onNext(Object result) {
        GuessLikeResultBean guessLikeResultBean = (GuessLikeResultBean) result;
        LogUtils.i("guessLikeResultBean", guessLikeResultBean.toString());
        // There is no success check, so onNext never calls showFailedError. A bean for a failed
        // response still reaches getGuessLike.
        iGuessLikeView.getGuessLike(guessLikeResultBean);
    }

    /**
     * Work is subscribed on Schedulers.io and observed on the Android main thread, so the result
     * reaches the view on the thread where UI may be updated.
     */
    @Override
    public void getGuessLike(String access_token, String position, String size) {

        // The two-argument ProgressSubscriber is used, so no flag is passed. position and
        // size stay strings and go to the API as given.
        mSubscription = RetrofitNet.getRetrofitApi().getGuessLike(access_token, position, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }
}
