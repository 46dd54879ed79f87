/*
 * Builds the JSON body for a token request, with every value nested under a params object. Each
 * outer constructor forwards to the matching inner constructor. The four-argument form sends
 * client id, code, code verifier and redirect URI. The two-argument form sends client id and
 * refresh token, and the three-argument form also sends a mobile device id. Fields a constructor
 * does not set stay null, and Gson's default settings leave null fields out of the JSON.
 */
package com.normebex.framework.http.params.accounts;

import com.google.gson.annotations.SerializedName;

public class AccountTokenParam {
    @SerializedName("params")
    private ParamsParams params;

    public ParamsParams getParams() {
        return params;
    }

    public void setParams(ParamsParams params) {
        this.params = params;
    }


    public AccountTokenParam(String clientId, String code, String codeVerifier, String redirectUri) {
        this.params = new ParamsParams(clientId, code, codeVerifier, redirectUri);
    }

    public static class ParamsParams {
        @SerializedName("client_id")
        private String clientId;
        @SerializedName("code")
        private String code;
        /**
         * Set only by the two refresh token constructors; no getter or setter exposes it.
         */
        @SerializedName("refresh_token")
        private String refreshToken;
        @SerializedName("redirect_uri")
        private String redirectUri;
        @SerializedName("code_verifier")
        private String codeVerifier;
        /**
         * Sent as mobile_device_id and set only by the three-argument constructor.
         */
        @SerializedName("mobile_device_id")
        private String appUserDeviceId;

        public String getClientId() {
            return clientId;
        }

        public String getCode() {
            return code;
        }

        public String getCodeVerifier() {
            return codeVerifier;
        }

        public String getRedirectUri() {
            return redirectUri;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCodeVerifier(String codeVerifier) {
            this.codeVerifier = codeVerifier;
        }

        public void setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
        }

        /**
         * Authorization code form; refreshToken and appUserDeviceId stay null.
         */
        public ParamsParams(String clientId, String code, String codeVerifier, String redirectUri) {
            this.clientId = clientId;
            this.code = code;
            this.codeVerifier = codeVerifier;
            this.redirectUri = redirectUri;
        }

        /**
         * Refresh form without a device id, so mobile_device_id is left null.
         */
        public ParamsParams(String clientId, String refreshToken) {
            this.clientId = clientId;
            this.refreshToken = refreshToken;
            this.refreshToken = refreshToken;
        }

        public ParamsParams(String clientId, String refreshToken, String appUserDeviceId) {
            this.clientId = clientId;
            this.refreshToken = refreshToken;
            this.appUserDeviceId = appUserDeviceId;
        }
    }


    public AccountTokenParam(String clientId, String refreshToken) {
        this.params = new ParamsParams(clientId, refreshToken);
    }

    public AccountTokenParam(String clientId, String refreshToken, String appUserDeviceId) {
        this.params = new ParamsParams(clientId, refreshToken, appUserDeviceId);
    }


}
