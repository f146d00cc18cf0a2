package com.veltera.miyou.entity;

/**
 * The plain reply of an action.
 */
public class CommonReultBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
