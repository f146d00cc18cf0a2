/*
 * Sends a favourite request and passes the parsed CommonReultBean to the view for each reply.
 * addFavorite runs the favoriteAdd call on the IO scheduler, moves delivery to the Android main
 * thread and subscribes a ProgressSubscriber with this presenter as listener. The result then
 * reaches onNext, which casts it and forwards it without a branch.
 */
package com.veltera.miyou.mvp.moudle.common;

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
 * Adds the item named by type and typeId to the favourites; the view reads the outcome.
 */
public class FavoritePresenter implements CommonContract.IFavoriteTypePresenter, RetrofitOnNextListener {

    private Context mContext;
    private CommonContract.IFavoriteTypeView iFavoriteTypeView;
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public FavoritePresenter(Context context, CommonContract.IFavoriteTypeView iFavoriteTypeView) {
        this.mContext = context;
        this.iFavoriteTypeView = iFavoriteTypeView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void addFavorite(String token, String type, String typeId) {
        // Forwards type and typeId unchanged to favoriteAdd.
        mSubscription = RetrofitNet.getRetrofitApi().favoriteAdd(token, type, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        CommonReultBean commonReultBean = (CommonReultBean) result;
        LogUtils.i("commonReultBean", commonReultBean.toString());
        // Reaches the view on the main thread through observeOn, so addFavorite can update widgets
        // directly.
        iFavoriteTypeView.addFavorite(commonReultBean);
    }
}
