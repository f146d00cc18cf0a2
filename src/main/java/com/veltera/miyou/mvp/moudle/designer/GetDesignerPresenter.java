/*
 * Loads recommended designers of one type and either delivers them to the view or reports a
 * failure. getDesigner subscribes through ProgressSubscriber with this presenter as listener.
 * onNext, running on the main thread, casts the result, logs it and chooses between getDesigner
 * and showFailedError.
 */
package com.veltera.miyou.mvp.moudle.designer;

import android.content.Context;

import com.veltera.miyou.entity.TypeDesignerResultBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetDesignerPresenter implements GetRecommendContract.IDesignerPresenter, RetrofitOnNextListener {

    private Boolean loginPro = true;
    private Context mContext;
    private GetRecommendContract.IDesignerView iDesignerView;
    private Subscription mSubscription;

    public GetDesignerPresenter(Context mContext, GetRecommendContract.IDesignerView iDesignerView) {
        this.mContext = mContext;
        this.iDesignerView = iDesignerView;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getDesigner(String token, String type) {
        // Each call overwrites mSubscription with the newest request.
        mSubscription = RetrofitNet.getRetrofitApi().getRecommend(token, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this));
    }

    @Override
    public void onNext(Object result) {
        TypeDesignerResultBean typeDesignerResultBean = (TypeDesignerResultBean) result;
        LogUtils.i("typeDesignerResultBean", typeDesignerResultBean.toString());
        // Needs both a success flag and a non-empty list. isSuccess true with 3 entries reaches
        // getDesigner; isSuccess true with 0 entries, or isSuccess false, shows the fixed failure
        // message. Because of short-circuit evaluation, getData is read only when isSuccess is
        // true.
        if (typeDesignerResultBean.isSuccess() && typeDesignerResultBean.getData().size() != 0) {
            iDesignerView.getDesigner(typeDesignerResultBean);
        } else {
            iDesignerView.showFailedError("请求失败");
        }

    }
}
