/*
 * Posts a comment and gives the parsed CommonBean to the view's addComment for each reply.
 * addCommentPager runs the Retrofit call on the IO scheduler, delivers on the Android main thread
 * and subscribes a ProgressSubscriber with this presenter as listener, which feeds the reply into
 * onNext.
 */
package com.veltera.miyou.mvp.moudle.common;

import android.content.Context;

import com.veltera.miyou.entity.CommonBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Adds a comment, or a reply when lastCommentId names a comment; the view reads the outcome.
 */
public class CommentAddPresenter implements CommonContract.ICommentAddPresenter, RetrofitOnNextListener {

    private Context mContext;
    private CommonContract.ICommentAddView iCommentAddView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public CommentAddPresenter(Context context, CommonContract.ICommentAddView iCommentAddView) {
        this.mContext = context;
        this.iCommentAddView = iCommentAddView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void addCommentPager(String token, String type, String typeId, String content, String lastCommentId) {
        // The five values keep their order. lastCommentId is passed unchanged, so the caller alone
        // chooses its value.
        mSubscription = RetrofitNet.getRetrofitApi().addComment(token, type, typeId, content, lastCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        // Unlike the follow and favourite presenters, the reply type here is CommonBean, not
        // CommonReultBean.
        CommonBean commonBean = (CommonBean) result;
        LogUtils.i("commonBean", commonBean.toString());
        iCommentAddView.addComment(commonBean);
    }
}
