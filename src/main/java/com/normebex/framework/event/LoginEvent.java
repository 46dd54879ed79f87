/*
 * Carries one final login flag.
 */
package com.normebex.framework.event;

public class LoginEvent {


    public final boolean isLogined;

    public LoginEvent(boolean isLogined) {
        this.isLogined = isLogined;
    }
}
