/*
 * Pairs the support add and delete requests with the view callbacks that receive their
 * CommonReultBean. Both presenters take the same token, type and typeId strings, and both views
 * inherit showFailedError from BaseView.
 */
package com.veltera.miyou.mvp.moudle.surportlike;

import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.mvp.presenter.BasePresenter;
import com.veltera.miyou.mvp.view.BaseView;

public interface SurportLikeContract {



    interface ISurportLikePresenter extends BasePresenter {
        void getSurportLike(String token, String type, String typeId);
    }

    interface ISurportDeletePresenter extends BasePresenter {
        void getSurportDelete(String token, String type, String typeId);
    }


    interface ISurportLikeView extends BaseView {
        void getSurportLike(CommonReultBean commonReultBean);
    }


    interface ISurportDeleteView extends BaseView {
        void getSurportDelete(CommonReultBean commonReultBean);
    }



}
