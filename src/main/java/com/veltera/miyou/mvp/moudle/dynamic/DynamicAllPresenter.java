/*
 * Loads a cursor-paged list of all dynamics and sends it to the view, or sends a failure message
 * when the response has no data. getAllDynamic subscribes with this presenter as listener, and
 * unSubscribe cancels the latest request. onNext casts the result, logs it and checks its data.
 */
package com.veltera.miyou.mvp.moudle.dynamic;

import android.content.Context;

import com.veltera.miyou.entity.DynamicContentResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicAllPresenter implements  DynamicContract.IAllDynamicPresenter, RetrofitOnNextListener {

    private Boolean loginPro = true;
    private Context mContext;
    private DynamicContract.IAllDynamicView iAllDynamicView;
    private Subscription mSubscription;

    public DynamicAllPresenter(Context mContext, DynamicContract.IAllDynamicView iAllDynamicView) {
        this.mContext = mContext;
        this.iAllDynamicView = iAllDynamicView;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // mSubscription is null until getAllDynamic first runs, so this check lets unSubscribe be
        // called before any request.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void getAllDynamic(String token,String cursor,String pageSize,int num) {
        // num is the only int argument and passes through unchanged, while cursor and pageSize
        // stay strings; each call replaces mSubscription.
        mSubscription = RetrofitNet.getRetrofitApi().getAllDynamic(token,cursor,pageSize,num).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        DynamicContentResultBean dynamicContentResultBean = (DynamicContentResultBean) result;
        LogUtils.i("dynamicContentResultBean",dynamicContentResultBean.toString());
        // Only null data counts as failure. An empty list still reaches getAllDynamic, so the view
        // must handle zero items; a null data field shows the fixed failure message.
        if (dynamicContentResultBean.getData() != null){
            iAllDynamicView.getAllDynamic(dynamicContentResultBean);
        }else {
            iAllDynamicView.showFailedError("请求失败");
        }

    }
}
