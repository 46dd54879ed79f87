/*
 * Holds the transit_time object of a tracking entry: origin and destination addresses and a
 * maximum transit time. maxTransitTime is a primitive int, so a missing key leaves 0 and callers
 * cannot tell an absent value from zero. Both addresses are null when their keys are absent.
 */
package com.normebex.framework.http.data.tracking.detail;

import com.google.gson.annotations.SerializedName;

public class TransitTimeData {

    @SerializedName("destination_address")
    private TransitAddressData mDestinationAddress;

    @SerializedName("max_transit_time")
    private int maxTransitTime;

    @SerializedName("origin_address")
    private TransitAddressData mOriginAddress;

    public TransitTimeData() {
    }

    public TransitAddressData getDestinationAddress() {
        return mDestinationAddress;
    }

    public int getMaxTransitTime() {
        return maxTransitTime;
    }

    public TransitAddressData getOriginAddress() {
        return mOriginAddress;
    }

    public void setDestinationAddress(TransitAddressData destinationAddress) {
        this.mDestinationAddress = destinationAddress;
    }

    public void setMaxTransitTime(int maxTransitTime) {
        this.maxTransitTime = maxTransitTime;
    }

    public void setOriginAddress(TransitAddressData originAddress) {
        this.mOriginAddress = originAddress;
    }
}
