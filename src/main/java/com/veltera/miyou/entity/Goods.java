package com.veltera.miyou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A goods item (price in fen); more is the screen's own flag for the "more" cell.
 */
public class Goods implements Serializable {

    private long id;
    private String name;
    private String title;
    private long price;
    private List<String> covers;
    private boolean more;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public long getPrice() {
        return price;
    }

    public List<String> getCovers() {
        return covers;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
