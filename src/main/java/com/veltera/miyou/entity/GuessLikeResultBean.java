/*
 * Holds a page of guessed goods with id, title, name, text price and covers, all read-only.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * A page of guessed goods; the price comes as text (fen).
 */
public class GuessLikeResultBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String title;
        private String name;
        /**
         * The price is a String, so it must be parsed before any arithmetic:
         * Long.parseLong("1999") gives 1999 fen, shown as 19.99, while null or non-numeric text
         * throws.
         */
        private String price;
        private List<String> covers;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public List<String> getCovers() {
            return covers;
        }
    }
}
