/*
 * Decodes a usage quota from JSON: the outer object holds the feeds key, which maps to a nested
 * object whose current_month_left count is read as an int. Both classes are kept from shrinking
 * for Gson, and each prints itself for logs through StringUtils builders.
 */
package com.normebex.framework.http.data.tracking.usage;

import androidx.annotation.Keep;

import app.util.strings.StringUtils;
import com.google.gson.annotations.SerializedName;

@Keep
public class UsageData {
    @SerializedName("feeds")
    private ShipmentUsageData tracking;

    public ShipmentUsageData getTrackingUsage() {
        return tracking;
    }

    public void setTracking(ShipmentUsageData tracking) {
        this.tracking = tracking;
    }

    @Override
    public String toString() {
        // Embeds the nested object's own toString output, so one call prints both levels.
        return StringUtils.newBuilderString("UsageData{tracking=")
                .append(tracking)
                .append('}')
                .toString();
    }

    @Keep
    public static class ShipmentUsageData {

        /**
         * Defaults to 0 when the key is missing, which cannot be told apart from a zero the server
         * sent.
         */
        @SerializedName("current_month_left")
        private int currentMonthLeft;


        public int getCurrentMonthLeft() {
            return currentMonthLeft;
        }

        public void setCurrentMonthLeft(int currentMonthLeft) {
            this.currentMonthLeft = currentMonthLeft;
        }

        @Override
        public String toString() {
            return StringUtils.appendIntChar(
                    StringUtils.newBuilderString("ShipmentUsageData{currentMonthLeft="),
                    currentMonthLeft,
                    '}'
            );
        }

    }

}
