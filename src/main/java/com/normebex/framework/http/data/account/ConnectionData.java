package com.normebex.framework.http.data.account;

import com.google.gson.annotations.SerializedName;

/**
 * One identity connection: the provider and the user name it is known by there.
 */
public class ConnectionData {
    @SerializedName("provider")
    private String provider;
    @SerializedName("username")
    private String username;

    public String getProvider() {
        return provider;
    }

    public String getUsername() {
        return username;
    }
}
