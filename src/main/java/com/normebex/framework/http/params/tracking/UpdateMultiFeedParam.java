/*
 * Request body sending feed ids as feed_ids; the caller's list reference is stored without
 * filtering or copying.
 */
package com.normebex.framework.http.params.tracking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateMultiFeedParam {

    @SerializedName("feed_ids")
    private List<String> feedIds;

    public UpdateMultiFeedParam(List<String> feedIds) {
        this.feedIds = feedIds;
    }
}
