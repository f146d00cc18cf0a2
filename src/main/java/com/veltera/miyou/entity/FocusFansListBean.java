/*
 * Holds one cursor page of users: the entries plus nextCursor and hasnext for paging. Each entry
 * is display data only.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * A cursor page of followed users or fans.
 */
public class FocusFansListBean {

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

    /**
     * Entries carry no id, only icon, name and desc, so nothing here identifies the user.
     */
    public static class DataBean {

        private String icon;
        private String name;
        private String desc;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
