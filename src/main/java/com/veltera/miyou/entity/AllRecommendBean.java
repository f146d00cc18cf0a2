/*
 * Holds one cursor page of recommendations: the goods plus nextCursor and hasnext, the paging
 * state a caller reads after each page.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * A cursor page of recommended goods.
 */
public class AllRecommendBean {

    private boolean success;
    /**
     * Elements are ClientGoods, so each row also carries the itemType a multi-type list uses.
     */
    private List<ClientGoods> data;
    private String nextCursor;
    private boolean hasnext;

    public boolean isSuccess() {
        return success;
    }

    public List<ClientGoods> getData() {
        return data;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public boolean isHasnext() {
        return hasnext;
    }
}
