/*
 * A mutable entry of a filter list; check records whether the entry is currently selected.
 */
package com.veltera.miyou.entity;

/**
 * An entry of a filter pop-up.
 */
public class FilterItemListBean {

    private int id;
    private String name;
    /**
     * Starts false, so a new entry is unselected until setCheck(true).
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
