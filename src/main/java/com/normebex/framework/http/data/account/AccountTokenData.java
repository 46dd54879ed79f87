/*
 * Gson model of a token reply: the outer object holds one "token" object, whose four strings are
 * the access token, refresh token, scope and token type.
 */
package com.normebex.framework.http.data.account;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of oauth/token and oauth/refresh-token: the token set under "token".
 */
public class AccountTokenData {
    @SerializedName("token")
    private TokenData token;

    public TokenData getToken() {
        return token;
    }

    /**
     * Static, so Gson can build it without an outer AccountTokenData; each getter returns null
     * when its key is missing from the reply.
     */
    public static class TokenData {
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("refresh_token")
        private String refreshToken;
        @SerializedName("scope")
        private String scope;
        @SerializedName("token_type")
        private String tokenType;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getScope() {
            return scope;
        }

        public String getTokenType() {
            return tokenType;
        }
    }
}
