package com.normebex.framework.http.data.account;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of guest/generate-token: the anonymous (guest) token.
 */
public class GenerateTokenData {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
