package com.veltera.miyou.event;

/**
 * Posted when the user signs out on the settings page.
 */
public class LoginOutStatusEvent {

    private boolean messgae;

    public LoginOutStatusEvent(boolean messgae) {
        this.messgae = messgae;
    }

    public boolean getMessgae() {
        return messgae;
    }
}
