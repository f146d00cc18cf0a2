/*
 * Requests the library's zones with the token and routes the parsed reply either to the view or to
 * its error display. getZoneTitle runs the Retrofit call on the IO scheduler and switches delivery
 * to the Android main thread. It subscribes a ProgressSubscriber that holds this presenter as its
 * listener, and that listener brings the reply back into onNext.
 */
package com.veltera.miyou.mvp.moudle.book;

import android.content.Context;

import com.veltera.miyou.entity.BookTitleBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the library's zones and hands them to the view when the reply succeeds.
 */
public class ZoneTitlePresenter implements BookContract.IZoneTitlePresenter, RetrofitOnNextListener {

    private Context mContext;
    private BookContract.IZoneTitleView iZoneTitleView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public ZoneTitlePresenter(Context context, BookContract.IZoneTitleView iZoneTitleView) {
        this.mContext = context;
        this.iZoneTitleView = iZoneTitleView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getZoneTitle(String token) {
        mSubscription = RetrofitNet.getRetrofitApi().getZoneTitle(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        BookTitleBean bookTitleBean = (BookTitleBean) result;
        LogUtils.i("bookTitleBean", bookTitleBean.toString());
        // A reply whose isSuccess is false never reaches getZoneTitle. The view gets only the
        // fixed failure text, through the showFailedError it inherits from BaseView.
        if (bookTitleBean.isSuccess()) {
            iZoneTitleView.getZoneTitle(bookTitleBean);
        } else {
            iZoneTitleView.showFailedError("请求失败");
        }
    }
}
