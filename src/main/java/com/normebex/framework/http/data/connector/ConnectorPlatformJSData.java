/*
 * Gson model holding a version string and a payload string, both stored and returned unchanged by
 * plain accessors.
 */
package com.normebex.framework.http.data.connector;

import com.google.gson.annotations.SerializedName;

public class ConnectorPlatformJSData {
    /**
     * The version stays as text and is never compared or parsed in this class.
     */
    @SerializedName("version")
    private String version;
    @SerializedName("payload")
    private String payload;

    public String getPayload() {
        return payload;
    }

    public String getVersion() {
        return version;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
