/*
 * clear() passes nine list-page elements to track. Keys mix view ids with literal strings, some
 * containing spaces, and are grouped into blocks for list rows, batch actions, adding and past
 * shipments.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class TrackingListEvents : ElementTracker {

    override fun clear() {
        // Title view and swipe layout share element E00001 under block S00001, so they differ only
        // by key.
        track("P00002", "S00001", "E00001", "${R.id.tv_title}", "物流单")
        track("P00002", "S00001", "E00001", "${R.id.swipe_layout}", "物流单滑动控件")
        track("P00002", "S00003", "E00005", "tracking multi delete", "批量删除")
        track("P00002", "S00003", "E00006", "tracking multi delivery", "批量标记")

        track("P00002", "S00004", "E00009", "${R.id.tv_title_new}", "新增运单")
        track("P00002", "S00001", "E00181", "view_details", "view_details")
        track("P00002", "S00001", "E00206", "tracking_list_tab_click", "tab")
        track("P00002", "S00109", "E00208", "tracking_list_view_past_shipments", "view_past_shipments")
        track("P00002", "S00003", "E00197", "tracking_list_search_button_click", "tracking list search button click")

    }
}
