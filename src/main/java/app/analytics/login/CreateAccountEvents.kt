/*
 * Lists four click events of page P00048 in clear, one track call each, and track passes its
 * arguments through to ElementTracker unchanged.
 */
package app.analytics.login

import app.analytics.ElementTracker

class CreateAccountEvents : ElementTracker {
    override fun clear() {
        track("P00048", "S00231", "E00241", "native_create_account_back_click", "back click")
        track("P00048", "S00232", "E00242", "native_create_account_create_account_button_click","create_account_button click")
        // Terms of service and privacy policy share section S00233 and differ only by element id,
        // E00243 and E00244.
        track("P00048", "S00233", "E00243", "native_create_account_terms_of_service_click", "terms_of_service click")
        track("P00048", "S00233", "E00244", "native_create_account_privacy_policy_click", "privacy_policy click")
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
