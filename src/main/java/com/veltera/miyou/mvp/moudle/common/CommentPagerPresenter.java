/*
 * Requests the comments for one item and gives the parsed CommentPagerBean to the view.
 * getCommentPager runs the Retrofit call on the IO scheduler and delivers on the Android main
 * thread. It subscribes a ProgressSubscriber with this presenter as listener, so each reply
 * reaches onNext and is passed to the view without a branch.
 */
package com.veltera.miyou.mvp.moudle.common;

import android.content.Context;

import com.veltera.miyou.entity.CommentPagerBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the comments of the item named by type and typeId; the view checks the data itself.
 */
public class CommentPagerPresenter implements CommonContract.ICommentPagerPresenter, RetrofitOnNextListener {

    private Context mContext;
    private CommonContract.ICommentPagerView iCommentPagerView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public CommentPagerPresenter(Context context, CommonContract.ICommentPagerView iCommentPagerView) {
        this.mContext = context;
        this.iCommentPagerView = iCommentPagerView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getCommentPager(String token, String type, String typeId, String lastCommentId) {
        // The presenter keeps no cursor of its own, so each call sends exactly the lastCommentId
        // the caller passes.
        mSubscription = RetrofitNet.getRetrofitApi().getCommentPager(token, type, typeId, lastCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        CommentPagerBean commentPagerBean = (CommentPagerBean) result;
        LogUtils.i("commentPagerBean", commentPagerBean.toString());
        // Runs on the main thread because of observeOn, so the view can update its widgets
        // directly.
        iCommentPagerView.getCommentPager(commentPagerBean);
    }
}
