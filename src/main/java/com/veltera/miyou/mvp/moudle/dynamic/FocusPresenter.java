/*
 * Requests one page of the accounts the user follows and gives it to the view. getFocusPager
 * subscribes this presenter. onNext passes the bean on when its data is present, and otherwise
 * sends a fixed failure message.
 */
package com.veltera.miyou.mvp.moudle.dynamic;

import android.content.Context;

import com.veltera.miyou.entity.FocusFansListBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a cursor page of those the user follows; callers pass (token, uid, type, cursor, size).
 */
public class FocusPresenter implements DynamicContract.IFocusPagerPresenter, RetrofitOnNextListener {

    private Context mContext;
    /**
     * Gets either the page or the failure message.
     */
    private DynamicContract.IFocusPagerView iFocusPagerView;
    /**
     * Holds the subscription of the most recent getFocusPager call only.
     */
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public FocusPresenter(Context context, DynamicContract.IFocusPagerView iFocusPagerView) {
        this.mContext = context;
        this.iFocusPagerView = iFocusPagerView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getFocusPager(String token, String uid, String type, String cursor, String pageSize) {
        // Like FansPresenter, the cursor precedes pageSize, the reverse of the dynamic presenters'
        // order. The request runs on IO and is observed on the main thread.
        mSubscription = RetrofitNet.getRetrofitApi().getFocusPager(token, uid, type, cursor, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        // The result must be a FocusFansListBean. When getData returns null, the view gets
        // showFailedError instead of getFocusPager.
        FocusFansListBean focusFansListBean = (FocusFansListBean) result;
        LogUtils.i("focusFansListBean", focusFansListBean.toString());
        if (focusFansListBean.getData() != null) {
            iFocusPagerView.getFocusPager(focusFansListBean);
        } else {
            iFocusPagerView.showFailedError("请求失败");
        }
    }
}
