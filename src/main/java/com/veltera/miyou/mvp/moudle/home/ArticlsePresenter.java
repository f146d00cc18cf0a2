/*
 * Loads articles for an IArticlesView. getArticles sends the token to the articles API on an IO
 * thread and passes this presenter to ProgressSubscriber as its listener. onNext then routes the
 * ZoneArticle to the view, either as data or as a failure message. unSubscribe cancels the last
 * request if one was started.
 */
package com.veltera.miyou.mvp.moudle.home;

import android.content.Context;

import com.veltera.miyou.entity.ZoneArticle;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取文章
 */

public class ArticlsePresenter implements HomeContract.IArticlesPresenter, RetrofitOnNextListener {

    private HomeContract.IArticlesView iArticlesView;
    private Subscription mSubscription;
    private Context mContext;
    private Boolean loginPro = true;

    public ArticlsePresenter(Context context, HomeContract.IArticlesView IArticlesView) {
        this.mContext = context;
        this.iArticlesView = IArticlesView;

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Null until getArticles has run once, so calling unSubscribe first does nothing.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onNext(Object result) {
        ZoneArticle zoneArticle = (ZoneArticle) result;
        LogUtils.i("zoneArticle", zoneArticle.toString());
        // A bean whose isSuccess is false goes to showFailedError with a fixed message instead of
        // getArticles.
        if (zoneArticle.isSuccess()) {
            iArticlesView.getArticles(zoneArticle);
        } else {
            iArticlesView.showFailedError("请求失败");
        }
    }

    @Override
    public void getArticles(String access_token) {

        // Uses the two-argument ProgressSubscriber, so no flag is passed. Each call replaces the
        // stored subscription.
        mSubscription = RetrofitNet.getRetrofitApi().getArticles(access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }
}
