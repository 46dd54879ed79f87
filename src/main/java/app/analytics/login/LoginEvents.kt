/*
 * Lists four clicks of page P00047 from clear, one track call each. Mute password and login button
 * share section S00229, with element ids E00238 and E00239. track forwards every value unchanged
 * to ElementTracker.
 */
package app.analytics.login

import app.analytics.ElementTracker

class LoginEvents : ElementTracker {


    override fun clear() {
        track("P00047", "S00228", "E00237", "native_login_back_click", "back click")
        track("P00047", "S00229", "E00238", "native_login_mute_password_click", "mute_password click")
        track("P00047", "S00229", "E00239", "native_login_login_button_click", "login_button click")
        track("P00047", "S00230", "E00240", "native_login_forgot_password_click", "forgot_password click")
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
