/*
 * Request body, set once by its constructor, that sends an email type and a code as email_type and
 * code.
 */
package com.normebex.framework.http.params.accounts;

import com.google.gson.annotations.SerializedName;

public class OAuthParams {
    @SerializedName("email_type")
    private String emailType;
    @SerializedName("code")
    private String code;

    public OAuthParams(String emailType, String code) {
        this.emailType = emailType;
        this.code = code;
    }
}
