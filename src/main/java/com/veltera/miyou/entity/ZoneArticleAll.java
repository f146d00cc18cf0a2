/*
 * A home card with the same id, title, secondarytitle and covers as ZoneArticle.DataBean, but
 * without ctime or lookNum. It is top-level because HomeResultBean lists it.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * A fashion card of the home page.
 */
public class ZoneArticleAll {

    private int id;
    private String title;
    private String secondarytitle;
    private List<String> covers;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondarytitle() {
        return secondarytitle;
    }

    public List<String> getCovers() {
        return covers;
    }
}
