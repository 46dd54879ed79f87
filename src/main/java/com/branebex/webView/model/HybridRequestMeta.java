/*
 * Metadata attached to each hybrid request: request id, event name, a timestamp in nanosecond
 * units and a product code. The one-argument constructor fills everything from the current session
 * and clock, while the four-argument one takes every value as given.
 */
package com.branebex.webView.model;

import app.session.SessionIds;
import com.google.gson.annotations.SerializedName;

public class HybridRequestMeta extends IHybridData {

    /* 请求id */
    private @SerializedName("id")
    String id;

    /* 事件名 */
    private @SerializedName("event")
    String eventName;

    /* 最小单位为纳秒的时间戳 */
    private @SerializedName("event_ts")
    String eventTimeStamp;

    /* 产品代码 */
    private @SerializedName("product_code")
    String productCode;

    /**
     * The id comes from the current session, so requests built within one session share the same
     * id.
     */
    public HybridRequestMeta(String eventName) {
        this.id = SessionIds.INSTANCE.getSessionId();
        this.eventName = eventName;
        // Milliseconds times 1,000,000 gives nanosecond units at millisecond resolution. Example:
        // 1,234 ms becomes "1234000000". The product fits in a long while milliseconds stay below
        // about 9.2 trillion.
        this.eventTimeStamp = String.valueOf(System.currentTimeMillis() * 1000000L);
        this.productCode = "as-tracking";
    }

    /**
     * Sets every field verbatim, with no session lookup or clock read.
     */
    public HybridRequestMeta(String id, String eventName, String eventTimeStamp, String productCode) {
        this.id = id;
        this.eventName = eventName;
        this.eventTimeStamp = eventTimeStamp;
        this.productCode = productCode;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventTimeStamp() {
        return eventTimeStamp;
    }

    public String getId() {
        return id;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventTimeStamp(String eventTimeStamp) {
        this.eventTimeStamp = eventTimeStamp;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
