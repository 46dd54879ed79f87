/*
 * Models one tracked shipment as Gson builds it from either a feed item's tracking field or an
 * order's tracking entry, and exposes it through ITrackingData. Beyond the interface, it carries
 * the checkpoint list, courier and page links, pickup and scheduled-delivery values, a review and
 * transit-time data. Timestamps and the delivery date are kept as received strings. The class only
 * stores and returns values; it derives nothing.
 */
package com.normebex.framework.http.data.tracking.detail;

import com.google.gson.annotations.SerializedName;

import com.normebex.framework.http.data.tracking.add.AdditionalFieldsData;
import com.normebex.framework.http.data.tracking.checkpoint.CheckPointsData;
import com.normebex.framework.http.data.tracking.courier.CourierData;

import java.util.List;

public class TrackingItemData implements ITrackingData {

    @SerializedName("account_id")
    private String accountId;

    @SerializedName("additional_fields")
    private AdditionalFieldsData additionalFieldsData;

    @SerializedName("brand")
    private String brand;

    /**
     * The JSON key section lands in category, matching FeedDetailData.
     */
    @SerializedName("section")
    private String category;

    /**
     * Gson reads either checkpoints or check_points into this list and writes it back as
     * checkpoints. The field is null, not an empty list, when neither key is present.
     */
    @SerializedName(alternate = {"check_points"}, value = "checkpoints")
    private List<CheckPointsData> checkPoints;

    @SerializedName("courier")
    private CourierData courier;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Despite its name, this holds the delivered_at value. The interface setter setDeliveryDay
     * lets callers overwrite it.
     */
    @SerializedName("delivered_at")
    private String deliveryDay;

    /**
     * Read from delivery_days or delivery_time and written as delivery_days. As a primitive int,
     * it stays 0 when both keys are missing, so absent and zero look the same.
     */
    @SerializedName(alternate = {"delivery_time"}, value = "delivery_days")
    private int deliveryTime;

    @SerializedName("last_break_change_at")
    private String lastBreakChangeAt;

    @SerializedName("last_checkpoint_description")
    private String lastCheckpointDescription;

    @SerializedName("last_checkpoint_status")
    private String lastCheckpointStatus;

    @SerializedName("pickup_location")
    private String pickUpAddress;

    @SerializedName("shipment_scheduled_deliver_date")
    private String scheduleDeliveryAt;

    @SerializedName("signed_by")
    private String signedBy;

    @SerializedName("suggestion_courier_tracking_id")
    private String suggestionCourierId;

    @SerializedName("title")
    private String title;

    /**
     * Kept separately from trackingPageUrl, which comes from tracking_page_url.
     */
    @SerializedName("courier_tracking_link")
    private String trackingCourierLink;

    /**
     * The id FeedDetailData.parseTrackingId returns for ordinal 0, distinct from trackingNumber.
     */
    @SerializedName("tracking_id")
    private String trackingId;

    @SerializedName("tracking_number")
    private String trackingNumber;

    @SerializedName("tracking_page_url")
    private String trackingPageUrl;

    /**
     * The tracking entry's own flag, independent of FeedDetailData's unread. It is false when
     * absent.
     */
    @SerializedName("unread")
    private boolean unread;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Null when the response has no review object.
     */
    @SerializedName("review")
    private ReviewData reviewData;

    @SerializedName("transit_time")
    private TransitTimeData transitTimeData;

    public TrackingItemData() {
    }

    public String getAccountId() {
        return accountId;
    }

    public AdditionalFieldsData getAdditionalFieldsData() {
        return additionalFieldsData;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public List<CheckPointsData> getCheckPoints() {
        return checkPoints;
    }

    /**
     * FeedDetailData.getRealCourierData reaches this through ITrackingData.
     */
    @Override
    public CourierData getCourier() {
        return courier;
    }

    /**
     * Through the interface, only this type yields created_at; WebSiteTrackingData returns null
     * here.
     */
    @Override
    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeliveryDay() {
        return deliveryDay;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public String getLastBreakChangeAt() {
        return lastBreakChangeAt;
    }

    public String getLastCheckpointDescription() {
        return lastCheckpointDescription;
    }

    @Override
    public String getLastCheckpointStatus() {
        return lastCheckpointStatus;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public ReviewData getReviewData() {
        return reviewData;
    }

    public String getScheduleDeliveryAt() {
        return scheduleDeliveryAt;
    }

    public String getSignedBy() {
        return signedBy;
    }

    public String getSuggestionCourierId() {
        return suggestionCourierId;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackingCourierLink() {
        return trackingCourierLink;
    }

    @Override
    public String getTrackingId() {
        return trackingId;
    }

    @Override
    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getTrackingPageUrl() {
        return trackingPageUrl;
    }

    public TransitTimeData getTransitTimeData() {
        return transitTimeData;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAdditionalFieldsData(AdditionalFieldsData additionalFieldsData) {
        this.additionalFieldsData = additionalFieldsData;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCheckPoints(List<CheckPointsData> checkPoints) {
        this.checkPoints = checkPoints;
    }

    public void setCourier(CourierData courier) {
        this.courier = courier;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Part of ITrackingData, so code holding only the interface can replace the delivered_at
     * value.
     */
    @Override
    public void setDeliveryDay(String deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    public void setDeliveryTime(int deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setLastBreakChangeAt(String lastBreakChangeAt) {
        this.lastBreakChangeAt = lastBreakChangeAt;
    }

    public void setLastCheckpointDescription(String lastCheckpointDescription) {
        this.lastCheckpointDescription = lastCheckpointDescription;
    }

    /**
     * Part of ITrackingData as well, letting callers update the status without knowing the
     * concrete type.
     */
    @Override
    public void setLastCheckpointStatus(String lastCheckpointStatus) {
        this.lastCheckpointStatus = lastCheckpointStatus;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public void setReviewData(ReviewData reviewData) {
        this.reviewData = reviewData;
    }

    public void setScheduleDeliveryAt(String scheduleDeliveryAt) {
        this.scheduleDeliveryAt = scheduleDeliveryAt;
    }

    public void setSignedBy(String signedBy) {
        this.signedBy = signedBy;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackingCourierLink(String trackingCourierLink) {
        this.trackingCourierLink = trackingCourierLink;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setTrackingPageUrl(String trackingPageUrl) {
        this.trackingPageUrl = trackingPageUrl;
    }

    public void setTransitTimeData(TransitTimeData transitTimeData) {
        this.transitTimeData = transitTimeData;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
