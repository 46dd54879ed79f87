/*
 * Gson-mapped response with a module md5 and a download URL under the key "zip_url", serialized
 * through IHybridData.toJsonStr; it has plain accessors only.
 */
package com.branebex.webView.internal.data;

import com.google.gson.annotations.SerializedName;

import com.branebex.webView.model.IHybridData;

public class WebInitialedResponseData extends IHybridData {

    /**
     * 模块md5
     */
    private @SerializedName("md5")
    String md5;

    /**
     * 模块下载地址
     */
    private @SerializedName("zip_url")
    String zipUrl;

    public String getMd5() {
        return md5;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }
}
