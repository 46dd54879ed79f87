/*
 * Models a website-based shipment as Gson fills it, from either the website_tracking field or an
 * order's website entry, and exposes it through ITrackingData alongside TrackingItemData. The
 * fields are public, so they can be set directly as well as through the setters. Values are stored
 * as received; getCreatedAt is the one accessor that does not return a stored field.
 */
package com.normebex.framework.http.data.tracking.detail;

import com.google.gson.annotations.SerializedName;

import com.normebex.framework.http.data.tracking.courier.CourierData;

public class WebSiteTrackingData implements ITrackingData {

    @SerializedName("courier")
    public CourierData courier;

    @SerializedName("courier_slug")
    public String courierSlug;

    /**
     * Holds created_at, which is reachable only through getCreatedAtISO8601.
     */
    @SerializedName("created_at")
    public String createdAtISO8601;

    @SerializedName("delivered_at")
    public String deliveryDay;

    @SerializedName("last_checkpoint_status")
    public String lastCheckpointStatus;

    /**
     * Read from website_tracking_id, not tracking_id as in TrackingItemData.
     * FeedDetailData.parseTrackingId returns this for ordinal 2.
     */
    @SerializedName("website_tracking_id")
    public String trackingId;

    @SerializedName("tracking_number")
    public String trackingNumber;

    @SerializedName("updated_at")
    public String updatedAtISO8601;

    @SerializedName("website_url")
    public String webSiteUrl;

    public WebSiteTrackingData() {
    }

    @Override
    public CourierData getCourier() {
        return courier;
    }

    public String getCourierSlug() {
        return courierSlug;
    }

    public String getCreatedAtISO8601() {
        return createdAtISO8601;
    }

    public String getDeliveryDay() {
        return deliveryDay;
    }

    @Override
    public String getLastCheckpointStatus() {
        return lastCheckpointStatus;
    }

    @Override
    public String getTrackingId() {
        return trackingId;
    }

    @Override
    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getUpdatedAtISO8601() {
        return updatedAtISO8601;
    }

    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public void setCourier(CourierData courier) {
        this.courier = courier;
    }

    public void setCourierSlug(String courierSlug) {
        this.courierSlug = courierSlug;
    }

    public void setCreatedAtISO8601(String createdAtISO8601) {
        this.createdAtISO8601 = createdAtISO8601;
    }

    @Override
    public void setDeliveryDay(String deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    @Override
    public void setLastCheckpointStatus(String lastCheckpointStatus) {
        this.lastCheckpointStatus = lastCheckpointStatus;
    }

    /**
     * Not part of ITrackingData, unlike setDeliveryDay and setLastCheckpointStatus.
     */
    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setUpdatedAtISO8601(String updatedAtISO8601) {
        this.updatedAtISO8601 = updatedAtISO8601;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        this.webSiteUrl = webSiteUrl;
    }

    /**
     * Returns null whatever created_at held, so code that reads the creation time through
     * ITrackingData gets null for this type.
     */
    @Override
    public String getCreatedAt() {
        return null;
    }
}
