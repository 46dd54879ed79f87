/*
 * Lists the two click events of page P00039, back and next, by calling track once per element in
 * clear. The track override forwards every argument unchanged to ElementTracker's own track.
 */
package app.analytics.account

import app.analytics.ElementTracker

class AccountDeleteEvents : ElementTracker {

    override fun clear() {
        track("P00039", "S00104", "E00201", "account_delete_back_click", "back 按钮点击")
        track("P00039", "S00105", "E00202", "account_delete_next_click", "next 按钮点击")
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
