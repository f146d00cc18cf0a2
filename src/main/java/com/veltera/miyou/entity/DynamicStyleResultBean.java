/*
 * Holds the style list reply: a success flag and id and name entries.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * The styles dynamics are filed under.
 */
public class DynamicStyleResultBean {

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
         * Unlike most DataBeans here, entries can also be created directly with an id and a name,
         * besides being read from a reply.
         */
        public DataBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
