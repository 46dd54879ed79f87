/*
 * Gson-mapped pair of a module's md5 and download URL, with plain getters and setters. The JSON
 * key here is "zipUrl", while WebInitialedResponseData uses "zip_url", so the two classes do not
 * read the same JSON.
 */
package com.branebex.webView.internal.data;

import app.hybrid.state.HybridData;
import com.google.gson.annotations.SerializedName;

/**
 * 更新模块请求需要的参数
 */
public class UpdateModuleMeta implements HybridData {

    /**
     * 模块md5
     */
    private @SerializedName("md5") String md5;

    /**
     * 模块下载地址
     */
    private @SerializedName("zipUrl") String zipUrl;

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
