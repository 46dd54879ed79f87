/*
 * Generic JS call parameter that pairs a HybridRequestMeta subtype under the key "meta" with a
 * HybridData payload under "data". Gson serializes both through IHybridData.toJsonStr. The type
 * parameters let each call fix its own meta and data classes.
 */
package com.branebex.webView.model;

import app.hybrid.state.HybridData;
import com.google.gson.annotations.SerializedName;

/**
 * js调用参数
 * @param <HReqM> 输入消息元数据
 * @param <HReqD> 输入消息数据
 */
public class HybridRequestParam<HReqM extends HybridRequestMeta, HReqD extends HybridData> extends IHybridData {

    /**
     * 输入参数元信息
     */
    private @SerializedName("meta")
    HReqM meta;
    /**
     * 输入参数数据
     */
    private @SerializedName("data")
    HReqD data;


    /**
     * Either argument may be null. Gson then omits that key by default.
     */
    public HybridRequestParam(HReqM meta, HReqD data) {
        this.meta = meta;
        this.data = data;
    }

    public HReqD getData() {
        return data;
    }

    public HReqM getMeta() {
        return meta;
    }

    public void setData(HReqD data) {
        this.data = data;
    }

    public void setMeta(HReqM meta) {
        this.meta = meta;
    }
}
