/*
 * Requests one page of the user's fans and gives it to the view. getFansPager subscribes this
 * presenter as the listener, and onNext sends a bean with data to the view or reports a failure
 * when the data is null.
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
 * Loads a cursor page of the user's fans; callers pass (token, uid, type, cursor, size).
 */
public class FansPresenter implements DynamicContract.IFansPagerPresenter, RetrofitOnNextListener {

    private Context mContext;
    /**
     * Receives the page or the failure message.
     */
    private DynamicContract.IFansPagerView iFansPagerView;
    /**
     * Overwritten on each request, so it holds only the newest subscription.
     */
    private Subscription mSubscription;
    private Boolean loginPro = true;

    public FansPresenter(Context context, DynamicContract.IFansPagerView iFansPagerView) {
        this.mContext = context;
        this.iFansPagerView = iFansPagerView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getFansPager(String token, String uid, String type, String cursor, String pageSize) {
        // The cursor comes before pageSize here, unlike the dynamic presenters where the cursor is
        // last. Swapping them would send the size as the cursor. The call runs on IO and replies
        // on the main thread.
        mSubscription = RetrofitNet.getRetrofitApi().getFansPager(token, uid, type, cursor, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        // Casts to FocusFansListBean. A null data field becomes a showFailedError call with a
        // fixed message.
        FocusFansListBean focusFansListBean = (FocusFansListBean) result;
        LogUtils.i("focusFansListBean", focusFansListBean.toString());
        if (focusFansListBean.getData() != null) {
            iFansPagerView.getFansPager(focusFansListBean);
        } else {
            iFansPagerView.showFailedError("请求失败");
        }
    }
}
