/*
 * Holds recommended designers or brands as id, image and name entries.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * Recommended designers (type 2) or brands (type 3).
 */
public class TypeDesignerResultBean {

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
         * The same id field serves both kinds, so the caller must know which kind it asked for.
         */
        private int id;
        private String image;
        private String name;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }
}
