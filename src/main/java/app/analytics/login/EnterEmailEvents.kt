/*
 * Lists four clicks of page P00046: back, continue, and the gmail and outlook buttons, which share
 * section S00227. The track override forwards its five arguments unchanged to ElementTracker.
 */
package app.analytics.login

import app.analytics.ElementTracker

class EnterEmailEvents : ElementTracker {

    /**
     * clear registers every element of page P00046, through ElementTracker.track.
     */
    override fun clear() {
        track("P00046", "S00225", "E00232", "native_enter_email_login_back_click", "back click")
        track("P00046", "S00226", "E00233", "native_enter_email_continue_button__click", "continue_button click")
        track("P00046", "S00227", "E00234", "native_enter_email_gmail__click", "gmail click")
        track("P00046", "S00227", "E00235", "native_enter_email_outlook__click", "outlook click")
    }

    /**
     * Removing this override would leave behaviour the same, since it only calls ElementTracker's
     * track with identical arguments.
     */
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
