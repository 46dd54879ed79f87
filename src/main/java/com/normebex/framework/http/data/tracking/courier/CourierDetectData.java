/*
 * Bundles the result of a courier detection request. Candidate couriers come from
 * "courier_detect_data" and order-number data from "order_number_data". Two more strings hold a
 * suggested tracking number and a suggestion type. Gson fills each part independently, so any of
 * them may be null.
 */
package com.normebex.framework.http.data.tracking.courier;

import com.google.gson.annotations.SerializedName;

public class CourierDetectData {
    @SerializedName("courier_detect_data")
    private CouriersListData couriersListData;
    @SerializedName("order_number_data")
    private SuggestOrderData suggestOrderData;
    @SerializedName("suggest_tracking_number")
    private String suggestTrackingNumber;
    /**
     * Kept as a raw string, with no set of allowed values checked here.
     */
    @SerializedName("suggest_type")
    private String suggestType;

    public CouriersListData getCouriersListData() {
        return this.couriersListData;
    }

    public SuggestOrderData getSuggestOrderData() {
        return this.suggestOrderData;
    }

    public String getSuggestTrackingNumber() {
        return this.suggestTrackingNumber;
    }

    public String getSuggestType() {
        return this.suggestType;
    }

    public void setCouriersListData(CouriersListData couriersListData) {
        this.couriersListData = couriersListData;
    }

    public void setSuggestOrderData(SuggestOrderData suggestOrderData) {
        this.suggestOrderData = suggestOrderData;
    }

    public void setSuggestTrackingNumber(String suggestTrackingNumber) {
        this.suggestTrackingNumber = suggestTrackingNumber;
    }

    public void setSuggestType(String suggestType) {
        this.suggestType = suggestType;
    }
}
