/*
 * clear() passes three keys to track: back and done share block S00241, and region selection sits
 * in block S00242.
 */
package app.analytics.events

import app.analytics.ElementTracker

class SetRegionEvents : ElementTracker {
    override fun clear() {
        track("P00051", "S00241", "E00255", "set_region_back_click", "set region back click")
        track("P00051", "S00241", "E00256", "set_region_done_click", "set region done click")
        track("P00051", "S00242", "E00257", "set_region_select_region_click", "set region select region click")
    }
}
