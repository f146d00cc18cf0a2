package com.veltera.miyou.entity;

/**
 * The reply of subordinate/getAllBrandList.
 */
public class AllBrandListBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
