/*
 * Request body pairing a provider name with the code and state values for an identity connection;
 * the constructor takes state before code.
 */
package com.normebex.framework.http.params.accounts;

import com.google.gson.annotations.SerializedName;

public class IdentityConnectionsParams {
    @SerializedName("provider")
    private String provider;
    @SerializedName("code")
    private String code;
    @SerializedName("state")
    private String state;

    public IdentityConnectionsParams(String provider, String state, String code) {
        this.provider = provider;
        this.state = state;
        this.code = code;
    }
}
