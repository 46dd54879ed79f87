/*
 * Deprecated display summary for a tracking: title lines, message, archived, delivered, pinned and
 * hidden flags, two counts and tags, set only through the constructor or by direct field access.
 */
package app.shipping.tracking;

import java.util.List;

@Deprecated
public class TrackingSummary {

    public String title;
    public String subtitle;
    public String message;
    public boolean archived;
    public boolean delivered;
    /**
     * count and totalCount are independent ints; nothing here keeps count at or below totalCount.
     */
    public int count;
    public int totalCount;
    public boolean pinned;
    public boolean hidden;
    public List<String> tags;

    public TrackingSummary(String title, String subtitle, String message,
                           boolean archived, boolean delivered, int count,
                           int totalCount, boolean pinned, boolean hidden,
                           List<String> tags) {
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.archived = archived;
        this.delivered = delivered;
        this.count = count;
        this.totalCount = totalCount;
        this.pinned = pinned;
        this.hidden = hidden;
        this.tags = tags;
    }

    public TrackingSummary() {}
}
