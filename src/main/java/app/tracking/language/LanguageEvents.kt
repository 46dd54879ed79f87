/*
 * Calling clear() sends one language-choice tracking record, with its page, section and element
 * codes, to the ElementTracker implementation.
 */
package app.tracking.language

import app.analytics.ElementTracker

class LanguageEvents : ElementTracker {

    override fun clear() {
        track("P00023", "S00056", "E00111", "LANGUAGE_ITEM", "choose_language")
    }

    override fun track(pageCode: String, sectionCode: String, elementCode: String, eventId: String, eventName: String) {
        super.track(pageCode, sectionCode, elementCode, eventId, eventName)
    }
}
