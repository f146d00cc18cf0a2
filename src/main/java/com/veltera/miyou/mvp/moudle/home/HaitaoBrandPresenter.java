/*
 * Loads brand data for an IHaitaoBrandView. getHaitaoBrand calls the API's getGoodsType endpoint
 * with the token, and onNext sends a successful HaitaoBrandBean to the view or a fixed failure
 * message otherwise. The constructor's flag is forwarded to ProgressSubscriber, and unSubscribe
 * cancels the latest request.
 */
package com.veltera.miyou.mvp.moudle.home;

import android.content.Context;

import com.veltera.miyou.entity.HaitaoBrandBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.utils.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HaitaoBrandPresenter implements HomeContract.IHaitaoBrandPresenter, RetrofitOnNextListener {

    private Context mContext;
    private HomeContract.IHaitaoBrandView iHaitaoBrandView;
    private Subscription mSubscription;
    /**
     * The default true is overwritten by the constructor, which always sets it.
     */
    private Boolean Pro = true;

    public HaitaoBrandPresenter(Context context, HomeContract.IHaitaoBrandView IHaitaoBrandView ,boolean pro) {
        this.mContext = context;
        this.iHaitaoBrandView = IHaitaoBrandView;
        this.Pro = pro;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onNext(Object result) {
        HaitaoBrandBean haitaoBrandBean = (HaitaoBrandBean) result;
        LogUtils.i("haitaoBrandBean", haitaoBrandBean.toString());
        // isSuccess decides the branch; a false result produces showFailedError with a fixed
        // message instead of the data.
        if (haitaoBrandBean.isSuccess()) {
            iHaitaoBrandView.getHaitaoBrand(haitaoBrandBean);
        } else {
            iHaitaoBrandView.showFailedError("请求失败");
        }
    }



    @Override
    public void getHaitaoBrand(String access_token) {

        // The request goes to getGoodsType, and its result must be a HaitaoBrandBean or the cast
        // in onNext throws.
        mSubscription = RetrofitNet.getRetrofitApi().getGoodsType(access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(mContext, this ,Pro));

    }


}
