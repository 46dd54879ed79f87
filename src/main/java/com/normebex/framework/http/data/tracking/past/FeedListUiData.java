/*
 * Gson-mapped holder for one server flag, read from the JSON key should_display_past_button; it
 * stays false when the key is absent.
 */
package com.normebex.framework.http.data.tracking.past;

import com.google.gson.annotations.SerializedName;

public class FeedListUiData {
    @SerializedName("should_display_past_button")
    private boolean shouldDisplayPastButton;

    public boolean isShouldDisplayPastButton() {
        return shouldDisplayPastButton;
    }

    public void setShouldDisplayPastButton(boolean shouldDisplayPastButton) {
        this.shouldDisplayPastButton = shouldDisplayPastButton;
    }
}
