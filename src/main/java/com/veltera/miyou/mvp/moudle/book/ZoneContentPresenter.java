/*
 * Sends one request for a page of a zone's articles and passes the parsed reply straight to the
 * view. getZonecontent builds the Retrofit call and runs it on the IO scheduler. It delivers the
 * result on the Android main thread and subscribes a ProgressSubscriber that is given the context
 * and this presenter as its listener, so the reply comes back through onNext.
 */
package com.veltera.miyou.mvp.moudle.book;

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
 * Loads a page of a zone's articles; the view reads the reply's outcome itself.
 */
public class ZoneContentPresenter implements BookContract.IZonecontentPresenter, RetrofitOnNextListener {

    private Context mContext;
    private BookContract.IZonecontentView iZonecontentView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public ZoneContentPresenter(Context context, BookContract.IZonecontentView iZonecontentView) {
        this.mContext = context;
        this.iZonecontentView = iZonecontentView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getZonecontent(String token, String zoneId, String position, String size) {
        // Each call stores only the newest subscription reference, and the four values go to
        // getZoneContent in the order they arrive.
        mSubscription = RetrofitNet.getRetrofitApi().getZoneContent(token, zoneId, position, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        // The cast expects getZoneContent to emit a ZoneArticle; any other reply type throws
        // ClassCastException before the view is called.
        ZoneArticle zoneArticle = (ZoneArticle) result;
        LogUtils.i("zoneArticle", zoneArticle.toString());
        iZonecontentView.getZonecontent(zoneArticle);
    }
}
