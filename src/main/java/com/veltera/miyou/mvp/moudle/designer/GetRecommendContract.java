/*
 * Groups, in presenter and view pairs, the interfaces for the designer, designer goods,
 * subordinate detail, brand goods and getHomeHaitao screens. Each presenter method starts a
 * request from string arguments, and the paired view method receives the parsed bean. Failures
 * reach the views through showFailedError, which comes from BaseView.
 */
package com.veltera.miyou.mvp.moudle.designer;

import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.entity.SubordinateLoadBean;
import com.veltera.miyou.entity.TypeDesignerResultBean;
import com.veltera.miyou.mvp.presenter.BasePresenter;
import com.veltera.miyou.mvp.view.BaseView;

public interface GetRecommendContract {

    interface IDesignerPresenter extends BasePresenter {
        void getDesigner(String token, String type);
    }

    interface IDesignerView extends BaseView {
        void getDesigner(TypeDesignerResultBean typeDesignerResultBean);
    }

    /**
     * All ten filters are strings, page and pageSize included, so callers format numbers
     * themselves; GetDesignerGoodsPresenter forwards them in this order.
     */
    interface IGoodsBySidsPresenter extends BasePresenter {
        void getGoodsBySids(String token, String sid, String page, String pageSize, String orderby,
                            String low, String high, String type, String category, String minor);
    }

    interface IGoodsBySidsView extends BaseView {
        void getGoodsBySids(GetGoodsResultBean getGoodsResultBean);
    }

    interface IDSubordinateDetailPresenter extends BasePresenter {
        void getSubordinateDetail(String token, String id);
    }

    interface ISubordinateDetailView extends BaseView {
        void getSubordinateDetail(SubordinateLoadBean subordinateLoadBean);
    }

    /**
     * Same parameter list and result bean as IHomeHaitaoPresenter; BrandGoodsPresenter and
     * HomeHaitaoPresenter differ mainly in which API method they call.
     */
    interface IBrandGoodsPresenter extends BasePresenter {
        void getBrandGoods(String token, String page, String pageSize, String orderby, String low, String high, String categories);
    }

    interface IBrandGoodsView extends BaseView {
        void getBrandGoods(GetGoodsResultBean getGoodsResultBean);
    }

    interface IHomeHaitaoPresenter extends BasePresenter {
        void getHomeHaitao(String token, String page, String pageSize, String orderby, String low, String high, String categories);
    }

    interface IHomeHaitaoView extends BaseView {
        void getHomeHaitao(GetGoodsResultBean getGoodsResultBean);
    }

}
