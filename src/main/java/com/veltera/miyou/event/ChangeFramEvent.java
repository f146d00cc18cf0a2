package com.veltera.miyou.event;

/**
 * Asks the main screen to switch to the tab at position.
 */
public class ChangeFramEvent {

    private int position;
    private boolean messgae;

    public ChangeFramEvent(int position, boolean messgae) {
        this.position = position;
        this.messgae = messgae;
    }

    public int getPosition() {
        return position;
    }

    public boolean getMessgae() {
        return messgae;
    }
}
