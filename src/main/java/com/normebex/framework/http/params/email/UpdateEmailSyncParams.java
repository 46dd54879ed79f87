/*
 * Wraps a list of EmailParams under the emails key; the constructor stores the caller's own list,
 * not a copy.
 */
package com.normebex.framework.http.params.email;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateEmailSyncParams {
    @SerializedName("emails")
    private List<EmailParams> emails;

    public UpdateEmailSyncParams(List<EmailParams> emails) {
        this.emails = emails;
    }

    public List<EmailParams> getEmails() {
        return emails;
    }

    public void setEmails(List<EmailParams> emails) {
        this.emails = emails;
    }
}
