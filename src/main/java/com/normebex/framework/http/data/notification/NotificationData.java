/*
 * Carries one on/off switch per shipment status, mapped by Gson from snake_case JSON keys such as
 * "out_for_delivery" to camelCase fields. An instance is built either by Gson from a response or
 * through the ten-argument constructor. After that, each flag can be read or changed on its own
 * through its is/set pair. No flag depends on another, and a key missing from the JSON leaves its
 * flag at the boolean default false.
 */
package com.normebex.framework.http.data.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationData {
    @SerializedName("attempt_fail")
    private boolean attemptFail;
    @SerializedName("available_for_pickup")
    private boolean availableForPickup;
    @SerializedName("delivered")
    private boolean delivered;
    @SerializedName("exception")
    private boolean exception;
    @SerializedName("expired")
    private boolean expired;
    @SerializedName("in_transit")
    private boolean inTransit;
    @SerializedName("info_received")
    private boolean infoReceived;
    @SerializedName("order_confirmed")
    private boolean orderConfirmed;
    @SerializedName("order_fulfilled")
    private boolean orderFulfilled;
    @SerializedName("out_for_delivery")
    private boolean outForDelivery;

    /**
     * The parameters run in a different order from the field declarations, starting with
     * infoReceived and ending with availableForPickup. Positional callers must follow this
     * signature, because swapping two boolean arguments still compiles without any error.
     */
    public NotificationData(boolean infoReceived, boolean inTransit, boolean outForDelivery, boolean delivered, boolean exception, boolean attemptFail, boolean expired, boolean orderFulfilled, boolean orderConfirmed, boolean availableForPickup) {
        this.infoReceived = infoReceived;
        this.inTransit = inTransit;
        this.outForDelivery = outForDelivery;
        this.delivered = delivered;
        this.exception = exception;
        this.attemptFail = attemptFail;
        this.expired = expired;
        this.orderFulfilled = orderFulfilled;
        this.orderConfirmed = orderConfirmed;
        this.availableForPickup = availableForPickup;
    }

    /**
     * This getter and the accessors below only read or assign their field, with no validation and
     * no side effects.
     */
    public boolean isAttemptFail() {
        return this.attemptFail;
    }

    public boolean isAvailableForPickup() {
        return this.availableForPickup;
    }

    public boolean isDelivered() {
        return this.delivered;
    }

    public boolean isException() {
        return this.exception;
    }

    public boolean isExpired() {
        return this.expired;
    }

    public boolean isInTransit() {
        return this.inTransit;
    }

    public boolean isInfoReceived() {
        return this.infoReceived;
    }

    public boolean isOrderConfirmed() {
        return this.orderConfirmed;
    }

    public boolean isOrderFulfilled() {
        return this.orderFulfilled;
    }

    public boolean isOutForDelivery() {
        return this.outForDelivery;
    }

    public void setAttemptFail(boolean attemptFail) {
        this.attemptFail = attemptFail;
    }

    public void setAvailableForPickup(boolean availableForPickup) {
        this.availableForPickup = availableForPickup;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setInTransit(boolean inTransit) {
        this.inTransit = inTransit;
    }

    public void setInfoReceived(boolean infoReceived) {
        this.infoReceived = infoReceived;
    }

    public void setOrderConfirmed(boolean orderConfirmed) {
        this.orderConfirmed = orderConfirmed;
    }

    public void setOrderFulfilled(boolean orderFulfilled) {
        this.orderFulfilled = orderFulfilled;
    }

    public void setOutForDelivery(boolean outForDelivery) {
        this.outForDelivery = outForDelivery;
    }
}
