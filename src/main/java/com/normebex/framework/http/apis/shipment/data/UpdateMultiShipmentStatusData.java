/*
 * Carries two lists of shipment ids that Gson reads from "succeed_ids" and "failed_ids". Either
 * list stays null when its key is missing, and the getters return the stored lists rather than
 * copies.
 */
package com.normebex.framework.http.apis.shipment.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UpdateMultiShipmentStatusData {

    /**
     * succeed shipment ids.
     */
    @SerializedName("succeed_ids")
    public List<String> successIds;

    /**
     * failed shipment ids.
     */
    @SerializedName("failed_ids")
    public List<String> failedIds;

    /**
     * Returns null, not an empty list, when "failed_ids" was absent.
     */
    public List<String> getFailedIds() {
        return failedIds;
    }

    public List<String> getSuccessIds() {
        return successIds;
    }

    public void setFailedIds(List<String> failedIds) {
        this.failedIds = failedIds;
    }

    public void setSuccessIds(List<String> successIds) {
        this.successIds = successIds;
    }

}
