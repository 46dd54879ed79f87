/*
 * Carries a single flag telling whether a login grant succeeded.
 */
package com.normebex.framework.event;

public class GoogleGrantEvent {

    public boolean isLoginGrantSuccess;

    public GoogleGrantEvent(boolean isLoginGrantSuccess) {
        this.isLoginGrantSuccess = isLoginGrantSuccess;
    }

    public boolean isLoginGrantSuccess() {
        return isLoginGrantSuccess;
    }
}
