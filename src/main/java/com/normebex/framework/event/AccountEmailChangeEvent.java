/*
 * Carries a new email address and whether it is verified.
 */
package com.normebex.framework.event;

public class AccountEmailChangeEvent {

    public String email;
    public boolean isEmailVerified;

    public AccountEmailChangeEvent(String email, boolean isEmailvarified) {
        this.email = email;
        this.isEmailVerified = isEmailvarified;
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }
}
