package com.veltera.miyou.entity;

/**
 * A recommended goods group of the home page.
 */
public class Recommend {

    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
