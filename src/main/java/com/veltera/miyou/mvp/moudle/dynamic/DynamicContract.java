/*
 * Defines paired presenter and view interfaces for the dynamics feeds, focus and fan lists,
 * dynamic detail, styles, collect counts and deletion. Each presenter method starts one request
 * from string arguments, except getAllDynamic's int num, and the paired view method receives the
 * parsed bean. Failures reach views through showFailedError from BaseView. Six view callbacks take
 * DynamicContentResultBean, so one bean type serves those feeds.
 */
package com.veltera.miyou.mvp.moudle.dynamic;

import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.entity.DynamicContentResultBean;
import com.veltera.miyou.entity.DynamicDetailBean;
import com.veltera.miyou.entity.DynamicStyleResultBean;
import com.veltera.miyou.entity.FocusFansListBean;
import com.veltera.miyou.mvp.presenter.BasePresenter;
import com.veltera.miyou.mvp.view.BaseView;

public interface DynamicContract {
    interface IThirdDynamicPresenter extends BasePresenter {
        /**
         * Parameter order differs between feeds: pageSize comes before cursor here but after it
         * in getStyleDynamic, so callers must follow each signature.
         */
        void getThirdDynamic(String token, String type, String thirdId, String pageSize, String cursor);
    }

    interface IThirdDynamicView extends BaseView {
        void getThirdDynamic(DynamicContentResultBean dynamicCommonentArrBean);
    }

    interface IFocusDynamicPresenter extends BasePresenter {
        void getFocusDynamic(String token, String cursor, String pageSize);
    }

    interface IFocusDynamicView extends BaseView {
        void getFocusDynamic(DynamicContentResultBean dynamicCommonentArrBean);
    }

    /**
     * Same parameter order as getThirdDynamic, with cursor last.
     */
    interface ISurpportDynamicPresenter extends BasePresenter {
        void getSurpportDynamic(String token, String type, String thirdId, String pageSize,String cursor);
    }

    interface ISurpportDynamicView extends BaseView {
        void getSurpportDynamic(DynamicContentResultBean dynamicCommonentArrBean);
    }

    /**
     * Unlike the other feeds, this one sends location as longitude and latitude strings after
     * cursor and pageSize.
     */
    interface INearbyDynamicPresenter extends BasePresenter {
        void getNearbyDynamic(String token, String cursor, String pageSize, String longitude,String latitude);
    }

    interface INearbyDynamicView extends BaseView {
        void getNearbyDynamic(DynamicContentResultBean dynamicCommonentArrBean);
    }

    /**
     * num is the only int parameter in this contract; DynamicAllPresenter forwards it unchanged.
     */
    interface IAllDynamicPresenter extends BasePresenter {
        void getAllDynamic(String token, String cursor, String pageSize,int num);
    }

    interface IAllDynamicView extends BaseView {
        void getAllDynamic(DynamicContentResultBean dynamicCommonentArrBean);
    }

    /**
     * DynamicByStylePresenter implements this and sends a response with null data to
     * showFailedError instead of getStyleDynamic.
     */
    interface IStyleDynamicPresenter extends BasePresenter {
        void getStyleDynamic(String token, String styleId,String position,String cursor,String pageSize);
    }

    interface IStyleDynamicView extends BaseView {
        void getStyleDynamic(DynamicContentResultBean dynamicCommonentArrBean);
    }

    /**
     * IFocusPager and IFansPager have identical parameters and both deliver FocusFansListBean, so
     * only the interface chosen tells which list is requested.
     */
    interface IFocusPagerPresenter extends BasePresenter {
        void getFocusPager(String token,String uid, String type, String cursor, String pageSize);
    }

    interface IFocusPagerView extends BaseView {
        void getFocusPager(FocusFansListBean focusFansListBean);
    }
    interface IFansPagerPresenter extends BasePresenter {
        void getFansPager(String token,String uid, String type, String cursor, String pageSize);
    }

    interface IFansPagerView extends BaseView {
        void getFansPager(FocusFansListBean focusFansListBean);
    }
    /**
     * DynamicDetailPresenter implements this and sends a response with null data to
     * showFailedError rather than getDynamicDetail.
     */
    interface IDynamicDetailPresenter extends BasePresenter {
        void getDynamicDetail(String token,String id);
    }

    interface IDynamicDetailView extends BaseView {
        void getDynamicDetail(DynamicDetailBean dynamicDetailBean);
    }

    interface IDynamicStylePresenter extends BasePresenter {
        void getDynamicStyle(String token);
    }

    interface IDynamicStyleView extends BaseView {
        void getDynamicStyle(DynamicStyleResultBean dynamicStyleResultBean);
    }
    /**
     * addCollectNum takes id while delCollectNum takes post_id; both report a CommonReultBean.
     */
    interface addCollectNumPresenter extends BasePresenter {
        void addCollectNum(String token,String id);
    }

    interface addCollectNumView extends BaseView {
        void addCollectNum(CommonReultBean commonReultBean);
    }
    interface delCollectNumPresenter extends BasePresenter {
        void delCollectNum(String token,String post_id);
    }

    interface delCollectNumView extends BaseView {
        void delCollectNum(CommonReultBean commonReultBean);
    }
    /**
     * DyDeletePresenter implements this and forwards every CommonReultBean without a success
     * check.
     */
    interface DynamicDeletePresenter extends BasePresenter {
        void dynamicDelete(String token,String post_id);
    }

    interface DynamicDeleteView extends BaseView {
        void dynamicDelete(CommonReultBean commonReultBean);
    }
}
