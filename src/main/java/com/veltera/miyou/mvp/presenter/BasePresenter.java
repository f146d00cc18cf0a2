package com.veltera.miyou.mvp.presenter;

//presenter来处理业务流程和各种事件
public interface BasePresenter {

    /**
     * Starts a presenter's work; the presenters shown implement it as a no-op.
     */
    void subscribe();

    /**
     * This is the counterpart of subscribe; a presenter that keeps its request's subscription
     * releases it here.
     */
    void unSubscribe();
}
