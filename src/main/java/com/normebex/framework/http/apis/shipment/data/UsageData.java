/*
 * Gson parses a "tracking" object into a nested ShipmentUsageData, which holds the int under
 * "current_mouth_left". The two toString methods nest, so a count of 3 prints as
 * UsageData{tracking=ShipmentUsageData{currentMouthLeft=3}}, and a missing object prints as
 * UsageData{tracking=null}.
 */
package com.normebex.framework.http.apis.shipment.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UsageData {

    @SerializedName("tracking")
    public ShipmentUsageData tracking;

    /**
     * Named getTrackingUsage, although the field and the setter use tracking. It returns null when
     * the "tracking" key is absent.
     */
    public ShipmentUsageData getTrackingUsage() {
        return tracking;
    }

    public void setTracking(
            ShipmentUsageData tracking) {
        this.tracking = tracking;
    }

    @Override
    public String toString() {
        return "UsageData{"
                + "tracking=" + tracking
                + '}';
    }

    @Keep
    public static class ShipmentUsageData {

        /**
         * 剩余可添加的运单的数量
         */
        @SerializedName("current_mouth_left")
        public int currentMouthLeft;

        /**
         * Returns 0 when the key is missing, the same value as a real count of zero.
         */
        public int getCurrentMouthLeft() {
            return currentMouthLeft;
        }

        public void setCurrentMouthLeft(int currentMouthLeft) {
            this.currentMouthLeft = currentMouthLeft;
        }

        @Override
        public String toString() {
            return "ShipmentUsageData{"
                    + "currentMouthLeft=" + currentMouthLeft
                    + '}';
        }
    }

}
