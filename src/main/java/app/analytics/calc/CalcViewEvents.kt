/*
 * Lists four click events of page P00049, each in its own section, by calling track from clear.
 * track passes every value unchanged to ElementTracker. The back row uses its event name as its
 * label, while the other three rows give shorter labels.
 */
package app.analytics.calc

import app.analytics.ElementTracker

class CalcViewEvents : ElementTracker {
    override fun clear() {
        track("P00049", "S00234", "E00246", "calc_view_back", "calc_view_back")
        track("P00049", "S00235", "E00247", "calc_view_select_destination", "select_destination")
        track("P00049", "S00236", "E00248", "calc_view_use_as_default_box", "use_as_default_box")
        track("P00049", "S00237", "E00249", "calc_view_submit_button", "calculate_button")

    }

    override fun track(
        pageId: String,
        sectionId: String,
        elementId: String,
        eventName: String,
        label: String,
    ) {
        super.track(pageId, sectionId, elementId, eventName, label)
    }
}
