/*
 * Generic H5 callback wrapper that pairs a HybridResponseMeta subtype under the key "meta" with a
 * HybridData payload under "data". Both serialize together through IHybridData.toJsonStr, and the
 * type parameters fix the concrete classes for each response.
 */
package com.branebex.webView.model;

import app.hybrid.state.HybridData;
import com.google.gson.annotations.SerializedName;

/**
 * H5回调数据
 * @param <HResM> 输出消息元数据
 * @param <HResD> 输出消息数据
 */
public class HybridResponseData<HResM extends HybridResponseMeta, HResD extends HybridData> extends IHybridData {

    /**
     * 输出参数元信息
     */
    private @SerializedName("meta")
    HResM meta;
    /**
     * 输出参数数据
     */
    private @SerializedName("data")
    HResD data;


    /**
     * Either argument may be null. Gson then omits that key by default.
     */
    public HybridResponseData(HResM meta, HResD data) {
        this.meta = meta;
        this.data = data;
    }

    public HResD getData() {
        return data;
    }

    public HResM getMeta() {
        return meta;
    }

    public void setData(HResD data) {
        this.data = data;
    }

    public void setMeta(HResM meta) {
        this.meta = meta;
    }
}
