/*
 * Receives each parsed bean that ProgressSubscriber.onNext forwards; the presenters implement it
 * raw and cast.
 */
package com.veltera.miyou.retrofit;

/**
 * 获取Bean的接口
 */

public interface RetrofitOnNextListener<T> {
    void onNext(T resultBean);
}
