/*
 * Gson model whose only content is a nested TrackingInfoData read from the "tracking" key. The
 * outer getter returns null when that key is absent, so callers must check it before reading the
 * inner fields.
 */
package com.normebex.framework.http.data.device;

import com.google.gson.annotations.SerializedName;

public class LastInfoData {
    @SerializedName("tracking")
    private TrackingInfoData trackingInfoData;

    public TrackingInfoData getTrackingInfoData() {
        return trackingInfoData;
    }

    public void setTrackingInfoData(TrackingInfoData trackingInfoData) {
        this.trackingInfoData = trackingInfoData;
    }

    public static class TrackingInfoData {
        /**
         * Kept as the raw timestamp string and never parsed here.
         */
        @SerializedName("non_pending_tracking_last_updated_at")
        private String notPendingTrackingLastUpdatedISO8601;
        /**
         * A missing key leaves this primitive false. The getter hasConnectorSuccessCount() returns
         * this same field.
         */
        @SerializedName("has_order_connector_tracking")
        private boolean hasConnectorSuccessCount;

        public String getNotPendingTrackingLastUpdatedISO8601() {
            return notPendingTrackingLastUpdatedISO8601;
        }

        public boolean hasConnectorSuccessCount() {
            return hasConnectorSuccessCount;
        }

        public void setHasConnectorSuccessCount(boolean hasConnectorSuccessCount) {
            this.hasConnectorSuccessCount = hasConnectorSuccessCount;
        }

        public void setNotPendingTrackingLastUpdatedISO8601(String notPendingTrackingLastUpdatedISO8601) {
            this.notPendingTrackingLastUpdatedISO8601 = notPendingTrackingLastUpdatedISO8601;
        }
    }
}
