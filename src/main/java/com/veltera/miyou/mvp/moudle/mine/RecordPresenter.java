/*
 * Fetches a HistoryBean from index/getRecordListForWeb for a token and reports it to an
 * IRecordListView. The request runs through a ProgressSubscriber, which handles the dialog and
 * error toasts and calls onNext here on the main thread. onNext gives successful beans to
 * getRecordListForWeb and turns the rest into a fixed failure message.
 */
package com.veltera.miyou.mvp.moudle.mine;

import android.content.Context;

import com.veltera.miyou.entity.HistoryBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordPresenter implements MineContract.IRecordListPresenter, RetrofitOnNextListener {

    private Context mContext;
    private MineContract.IRecordListView iRecordListView;
    private Subscription mSubscription;
    //是否在request的时候显示登陆一个progress
    private Boolean loginPro = true;

    public RecordPresenter(Context context, MineContract.IRecordListView iRecordListView) {
        mContext = context;
        this.iRecordListView = iRecordListView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getRecordListForWeb(String token) {
        mSubscription = RetrofitNet.getRetrofitApi().getRecordListForWeb(token)
                .subscribeOn(Schedulers.io())//在子线程中操作
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object bean) {
        // The cast is sound because getRecordListForWeb's Observable emits only HistoryBean.
        HistoryBean historyBean = (HistoryBean) bean;
        LogUtils.i("historyBean", historyBean.toString());
        if (historyBean.isSuccess()) {
            iRecordListView.getRecordListForWeb(historyBean);
        } else {
            // This branch covers only replies that parsed but fail isSuccess. Connection and HTTP
            // errors stop in ProgressSubscriber.onError and never reach the view.
            iRecordListView.showFailedError("请求失败");
        }
    }
}
