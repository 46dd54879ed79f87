/*
 * Gson model of the bound email accounts, split into primary and others lists inside an "emails"
 * object, plus the supported email types as SupportEmailTypesData entries. Each list and the
 * nested object is null when its JSON key is absent. The getters return the stored list itself,
 * not a copy.
 */
package com.normebex.framework.http.data.email;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllBindEmailsData {
    @SerializedName("emails")
    private EmailsData emailsData;
    @SerializedName("support_email_types")
    private List<SupportEmailTypesData> supportEmailTypes;

    public EmailsData getEmailsData() {
        return emailsData;
    }

    public List<SupportEmailTypesData> getSupportEmailTypes() {
        return supportEmailTypes;
    }

    public void setEmailsData(EmailsData emailsData) {
        this.emailsData = emailsData;
    }

    public void setSupportEmailTypes(List<SupportEmailTypesData> supportEmailTypes) {
        this.supportEmailTypes = supportEmailTypes;
    }

    public static class EmailsData {

        @SerializedName("others")
        private List<EmailDetailData> others;
        /**
         * primary is a list, not a single entry, so it may hold zero or several accounts.
         */
        @SerializedName("primary")
        private List<EmailDetailData> primary;

        public List<EmailDetailData> getOthers() {
            return others;
        }

        public List<EmailDetailData> getPrimary() {
            return primary;
        }

        public void setOthers(List<EmailDetailData> others) {
            this.others = others;
        }

        public void setPrimary(List<EmailDetailData> primary) {
            this.primary = primary;
        }
    }
}
