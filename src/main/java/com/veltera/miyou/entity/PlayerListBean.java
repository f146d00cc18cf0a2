/*
 * A fixed row of the player list, set once through the constructor and read-only afterwards.
 */
package com.veltera.miyou.entity;

/**
 * A row of the player list.
 */
public class PlayerListBean {

    private String url;
    /**
     * img is an int, not a string like url.
     */
    private int img;
    private String title;

    public PlayerListBean(String url, int img, String title) {
        this.url = url;
        this.img = img;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
