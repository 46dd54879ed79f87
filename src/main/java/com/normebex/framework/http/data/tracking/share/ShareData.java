/*
 * Carries a default share title and URL that Gson decodes from default_title and default_url;
 * either field stays null when the JSON omits its key, so callers must check.
 */
package com.normebex.framework.http.data.tracking.share;

import com.google.gson.annotations.SerializedName;

public class ShareData {
    @SerializedName("default_title")
    private String defaultTitle;
    @SerializedName("default_url")
    private String defaultUrl;

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }
}
