package com.veltera.miyou.event;

/**
 * Asks the main screen to switch to tab i.
 */
public class ChangeFramEvent {

    private int i;
    private boolean messgae;

    public ChangeFramEvent(int i, boolean messgae) {
        this.i = i;
        this.messgae = messgae;
    }

    public int getI() {
        return i;
    }

    public boolean getMessgae() {
        return messgae;
    }
}
