/*
 * Serializable so it can travel as an Intent extra; VideoPlayActivity uses width and height as the
 * overlay's layout size and x and y as its left and top margins.
 */
package com.telteza.player;

import java.io.Serializable;

/**
 * 叠加在视频上的图片：地址及位置、大小（像素）
 */
public class ImageWidgetInfoObj implements Serializable {

    private String url;
    private int x;
    private int y;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
