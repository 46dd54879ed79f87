/*
 * Per-feed detail record keyed by feedId, holding an ordering index, tab names and module;
 * TrackingStore saves these and reads back the highest index.
 */
package app.tracking.model;

import java.util.Set;

public class TrackingDetailExtra {

    public String feedId;

    /**
     * Sort key: getLastTrackingDetailIndex returns the largest value stored.
     */
    public int index;

    public Set<String> tabs;

    public String module;

    @Deprecated
    public String legacyStatus;

    public TrackingDetailExtra(String feedId, int index, Set<String> tabs,
            String module, String legacyStatus) {
        this.feedId = feedId;
        this.index = index;
        this.tabs = tabs;
        this.module = module;
        this.legacyStatus = legacyStatus;
    }

    public TrackingDetailExtra() {
    }
}
