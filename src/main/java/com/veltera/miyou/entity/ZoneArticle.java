/*
 * Holds a page of a zone's articles, each with id, title, covers, secondarytitle, creation time
 * and view count.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * A page of articles of a zone.
 */
public class ZoneArticle {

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
        private String title;
        private List<String> covers;
        private String secondarytitle;
        /**
         * ctime is a raw long; formatting it is up to the caller.
         */
        private long ctime;
        /**
         * lookNum is an int view counter with no setter.
         */
        private int lookNum;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getCovers() {
            return covers;
        }

        public String getSecondarytitle() {
            return secondarytitle;
        }

        public long getCtime() {
            return ctime;
        }

        public int getLookNum() {
            return lookNum;
        }
    }
}
