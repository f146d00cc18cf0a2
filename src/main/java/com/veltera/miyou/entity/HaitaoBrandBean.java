/*
 * Holds the overseas-brand reply: a success flag and entries of id and cover.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * The overseas brands.
 */
public class HaitaoBrandBean {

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
         * Entries have no name, only an id and a cover string.
         */
        private int id;
        private String cover;

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }
    }
}
