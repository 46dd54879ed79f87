/*
 * Holds seven optional string values tied to a tracking, read by Gson from keys prefixed
 * "tracking_". Every value, including the ship date and the countries, is kept as a raw String
 * with no parsing or validation. Each getter/setter pair exposes one field.
 */
package com.normebex.framework.http.data.tracking.add;

import com.google.gson.annotations.SerializedName;

public class AdditionalFieldsData {
    @SerializedName("tracking_account_number")
    private String trackingAccountNumber;
    /**
     * Country values are plain strings, and nothing here checks their length or code form.
     */
    @SerializedName("tracking_destination_country")
    private String trackingDestinationCountry;
    @SerializedName("tracking_key")
    private String trackingKey;
    @SerializedName("tracking_origin_country")
    private String trackingOriginCountry;
    @SerializedName("tracking_postal_code")
    private String trackingPostalCode;
    /**
     * Stored exactly as the JSON gives it, with no date format enforced here, so any parsing has
     * to happen in the caller.
     */
    @SerializedName("tracking_ship_date")
    private String trackingShipDate;
    @SerializedName("tracking_state")
    private String trackingState;

    /**
     * Each getter returns null when its key was absent from the JSON or its setter was never
     * called.
     */
    public String getTrackingAccountNumber() {
        return this.trackingAccountNumber;
    }

    public String getTrackingDestinationCountry() {
        return this.trackingDestinationCountry;
    }

    public String getTrackingKey() {
        return this.trackingKey;
    }

    public String getTrackingOriginCountry() {
        return this.trackingOriginCountry;
    }

    public String getTrackingPostalCode() {
        return this.trackingPostalCode;
    }

    public String getTrackingShipDate() {
        return this.trackingShipDate;
    }

    public String getTrackingState() {
        return this.trackingState;
    }

    public void setTrackingAccountNumber(String trackingAccountNumber) {
        this.trackingAccountNumber = trackingAccountNumber;
    }

    public void setTrackingDestinationCountry(String trackingDestinationCountry) {
        this.trackingDestinationCountry = trackingDestinationCountry;
    }

    public void setTrackingKey(String trackingKey) {
        this.trackingKey = trackingKey;
    }

    public void setTrackingOriginCountry(String trackingOriginCountry) {
        this.trackingOriginCountry = trackingOriginCountry;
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
}
