package com.normebex.framework.http.data.account;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of email/oauth: the mailbox that was bound.
 */
public class BindGMailScanData {
    @SerializedName("email_address")
    private String email_address;

    public String getEmail_address() {
        return email_address;
    }
}
