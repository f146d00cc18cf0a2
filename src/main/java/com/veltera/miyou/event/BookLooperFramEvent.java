package com.veltera.miyou.event;

/**
 * Tells the book tab to refresh its pages.
 */
public class BookLooperFramEvent {

    private boolean messgae;

    public BookLooperFramEvent(boolean messgae) {
        this.messgae = messgae;
    }

    public boolean getMessgae() {
        return messgae;
    }
}
