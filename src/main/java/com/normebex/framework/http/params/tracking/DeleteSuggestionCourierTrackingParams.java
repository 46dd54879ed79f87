/*
 * Request body holding one suggestion courier tracking id, which Gson serializes as
 * suggestion_courier_tracking_id; the id is not checked.
 */
package com.normebex.framework.http.params.tracking;

import com.google.gson.annotations.SerializedName;

public class DeleteSuggestionCourierTrackingParams {

    @SerializedName("suggestion_courier_tracking_id")
    private String suggestionCourierId;

    public DeleteSuggestionCourierTrackingParams(String suggestionCourierId) {
        this.suggestionCourierId = suggestionCourierId;
    }
}
