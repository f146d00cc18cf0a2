package com.veltera.miyou.entity;

/**
 * The wallet balance in fen, as text.
 */
public class GetMoneyBean {

    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
