/*
 * Carries the home page's DataBean to other pages together with a boolean flag. Both values are
 * fixed by the constructor.
 */
package com.veltera.miyou.event;

import com.veltera.miyou.entity.HomeResultBean;

/**
 * Carries the home page's data to the new-shelves pages.
 */
public class HomeNewShelvesDataEvent {

    private boolean messgae;
    /**
     * The same object the home page holds, not a copy made here, so a change made by a receiver is
     * shared.
     */
    private HomeResultBean.DataBean dataBean;

    public HomeNewShelvesDataEvent(boolean messgae, HomeResultBean.DataBean dataBean) {
        this.messgae = messgae;
        this.dataBean = dataBean;
    }

    public boolean getMessgae() {
        return messgae;
    }

    public HomeResultBean.DataBean getDataBean() {
        return dataBean;
    }
}
