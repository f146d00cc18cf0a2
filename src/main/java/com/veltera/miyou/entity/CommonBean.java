package com.veltera.miyou.entity;

/**
 * The plain reply of a comment action.
 */
public class CommonBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
