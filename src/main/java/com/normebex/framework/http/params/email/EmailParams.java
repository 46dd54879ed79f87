/*
 * One email entry for a sync settings update, sending the address and whether its sync switch is
 * on; UpdateEmailSyncParams sends a list of these.
 */
package com.normebex.framework.http.params.email;

import com.google.gson.annotations.SerializedName;

public class EmailParams {
    @SerializedName("email_address")
    private String emailAddress;
    /**
     * A primitive boolean, so Gson always writes it, false included, while a null address would be
     * left out.
     */
    @SerializedName("opened_email_sync_switch")
    private boolean openedEmailSyncSwitch;

    public EmailParams(String emailAddress, boolean openedEmailSyncSwitch) {
        this.emailAddress = emailAddress;
        this.openedEmailSyncSwitch = openedEmailSyncSwitch;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public boolean isOpenedEmailSyncSwitch() {
        return openedEmailSyncSwitch;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setOpenedEmailSyncSwitch(boolean openedEmailSyncSwitch) {
        this.openedEmailSyncSwitch = openedEmailSyncSwitch;
    }
}
