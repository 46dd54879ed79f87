/*
 * Builds the Gson request body for flushing feeds, keeping only the non-empty feed ids from the
 * caller's list.
 */
package com.normebex.framework.http.params.tracking;

import android.text.TextUtils;

import app.core2.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlushParams {

    @SerializedName("feed_ids")
    private List<String> feedIds;

    public static FlushParams buildFlushParams(List<String> feedIds) {
        FlushParams flushParams = new FlushParams();
        // For a null or empty input, feedIds stays null, so Gson by default leaves feed_ids out of
        // the JSON.
        if (!AppUtils.isCollectionEmpty(feedIds)) {
            flushParams.feedIds = new ArrayList<>();
            for (String feedId : feedIds) {
                // Null and empty ids are skipped, so ["a", "", null, "b"] becomes ["a", "b"].
                if (TextUtils.isEmpty(feedId)) {
                    continue;
                }
                flushParams.feedIds.add(feedId);
            }
        }
        return flushParams;
    }
}
