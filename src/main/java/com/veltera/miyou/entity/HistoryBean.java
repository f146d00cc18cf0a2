package com.veltera.miyou.entity;

import java.util.List;
import java.util.Map;

/**
 * The browsing record: goods by date.
 */
public class HistoryBean {

    private boolean success;
    private Map<String, List<ClientGoods>> data;

    public boolean isSuccess() {
        return success;
    }
}
