/*
 * Calling clear() sends four email-sync tracking records under page P00022. Three use section
 * S00054, and add-new-address uses S00055.
 */
package app.tracking.detail

import app.analytics.ElementTracker

class EmailSyncEvents : ElementTracker {

    override fun clear() {
        // The first record has an empty element code, unlike the three records after it.
        track("P00022", "S00054", "",
            "2131297072", "email_sync_button left")
        track("P00022", "S00054", "E00108",
            "2131297608", "email_sync_button")
        track("P00022", "S00054", "E00109",
            "2131297364", "delete_email")
        track("P00022", "S00055", "E00110",
            "2131296354", "add_new_email_address")
    }

    /**
     * Passes all five values unchanged to the ElementTracker implementation.
     */
    override fun track(pageCode: String, sectionCode: String,
                              elementCode: String, eventId: String, eventName: String) {
        super.track(pageCode, sectionCode, elementCode, eventId, eventName)
    }

}
