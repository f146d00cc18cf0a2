/*
 * Groups the presenter and view interfaces for the home screens into pairs. Each presenter
 * interface extends BasePresenter with one request method taking string arguments. Each matching
 * view extends BaseView with one method of the same name that receives the response bean. The
 * presenters in this package call that view method from onNext once a response arrives.
 */
package com.veltera.miyou.mvp.moudle.home;

import com.veltera.miyou.entity.AllRecommendBean;
import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.entity.GuessLikeResultBean;
import com.veltera.miyou.entity.HaitaoBrandBean;
import com.veltera.miyou.entity.HomeResultBean;
import com.veltera.miyou.entity.ZoneArticle;
import com.veltera.miyou.mvp.presenter.BasePresenter;
import com.veltera.miyou.mvp.view.BaseView;

public interface HomeContract {

    interface IHomeAllPresenter extends BasePresenter {

        void getHomeAll(String token);
    }

    interface IHomeAllView extends BaseView {

        void getHomeAll(HomeResultBean homeResult);
    }

    interface IHaitaoBrandPresenter extends BasePresenter {

        void getHaitaoBrand(String token);
    }

    interface IHaitaoBrandView extends BaseView {

        void getHaitaoBrand(HaitaoBrandBean haitaoBrandBean);

    }

    interface INewShelvesPresenter extends BasePresenter {

        /**
         * The parameter names here differ from those in getGoodsListForWebPresenter. That class
         * treats the eight strings as access_token, offset, limit, order_by, start_price,
         * end_price, category_id and search_goods_name, so position, not name, decides what each
         * argument means.
         */
        void getNewShelves(String lang, String access_token, String page_size, String cat_id, String startPrice, String endPrice, String brand_id, String keywords);
    }

    interface INewShelvesView extends BaseView {

        void getNewShelves(GetGoodsResultBean getGoodsResultBean);


    }

    /**
     * Shares AllRecommendBean with IAllRecommendView, so the backcom and all-recommend views
     * receive the same response type.
     */
    interface IBackcomView extends BaseView {

        void getBackcom(AllRecommendBean allRecommendBean);


    }

    interface IBackcomPresenter extends BasePresenter {

        void getBackcom(String access_token, String id, String cursor, String size);
    }

    interface IGuessLikePresenter extends BasePresenter {

        void getGuessLike(String token, String position, String size);
    }

    interface IGuessLikeView extends BaseView {

        void getGuessLike(GuessLikeResultBean guessLikeResultBean);


    }

    interface IArticlesPresenter extends BasePresenter {

        void getArticles(String access_token);


    }

    interface IArticlesView extends BaseView {

        void getArticles(ZoneArticle zoneArticle);

    }


    interface IAllRecommendView extends BaseView {

        void getAllRecommend(AllRecommendBean allRecommendbean);


    }

    interface IAllRecommendPresenter extends BasePresenter {

        /**
         * The five strings are forwarded to the API's getBackcom in this order.
         */
        void getAllRecommend(String token ,String id , String position , String size ,String cursor);


    }

}
