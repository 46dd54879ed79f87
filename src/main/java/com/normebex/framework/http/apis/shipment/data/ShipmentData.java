/*
 * Gson fills the public fields of one shipment from a JSON object, matching each @SerializedName
 * key. The nested "courier", "additional_fields", "share" and "email_sync" objects and the
 * "check_points" array are parsed into their own data types. Any key missing from the JSON leaves
 * its field at the Java default: null for strings, objects and the list, 0 for deliveryTime and
 * false for unread. The getters and setters only read and write those same public fields, so code
 * that assigns the fields directly and code that goes through the accessors see the same state.
 * @Keep marks the class to be kept by code shrinking.
 */
package com.normebex.framework.http.apis.shipment.data;

import androidx.annotation.Keep;

import com.normebex.framework.http.apis.tracking.data.CourierData;

import com.normebex.framework.http.data.tracking.add.AdditionalFieldsData;
import com.normebex.framework.http.data.tracking.checkpoint.CheckPointsData;
import com.normebex.framework.http.data.email.EmailSyncData;
import com.normebex.framework.http.data.tracking.share.ShareData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 运单的具体属性.
 */
@Keep
public class ShipmentData {
    /**
     * 是否有未读的状态更新.
     */
    @SerializedName("unread")
    public boolean unread;

    /**
     * 物流的最后一个状态.
     */
    @SerializedName("tracking_state")
    public String trackingState;

    /**
     * 送货地邮政编码.
     */
    @SerializedName("tracking_postal_code")
    public String trackingPostalCode;

    /**
     * 追踪账号.
     */
    @SerializedName("tracking_account_number")
    public String trackingAccountNumber;

    /**
     * 这个快递运单的更新时间.
     */
    @SerializedName("updated_at")
    public String updatedAt;

    /**
     * 标题.
     */
    @SerializedName("title")
    public String title;
    /**
     * 物流类型.
     */
    @SerializedName("type")
    public String type;
    /**
     * 邮件同步信息.
     */
    @SerializedName("email_sync")
    public EmailSyncData emailSyncData;

    /**
     * 最后一个轨迹信息.
     */
    @SerializedName("last_checkpoint_description")
    public String lastCheckpointDescription;
    /**
     * 发货日期.
     */
    @SerializedName("tracking_ship_date")
    public String trackingShipDate;

    /**
     * 停留时间.
     */
    @SerializedName("delivery_time")
    public int deliveryTime;

    /**
     * 物流的最后状态时间.
     */
    @SerializedName("last_checkpoint_time")
    public String checkpointLastUpdateDateIOS8086;

    /**
     * 创建这个运单的时间.
     */
    @SerializedName("created_at")
    public String createdAt;

    /**
     * 最后一个轨迹状态.
     */
    @SerializedName("last_checkpoint_status")
    public String lastCheckpointStatus;

    /**
     * 目的国代码.
     */
    @SerializedName("tracking_destination_country")
    public String trackingDestinationCountry;
    /**
     * 建议的快递公司追踪 ID.
     */
    @SerializedName("suggestion_courier_tracking_id")
    public String suggestionCourierId;

    /**
     * 来源国代码.
     */
    @SerializedName("tracking_origin_country")
    public String trackingOriginCountry;

    /**
     * 预计送达时间.
     */
    @SerializedName("shipment_scheduled_deliver_date")
    public String scheduleDeliveryAt;
    /**
     * 快递公司的 tracking 信息页面地址.
     */
    @SerializedName("tracking_page_url")
    public String trackingPageUrl;

    /**
     * 用户ID.
     */
    @SerializedName("account_id")
    public String accountId;
    /**
     * 签收时间.
     */
    @SerializedName("delivered_at")
    public String deliveryDay;
    /**
     * 签收人.
     */
    @SerializedName("signed_by")
    public String signedBy;
    /**
     * 快递公司.
     */
    @SerializedName("courier")
    public CourierData courier;

    /**
     * 其他参数.
     */
    @SerializedName("additional_fields")
    public AdditionalFieldsData additionalFieldsData;

    /**
     * 本条运单的分享信息.
     */
    @SerializedName("share")
    public ShareData share;

    /**
     * 快递单号.
     */
    @SerializedName("tracking_number")
    public String trackingNumber;

    /**
     * 物流所有的轨迹集合.
     */
    @SerializedName("check_points")
    public List<CheckPointsData> checkPoints;

    /**
     * 追踪 ID.
     */
    @SerializedName("tracking_id")
    public String trackingId;

    /**
     * 用于获取轨迹详情的 key.
     */
    @SerializedName("tracking_key")
    public String trackingKey;
    /**
     * 品牌.
     */
    @SerializedName("brand")
    public String brand;

    /**
     * Returns the "account_id" value, or null when the server left that key out.
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * Comes from the "additional_fields" key, so the JSON name and the Java name differ here.
     */
    public AdditionalFieldsData getAdditionalFieldsData() {
        return additionalFieldsData;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this shipment. It is null when "check_points" was absent, so callers must check before
     * iterating.
     */
    public List<CheckPointsData> getCheckPoints() {
        return checkPoints;
    }

    /**
     * Holds the string under "last_checkpoint_time" exactly as Gson read it. No parsing or format
     * check happens in this class, so callers get whatever text the server sent.
     */
    public String getCheckpointLastUpdateDateIOS8086() {
        return checkpointLastUpdateDateIOS8086;
    }

    /**
     * The nested "courier" object, parsed into CourierData; null when the key is absent.
     */
    public CourierData getCourier() {
        return courier;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Comes from "delivered_at". The field name does not match the key, so search for the key when
     * tracing server data.
     */
    public String getDeliveryDay() {
        return deliveryDay;
    }

    /**
     * Comes from "delivery_time" as an int. A missing key and a real zero both read as 0, so the
     * two cannot be told apart here.
     */
    public int getDeliveryTime() {
        return deliveryTime;
    }

    /**
     * The nested "email_sync" object; null when the shipment JSON has no such key.
     */
    public EmailSyncData getEmailSyncData() {
        return emailSyncData;
    }

    public String getLastCheckpointDescription() {
        return lastCheckpointDescription;
    }

    public String getLastCheckpointStatus() {
        return lastCheckpointStatus;
    }

    /**
     * Comes from "shipment_scheduled_deliver_date", which is a different key from the one behind
     * getDeliveryDay.
     */
    public String getScheduleDeliveryAt() {
        return scheduleDeliveryAt;
    }

    /**
     * The "share" object for this shipment, or null when it is absent.
     */
    public ShareData getShare() {
        return share;
    }

    public String getSignedBy() {
        return signedBy;
    }

    /**
     * Comes from "suggestion_courier_tracking_id". It is a plain String, unlike getCourier, which
     * returns a parsed CourierData object.
     */
    public String getSuggestionCourierId() {
        return suggestionCourierId;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackingAccountNumber() {
        return trackingAccountNumber;
    }

    public String getTrackingDestinationCountry() {
        return trackingDestinationCountry;
    }

    public String getTrackingId() {
        return trackingId;
    }

    /**
     * Comes from "tracking_key", a separate key from "tracking_id" and "tracking_number", each
     * stored on its own.
     */
    public String getTrackingKey() {
        return trackingKey;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getTrackingOriginCountry() {
        return trackingOriginCountry;
    }

    /**
     * The string under "tracking_page_url". Nothing here checks that it is a well-formed address.
     */
    public String getTrackingPageUrl() {
        return trackingPageUrl;
    }

    public String getTrackingPostalCode() {
        return trackingPostalCode;
    }

    public String getTrackingShipDate() {
        return trackingShipDate;
    }

    public String getTrackingState() {
        return trackingState;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Reads false both when "unread" is false and when the key is missing.
     */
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

    /**
     * Stores the given list by reference, so later changes to the caller's list show through
     * getCheckPoints.
     */
    public void setCheckPoints(List<CheckPointsData> checkPoints) {
        this.checkPoints = checkPoints;
    }

    /**
     * Only the Java field changes. Serializing with Gson writes this value back under
     * "last_checkpoint_time".
     */
    public void setCheckpointLastUpdateDateIOS8086(String checkpointLastUpdateDateIOS8086) {
        this.checkpointLastUpdateDateIOS8086 = checkpointLastUpdateDateIOS8086;
    }

    public void setCourier(CourierData courier) {
        this.courier = courier;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryDay(String deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    /**
     * Whatever int is passed is stored as given, including negatives, because nothing here checks
     * the range.
     */
    public void setDeliveryTime(int deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setEmailSyncData(EmailSyncData emailSyncData) {
        this.emailSyncData = emailSyncData;
    }

    public void setLastCheckpointDescription(String lastCheckpointDescription) {
        this.lastCheckpointDescription = lastCheckpointDescription;
    }

    public void setLastCheckpointStatus(String lastCheckpointStatus) {
        this.lastCheckpointStatus = lastCheckpointStatus;
    }

    public void setScheduleDeliveryAt(String scheduleDeliveryAt) {
        this.scheduleDeliveryAt = scheduleDeliveryAt;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public void setSignedBy(String signedBy) {
        this.signedBy = signedBy;
    }

    public void setSuggestionCourierId(String suggestionCourierId) {
        this.suggestionCourierId = suggestionCourierId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackingAccountNumber(String trackingAccountNumber) {
        this.trackingAccountNumber = trackingAccountNumber;
    }

    public void setTrackingDestinationCountry(String trackingDestinationCountry) {
        this.trackingDestinationCountry = trackingDestinationCountry;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setTrackingKey(String trackingKey) {
        this.trackingKey = trackingKey;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setTrackingOriginCountry(String trackingOriginCountry) {
        this.trackingOriginCountry = trackingOriginCountry;
    }

    public void setTrackingPageUrl(String trackingPageUrl) {
        this.trackingPageUrl = trackingPageUrl;
    }

    public void setTrackingPostalCode(String trackingPostalCode) {
        this.trackingPostalCode = trackingPostalCode;
    }

    public void setTrackingShipDate(String trackingShipDate) {
        this.trackingShipDate = trackingShipDate;
    }

    public void setTrackingState(String trackingState) {
        this.trackingState = trackingState;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Changes only this object. Nothing in this class sends the new value to the server.
     */
    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
