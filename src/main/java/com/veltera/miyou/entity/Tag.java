/*
 * Places one goods item on a dynamic's picture by x and y, with its goodsId, the Goods itself and
 * a title. It is Serializable together with DataBean.
 */
package com.veltera.miyou.entity;

import java.io.Serializable;

/**
 * A goods tag on a dynamic's picture, at x/y percent.
 */
public class Tag implements Serializable {

    private long goodsId;
    private Goods goods;
    private String title;
    /**
     * With x as a percent, x = 25.0 on an 800-pixel-wide picture lands at 200 pixels.
     */
    private double x;
    private double y;

    public long getGoodsId() {
        return goodsId;
    }

    public Goods getGoods() {
        return goods;
    }

    public String getTitle() {
        return title;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
