/*
 * Gson-mapped request carrying a platform name and a payload string, exposed through plain getters
 * and setters that do no validation.
 */
package com.normebex.framework.http.data.connector;

import com.google.gson.annotations.SerializedName;

public class ConnectorCaReqData {
    // 第三方平台名称
    @SerializedName("platform_name")
    private String platformName;
    /**
     * The payload is kept as a single string, and no encoding or inner structure is applied here.
     */
    @SerializedName("payload")
    private String payload;

    public String getPayload() {
        return payload;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
