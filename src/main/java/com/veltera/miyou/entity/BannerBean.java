package com.veltera.miyou.entity;

/**
 * A home banner; type "3" opens the article thirdId.
 */
public class BannerBean {

    private String image;
    private String type;
    private int thirdId;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public int getThirdId() {
        return thirdId;
    }
}
