/*
 * Carries the email address of an account whose sync succeeded.
 */
package com.normebex.framework.event;

public class GMailSyncSuccess {

    public String emailAddress;

    public GMailSyncSuccess(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
