/*
 * Names the ways a tracking can be added, each paired with an event name and an analytics name.
 */
package app.tracking.add.source;

public enum AddTrackingSource {
    ADD_PAGE("add_page", "manual"),
    CLIPBOARD("clipboard", "clipboard_auto"),
    SCAN_BARCODE("scan_barcode", "scan_barcode"),
    SCAN_QRCODE("scan_qrcode", "scan_qrcode"),
    EDIT_TRACKING_TITLE("edit_tracking_title", "update_tracking"),
    EDIT_TRACKING("edit_tracking", "update_tracking"),
    MERGE_TRACKING("merge_tracking", ""),
    TRACKING_SUGGEST("suggest", "suggest_courier"),
    EMAIL_SEARCH("copy_from_email", "copy_from_email");

    public final String eventName;
    /**
     * analyticsName is not unique: EDIT_TRACKING_TITLE and EDIT_TRACKING both use update_tracking,
     * so it cannot identify a single constant.
     */
    public final String analyticsName;

    private AddTrackingSource(String eventName, String analyticsName) {
        this.eventName = eventName;
        this.analyticsName = analyticsName;
    }
}
