/*
 * Pairs each library request with its callback. The presenter method takes the token and query
 * values, all as strings, and the matching view method receives the parsed reply bean.
 */
package com.veltera.miyou.mvp.moudle.book;

import com.veltera.miyou.entity.BookTitleBean;
import com.veltera.miyou.entity.ZoneArticle;
import com.veltera.miyou.mvp.presenter.BasePresenter;
import com.veltera.miyou.mvp.view.BaseView;

/**
 * Presenter and view pairs of the library: its zones and each zone's articles.
 */
public interface BookContract {

    interface IZoneTitlePresenter extends BasePresenter {
        void getZoneTitle(String token);
    }

    interface IZoneTitleView extends BaseView {
        void getZoneTitle(BookTitleBean bookTitleBean);
    }

    interface IZonecontentPresenter extends BasePresenter {
        /**
         * zoneId, position and size stay strings and the presenter passes them on without parsing
         * them.
         */
        void getZonecontent(String token, String zoneId, String position, String size);
    }

    interface IZonecontentView extends BaseView {
        void getZonecontent(ZoneArticle zoneArticle);
    }
}
