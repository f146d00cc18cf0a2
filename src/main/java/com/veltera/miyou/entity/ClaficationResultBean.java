/*
 * Holds the category reply: a success flag and a list of entries with id, name and image, all
 * read-only.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * The goods categories.
 */
public class ClaficationResultBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * Image is kept as a plain string; it is never checked here.
         */
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
