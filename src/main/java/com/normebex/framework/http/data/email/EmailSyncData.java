/*
 * Gson model of the sync state of one email address, whose status string is checked against the
 * STATUS_ constants to decide whether a view should show.
 */
package com.normebex.framework.http.data.email;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class EmailSyncData {

    /**
     * These are the status values listed in the status field's comment. Only STATUS_NONE is
     * checked in this class.
     */
    public static final String STATUS_NONE = "none";
    public static final String STATUS_UNBIND = "unbind";
    public static final String STATUS_SWITCH_OFF = "switch_off";
    public static final String STATUS_MESSAGE = "message";

    @SerializedName("email_address")
    private String emailAddress;
    @SerializedName("email_platform")
    private String emailPlatform;
    @SerializedName("status")
    private String status; // none、unbind、switch_off、message

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEmailPlatform() {
        return emailPlatform;
    }

    public String getStatus() {
        return status;
    }

    /**
     * True for any non-empty status other than "none", including values that are not among the
     * constants. Examples: null or "" gives false, "none" gives false, and "unbind" or "message"
     * gives true.
     */
    public boolean isShowViewOriginEmailView() {
        return !TextUtils.isEmpty(status) && !STATUS_NONE.equals(status);
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmailPlatform(String emailPlatform) {
        this.emailPlatform = emailPlatform;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
