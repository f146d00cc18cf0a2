/*
 * Holds one size option for a goods item as a string, along with whether the user has selected it;
 * the flag starts false.
 */
package com.telteza.model;

public class SizeBean {
    private String size;
    private boolean goodsIsSelect;

    public boolean getGoodsIsSelect() {
        return goodsIsSelect;
    }

    public void setGoodsIsSelect(boolean goodsIsSelect) {
        this.goodsIsSelect = goodsIsSelect;
    }

    public String getGoodsSize() {
        return size;
    }

    public void setGoodsSize(String goodsSize) {
        this.size = goodsSize;
    }
}
