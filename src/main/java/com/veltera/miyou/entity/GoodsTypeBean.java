/*
 * Holds the goods-type reply: a success flag and a list of id and name pairs.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * The goods types under a category or maker.
 */
public class GoodsTypeBean {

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
         * The id is an int and is not checked here.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
