package com.veltera.miyou.view.popupwindow;

/**
 * One entry of a drop-down list opened by SpinnerWindowUtils.
 */
public class SpinnerTextObject {

    private final String text;

    public SpinnerTextObject(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
