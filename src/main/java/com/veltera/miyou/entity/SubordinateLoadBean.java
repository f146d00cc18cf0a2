/*
 * Holds the page of one designer or brand: identity, several text blocks, images, counters and
 * whether the reader follows it. Everything is read-only.
 */
package com.veltera.miyou.entity;

/**
 * A designer's or brand's page.
 */
public class SubordinateLoadBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * The field name is used as it stands; it must match the reply's key for the value to be
         * filled.
         */
        private String goodAtIntorduction;
        private String introduce;
        private String content;
        private String image;
        private String icon;
        /**
         * attNum and dynamicNum are plain counters with no setters, so a follow action does not
         * change them here.
         */
        private int attNum;
        private int dynamicNum;
        /**
         * Read-only: no setter exists to flip it after a follow.
         */
        private boolean focus;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGoodAtIntorduction() {
            return goodAtIntorduction;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getIcon() {
            return icon;
        }

        public int getAttNum() {
            return attNum;
        }

        public int getDynamicNum() {
            return dynamicNum;
        }

        public boolean isFocus() {
            return focus;
        }
    }
}
