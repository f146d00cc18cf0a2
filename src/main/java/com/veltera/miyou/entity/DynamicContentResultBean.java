/*
 * Holds one cursor page of dynamics: the entries plus nextCursor and hasnext for paging. Each
 * entry has its id, the id, icon and name of whoever posted it, its text, its picture strings and
 * its like state.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * A cursor page of dynamics.
 */
public class DynamicContentResultBean {

    private boolean success;
    private List<DataBean> data;
    private String nextCursor;
    private boolean hasnext;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public boolean isHasnext() {
        return hasnext;
    }

    public static class DataBean {

        private int id;
        private int thirdId;
        /**
         * Type is an int here, unlike the String type of banners and brands.
         */
        private int type;
        /**
         * supportNum and support are the only fields with setters, the pair a like changes;
         * updating one without the other leaves count and flag out of step.
         */
        private int supportNum;
        private boolean support;
        /**
         * A list of strings that may be null or empty when the reply has none.
         */
        private List<String> banners;
        private String thirdIcon;
        private String thirdName;
        private String content;

        public int getId() {
            return id;
        }

        public int getThirdId() {
            return thirdId;
        }

        public int getType() {
            return type;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public boolean isSupport() {
            return support;
        }

        public void setSupport(boolean support) {
            this.support = support;
        }

        public List<String> getBanners() {
            return banners;
        }

        public String getThirdIcon() {
            return thirdIcon;
        }

        public String getThirdName() {
            return thirdName;
        }

        public String getContent() {
            return content;
        }
    }
}
