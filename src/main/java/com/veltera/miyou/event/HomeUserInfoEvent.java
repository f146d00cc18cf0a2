package com.veltera.miyou.event;

/**
 * Posted when the signed-in user changes (sign-in on the login page): the screens reload the user.
 */
public class HomeUserInfoEvent {

    private boolean messgae;

    public HomeUserInfoEvent(boolean messgae) {
        this.messgae = messgae;
    }

    public boolean getMessgae() {
        return messgae;
    }
}
