/*
 * Calling clear() sends five detail-page tracking records under page P00044: back, refresh and
 * close in section S00220, a long press, and copy in section S00221.
 */
package app.tracking.detail

import app.analytics.ElementTracker

class DetailEvents : ElementTracker {
    override fun clear() {
        track("P00044", "S00220", "E00224",
            "EVENT_DETAIL_BACK", "back")
        track("P00044", "S00220", "E00225",
            "EVENT_DETAIL_REFRESH", "refresh")
        track("P00044", "S00220", "E00226",
            "EVENT_DETAIL_CLOSE", "close")
        // The long-press record carries empty section and element codes, so it is tied only to the
        // page.
        track("P00044", "", "",
            "EVENT_DETAIL_LONG_PRESS", "long press")
        track("P00044", "S00221", "E00227",
            "EVENT_DETAIL_COPY", "copy")
    }

    /**
     * Overrides only to pass every argument, in the same order, to the ElementTracker
     * implementation.
     */
    override fun track(
        pageCode: String, sectionCode: String, elementCode: String,
        eventId: String, eventName: String,
    ) {
        super.track(pageCode,
            sectionCode,
            elementCode,
            eventId,
            eventName
        )
    }
}
