package com.branebex.webView.internal.data;

import com.branebex.webView.model.HybridRequestMeta;
import com.google.gson.annotations.SerializedName;

/**
 * Meta of the hybrid init request: the event name and the signed-in account id ("" when none).
 */
public class WebInitialedRequestMeta extends HybridRequestMeta {
    private @SerializedName("account_id")
    String accountId;

    public WebInitialedRequestMeta(String eventName, String accountId) {
        super(eventName);
        this.accountId = accountId;
    }
}
