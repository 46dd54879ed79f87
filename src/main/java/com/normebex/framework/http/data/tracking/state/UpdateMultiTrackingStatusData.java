/*
 * Gson result for a batch tracking status update, holding the updated feed details plus the ids
 * the server reports as succeeded or failed. The @Keep annotation stops code shrinking from
 * stripping or renaming the fields that Gson fills by reflection.
 */
package com.normebex.framework.http.data.tracking.state;

import androidx.annotation.Keep;

import app.core2.AppUtils;
import com.google.gson.annotations.SerializedName;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;

import java.util.List;

@Keep
public class UpdateMultiTrackingStatusData {
    @SerializedName("feeds")
    private List<FeedDetailData> trackingList;
    @SerializedName("failed_ids")
    private List<String> failedIds;
    @SerializedName("success_ids")
    private List<String> successIds;


    public List<String> getFailedIds() {
        return failedIds;
    }

    public List<String> getSuccessIds() {
        return successIds;
    }

    public List<FeedDetailData> getTrackingList() {
        return trackingList;
    }

    /**
     * Answers whether any success id came back by negating AppUtils.isCollectionEmpty on
     * successIds.
     */
    public boolean hasSuccessId() {
        return !AppUtils.isCollectionEmpty(successIds);
    }

    public void setFailedIds(List<String> failedIds) {
        this.failedIds = failedIds;
    }

    public void setSuccess2Ids(List<String> successIds) {
        this.successIds = successIds;
    }

    public void setTrackingList(List<FeedDetailData> trackingList) {
        this.trackingList = trackingList;
    }
}
