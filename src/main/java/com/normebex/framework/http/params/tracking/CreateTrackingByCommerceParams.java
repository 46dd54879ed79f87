/*
 * Holds the request body for creating a tracking from a commerce order, which Gson serializes
 * under snake_case keys. Instances are built only through the static factory, which copies its
 * seven arguments straight into the fields.
 */
package com.normebex.framework.http.params.tracking;

import com.google.gson.annotations.SerializedName;

public class CreateTrackingByCommerceParams {

    @SerializedName("org_id")
    private String organizationId;

    @SerializedName("platform")
    private String platform;

    @SerializedName("app_key")
    private String appKey;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("sid")
    private String sid;

    @SerializedName("shop_url")
    private String shopUrl;

    @SerializedName("order_number")
    private String orderNum;

    /**
     * Private, so outside code must use buildTrackingByCommerceParams.
     */
    private CreateTrackingByCommerceParams() {
    }

    public static CreateTrackingByCommerceParams buildTrackingByCommerceParams(String organizationId, String platform, String partnerApiKey, String orderId, String sid, String orderNum, String domain) {
        CreateTrackingByCommerceParams entity = new CreateTrackingByCommerceParams();
        entity.organizationId = organizationId;
        entity.platform = platform;
        // The partner key argument is sent as app_key and the domain argument as shop_url; no
        // argument is checked, so nulls stay null.
        entity.appKey = partnerApiKey;
        entity.orderId = orderId;
        entity.sid = sid;
        entity.orderNum = orderNum;
        entity.shopUrl = domain;
        return entity;
    }
}
