/*
 * Holds the top-brand reply: a success flag and a list of entries, each with a type, a brand id
 * and a cover. Type decides what opening the entry does.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * The top brands; type "0" opens the brand's goods, "1" its page.
 */
public class BrandResultBean {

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
         * Type is a String, so compare it as text ("0", "1") and not as an int; a missing value is
         * null.
         */
        private String type;
        private int clientBrandId;
        private String cover;

        public String getType() {
            return type;
        }

        public int getClientBrandId() {
            return clientBrandId;
        }

        /**
         * clientBrandId and cover are the only fields with setters; type stays as it was read.
         */
        public void setClientBrandId(int clientBrandId) {
            this.clientBrandId = clientBrandId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
