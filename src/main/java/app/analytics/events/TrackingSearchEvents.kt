/*
 * clear() passes four search-page keys to track in two blocks. Within each block the pair shares
 * one element code: search action with cancel, and item impression with item click.
 */
package app.analytics.events

import app.analytics.ElementTracker

class TrackingSearchEvents : ElementTracker {
    override fun clear() {
        track("P00038", "S00101", "E00198", "tracking_list_search_search_action", "tracking list search search action")
        track("P00038", "S00101", "E00198", "tracking_list_search_cancel_click", "tracking list search cancel click")
        track("P00038", "S00102", "E00199", "tracking_list_search_item_impr", "tracking list search item impr")
        track("P00038", "S00102", "E00199", "tracking_list_search_item_click", "tracking list search item click")
    }
}
