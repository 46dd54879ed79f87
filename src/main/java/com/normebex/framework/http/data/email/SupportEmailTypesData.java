package com.normebex.framework.http.data.email;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A mailbox platform that email sync supports (e.g. gmail, outlook) and the OAuth scopes it asks.
 */
public class SupportEmailTypesData {
    @SerializedName("name")
    private String name;
    @SerializedName("scopes")
    private List<String> scopes;

    public String getName() {
        return name;
    }

    public List<String> getScopes() {
        return scopes;
    }
}
