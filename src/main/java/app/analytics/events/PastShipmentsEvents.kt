/*
 * clear() passes the back key and five item keys to track; the item keys cover click, impression,
 * long click and both swipe directions.
 */
package app.analytics.events

import app.analytics.ElementTracker

class PastShipmentsEvents:ElementTracker {
    override fun clear() {
        //往期运单模块事件埋点
        track("P00041", "S00111", "E00209", "past_shipments_back_click", "past shipments back click")
        // All five item keys share block S00112 and element E00210, so only the key separates
        // them.
        track("P00041", "S00112", "E00210", "past_shipments_item_click", "past shipments item click")
        track("P00041", "S00112", "E00210", "past_shipments_item_impr", "past shipments item impr")
        track("P00041", "S00112", "E00210", "past_shipments_item_long_click", "past shipments item long click")
        track("P00041", "S00112", "E00210", "past_shipments_item_right_slide", "past shipments item right slide")
        track("P00041", "S00112", "E00210", "past_shipments_item_left_slide", "past shipments item left slide")
    }
}
