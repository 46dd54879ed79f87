package com.normebex.framework.http.data.tracking.courier;

import com.google.gson.annotations.SerializedName;

/**
 * The shop whose order number the typed number looks like.
 */
public class SuggestOrderData {
    @SerializedName("brand_name")
    private String brandName;

    public String getBrandName() {
        return brandName;
    }
}
