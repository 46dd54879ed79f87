package com.normebex.framework.event;

/**
 * Carries no fields; receivers act on the event type alone.
 */
public class AccountChangePasswordEvent {
    public AccountChangePasswordEvent() {

    }

}
