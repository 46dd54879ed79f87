/*
 * Request body nesting an email address and a scene string under the email key. Its inner
 * EmailParams is a separate type from the email package's class of the same name.
 */
package com.normebex.framework.http.params.devices;

import com.google.gson.annotations.SerializedName;

public class EmailBindParams {
    @SerializedName("email")
    private EmailParams email;

    public EmailBindParams(EmailParams params) {
        this.email = params;
    }

    public static class EmailParams {
        @SerializedName("scene")
        private String scene;
        @SerializedName("email_address")
        private String emailAddress;

        /**
         * The first argument fills scene.
         */
        public EmailParams(String scence, String emailAddress) {
            this.scene = scence;
            this.emailAddress = emailAddress;
        }
    }

    public EmailParams getEmail() {
        return email;
    }

    public void setEmail(EmailParams email) {
        this.email = email;
    }
}
