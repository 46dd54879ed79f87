package com.branebex.webView.internal.data;

import b.j.e.v.b_2;

import com.branebex.webView.model.IHybridData;

public class WebInitialedResponseData extends IHybridData {

    /**
     * 模块md5
     */
    private @b_2("md5")
    String md5;

    /**
     * 模块下载地址
     */
    private @b_2("zip_url")
    String zipUrl;

    public String getMd5() {
        return md5;
    }

    /**
     * Serialized under "zip_url", unlike the "zipUrl" key in UpdateModuleMeta.
     */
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
