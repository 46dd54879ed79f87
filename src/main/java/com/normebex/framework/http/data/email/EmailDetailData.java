/*
 * Gson model of one bound email account: its address, platform and type, three sync and
 * authorization flags, and the SupportEmailTypesData used for authorization. It also works as a
 * value object. copy() builds a new instance from the current fields, and equals(), hashCode() and
 * toString() all cover the same seven fields, so instances are compared and hashed by content.
 * Because the setters change those fields, an instance must not be modified while it is a HashSet
 * element or HashMap key, or its stored hash goes stale.
 */
package com.normebex.framework.http.data.email;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class EmailDetailData {
    @SerializedName("email_address")
    private String emailAddress;
    @SerializedName("email_platform")
    private String emailPlatform;
    @SerializedName("email_type")
    private String emailType;
    @SerializedName("enabled_email_sync")
    private boolean enabledEmailSync;
    @SerializedName("opened_email_sync_switch")
    private boolean openedEmailSyncSwitch;
    @SerializedName("need_reauthorize")
    private boolean needReauthorize;
    @SerializedName("authorize_params")
    private SupportEmailTypesData authorizeParams;

    /**
     * The no-arg constructor lets Gson create instances through a normal constructor call before
     * it sets the fields.
     */
    public EmailDetailData() {
    }

    /**
     * Shallow copy: the strings and flags are copied by value, but authorizeParams is the same
     * SupportEmailTypesData reference. Changing that object through the copy therefore also
     * changes it in the source.
     */
    public EmailDetailData copy() {
        return new EmailDetailData(emailAddress, emailPlatform, emailType, enabledEmailSync,
                openedEmailSyncSwitch, needReauthorize, authorizeParams);
    }

    public EmailDetailData(String emailAddress, String emailPlatform, String emailType, boolean enabledEmailSync,
                           boolean openedEmailSyncSwitch, boolean needReauthorize, SupportEmailTypesData authorizeParams) {
        this.emailAddress = emailAddress;
        this.emailPlatform = emailPlatform;
        this.emailType = emailType;
        this.enabledEmailSync = enabledEmailSync;
        this.openedEmailSyncSwitch = openedEmailSyncSwitch;
        this.needReauthorize = needReauthorize;
        this.authorizeParams = authorizeParams;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain one.
     * Booleans are compared directly and the nullable fields through Objects.equals, where two
     * nulls count as equal. Whether authorizeParams matches depends on SupportEmailTypesData's own
     * equals. Example: two copies differing only in needReauthorize compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmailDetailData that = (EmailDetailData) o;
        return enabledEmailSync == that.enabledEmailSync &&
                openedEmailSyncSwitch == that.openedEmailSyncSwitch &&
                needReauthorize == that.needReauthorize &&
                java.util.Objects.equals(emailAddress, that.emailAddress) &&
                java.util.Objects.equals(emailPlatform, that.emailPlatform) &&
                java.util.Objects.equals(emailType, that.emailType) &&
                java.util.Objects.equals(authorizeParams, that.authorizeParams);
    }

    public SupportEmailTypesData getAuthorizeParams() {
        return authorizeParams;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEmailPlatform() {
        return emailPlatform;
    }

    public String getEmailType() {
        return emailType;
    }

    /**
     * Hashes the same seven fields that equals compares, so equal instances always get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(emailAddress, emailPlatform, emailType, enabledEmailSync, openedEmailSyncSwitch, needReauthorize, authorizeParams);
    }

    public boolean isEnabledEmailSync() {
        return enabledEmailSync;
    }

    public boolean isNeedReauthorize() {
        return needReauthorize;
    }

    public boolean isOpenedEmailSyncSwitch() {
        return openedEmailSyncSwitch;
    }

    public void setAuthorizeParams(SupportEmailTypesData authorizeParams) {
        this.authorizeParams = authorizeParams;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmailPlatform(String emailPlatform) {
        this.emailPlatform = emailPlatform;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }

    public void setEnabledEmailSync(boolean enabledEmailSync) {
        this.enabledEmailSync = enabledEmailSync;
    }

    public void setNeedReauthorize(boolean needReauthorize) {
        this.needReauthorize = needReauthorize;
    }

    public void setOpenedEmailSyncSwitch(boolean openedEmailSyncSwitch) {
        this.openedEmailSyncSwitch = openedEmailSyncSwitch;
    }

    /**
     * A null string prints as 'null' inside the quotes, and authorizeParams is rendered by its own
     * toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EmailDetailData{");
        sb.append("emailAddress='").append(this.emailAddress).append('\'').append(", ");
        sb.append("emailPlatform='").append(this.emailPlatform).append('\'').append(", ");
        sb.append("emailType='").append(this.emailType).append('\'').append(", ");
        sb.append("enabledEmailSync=").append(this.enabledEmailSync).append(", ");
        sb.append("openedEmailSyncSwitch=").append(this.openedEmailSyncSwitch).append(", ");
        sb.append("needReauthorize=").append(this.needReauthorize).append(", ");
        sb.append("authorizeParams=").append(this.authorizeParams).append('}');
        return sb.toString();
    }
}
