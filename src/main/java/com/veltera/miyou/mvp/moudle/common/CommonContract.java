/*
 * Groups seven presenter and view pairs. Each presenter method starts a request keyed by the
 * token, and its view twin receives the parsed reply bean. The follow, unfollow and favourite
 * views all take CommonReultBean, while the comment-add view takes CommonBean.
 */
package com.veltera.miyou.mvp.moudle.common;

import com.veltera.miyou.entity.CommentPagerBean;
import com.veltera.miyou.entity.CommonBean;
import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.entity.GoodsTypeBean;
import com.veltera.miyou.entity.UserLoadBean;
import com.veltera.miyou.mvp.presenter.BasePresenter;
import com.veltera.miyou.mvp.view.BaseView;

/**
 * Presenter and view pairs shared by several screens: goods types, user pages, follows, comments and favourites.
 */
public interface CommonContract {

    interface IGetGoodsTypePresenter extends BasePresenter {
        void getGoodsType(String token, String id);
    }

    interface IGetGoodsTypeView extends BaseView {
        void getGoodsType(GoodsTypeBean goodsTypeBean);
    }

    /**
     * Besides the token it takes a uid, and UserLoadPresenter forwards both to getUser.
     */
    interface IUserLoadPresenter extends BasePresenter {
        void getUserLoad(String token, String uid);
    }

    interface IUserLoadView extends BaseView {
        void getUserLoad(UserLoadBean userLoadBean);
    }

    interface IFocusfansPresenter extends BasePresenter {
        void addFocusfans(String token, String type, String thirdId);
    }

    interface IFocusfansView extends BaseView {
        void addFocusfans(CommonReultBean commonReultBean);
    }

    /**
     * Takes the same three values as IFocusfansPresenter. DeleteFocusPresenter implements it and
     * sends them to deleteFocusfans.
     */
    interface ICeleteFocusPresenter extends BasePresenter {
        void deleteFocus(String token, String type, String thirdId);
    }

    interface ICeleteFocusView extends BaseView {
        void deleteFocus(CommonReultBean commonReultBean);
    }

    /**
     * Unlike the zone and goods requests, no position or size is passed here, only lastCommentId.
     */
    interface ICommentPagerPresenter extends BasePresenter {
        void getCommentPager(String token, String type, String typeId, String lastCommentId);
    }

    interface ICommentPagerView extends BaseView {
        void getCommentPager(CommentPagerBean commentPagerBean);
    }

    /**
     * The presenter method is addCommentPager while the view callback is addComment, and
     * CommentAddPresenter links the two.
     */
    interface ICommentAddPresenter extends BasePresenter {
        void addCommentPager(String token, String type, String typeId, String content, String lastCommentId);
    }

    interface ICommentAddView extends BaseView {
        void addComment(CommonBean commonBean);
    }

    interface IFavoriteTypePresenter extends BasePresenter {
        void addFavorite(String token, String type, String typeId);
    }

    interface IFavoriteTypeView extends BaseView {
        void addFavorite(CommonReultBean commonReultBean);
    }
}
