package com.veltera.miyou.entity;

/**
 * The plain reply of an action.
 */
public class CommonReultBean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
