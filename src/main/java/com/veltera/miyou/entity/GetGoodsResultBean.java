/*
 * Holds a goods page reply: a success flag and a list of goods with id, name, title, price and
 * covers, all read-only.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * A page of goods (goods lists, brand and designer goods).
 */
public class GetGoodsResultBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The id is a long here, unlike the int ids of the category and brand entries.
         */
        private long id;
        private String name;
        private String title;
        /**
         * Price is a whole number (long), while GuessLikeResultBean carries its price as text.
         */
        private long price;
        private List<String> covers;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public long getPrice() {
            return price;
        }

        public List<String> getCovers() {
            return covers;
        }
    }
}
