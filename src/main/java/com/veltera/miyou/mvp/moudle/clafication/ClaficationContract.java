/*
 * Each presenter method starts a request keyed by the token, and each matching view method
 * receives the parsed reply bean. The detail pair's request also carries paging, sort, price range
 * and filter values, all as strings.
 */
package com.veltera.miyou.mvp.moudle.clafication;

import com.veltera.miyou.entity.BrandResultBean;
import com.veltera.miyou.entity.ClaficationResultBean;
import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.mvp.presenter.BasePresenter;
import com.veltera.miyou.mvp.view.BaseView;

/**
 * Presenter and view pairs of the categories, the top brands and a category's goods.
 */
public interface ClaficationContract {

    interface IClaficationPresenter extends BasePresenter {
        void getClafication(String token);
    }

    interface IClaficationView extends BaseView {
        void getClafication(ClaficationResultBean claficationResultBean);
    }

    interface IBrandPresenter extends BasePresenter {
        void getBrand(String token);
    }

    interface IBrandView extends BaseView {
        void getBrand(BrandResultBean brandResultBean);
    }

    interface IGetDetailPresenter extends BasePresenter {
        /**
         * ClaficationDetailPresenter hands all ten values to getGoodsListForWeb in this order, so
         * any rename or reorder must be made in both places.
         */
        void getGetDetail(String token, String position, String size, String sort, String startPrice, String endPrice, String type, String category, String brandId, String minor);
    }

    interface IGetDetailView extends BaseView {
        void getGetDetail(GetGoodsResultBean getGoodsResultBean);
    }
}
