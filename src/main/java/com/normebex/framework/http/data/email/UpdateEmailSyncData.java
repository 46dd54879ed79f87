/*
 * Gson model of an email sync update result that splits accounts into failed and succeeded lists,
 * whose entries reuse the EmailParams type. Either list is null when its key is absent from the
 * JSON, so callers should check it before iterating.
 */
package com.normebex.framework.http.data.email;

import com.google.gson.annotations.SerializedName;

import com.normebex.framework.http.params.email.EmailParams;

import java.util.List;

public class UpdateEmailSyncData {
    @SerializedName("failed_emails")
    private List<EmailParams> failedEmails;
    @SerializedName("succeed_emails")
    private List<EmailParams> succeedEmails;

    public List<EmailParams> getFailedEmails() {
        return failedEmails;
    }

    public List<EmailParams> getSucceedEmails() {
        return succeedEmails;
    }

    public void setFailedEmails(List<EmailParams> failedEmails) {
        this.failedEmails = failedEmails;
    }

    public void setSucceedEmails(List<EmailParams> succeedEmails) {
        this.succeedEmails = succeedEmails;
    }
}
