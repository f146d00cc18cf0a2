/*
 * Holds a brand-list reply as plain data: a success flag and a list of id and name pairs. It has
 * no constructor or setters, so its fields keep their defaults (false, null) unless set
 * reflectively.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * The reply of subordinate/getAllBrandList: every brand.
 */
public class AllBrandListBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the held list itself, or null when the reply had none.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
