/*
 * Pairs a boolean, messgae, with a page of goods results; both fields are private and only the
 * constructor sets them.
 */
package com.veltera.miyou.event;

import com.veltera.miyou.entity.GetGoodsResultBean;

/**
 * Carries a page of new goods.
 */
public class NewShelvesDataEvent {

    private boolean messgae;
    private GetGoodsResultBean getGoodsResultBean;

    public NewShelvesDataEvent(boolean messgae, GetGoodsResultBean getGoodsResultBean) {
        this.messgae = messgae;
        this.getGoodsResultBean = getGoodsResultBean;
    }
}
