/*
 * Holds a width and a height in pixels, set once by the constructor and never changed.
 */
package com.veltera.miyou.entity;

/**
 * The window's size in pixels.
 */
public class WindowsEntity {

    private int width;
    private int height;

    /**
     * Nothing checks the values, so zero or negative sizes are kept as given.
     */
    public WindowsEntity(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
