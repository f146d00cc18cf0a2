/*
 * Gathers everything the home page loads in one reply: goods, recommendation groups, zone cards
 * and banners. The same DataBean is what HomeNewShelvesDataEvent carries to other pages, so they
 * share this one object.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * Reply of index/getIndexData: the home page's goods, recommendations, cards and banners.
 */
public class HomeResultBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Any of these lists may be null when the reply omits it, so check each one separately.
         */
        private List<Goods> goods;
        private List<Recommend> recommendGoods;
        private List<ZoneArticleAll> zoneArticles;
        private List<BannerBean> bannerBeanList;

        public List<Goods> getGoods() {
            return goods;
        }

        public List<Recommend> getRecommendGoods() {
            return recommendGoods;
        }

        public List<ZoneArticleAll> getZoneArticles() {
            return zoneArticles;
        }

        public List<BannerBean> getBannerBeanList() {
            return bannerBeanList;
        }
    }
}
