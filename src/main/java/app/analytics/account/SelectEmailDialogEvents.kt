/*
 * Lists the events of page P00042: one impression of the connected email list and two clicks.
 * clear calls track once per event, and track hands its arguments unchanged to ElementTracker.
 */
package app.analytics.account

import app.analytics.ElementTracker

class SelectEmailDialogEvents : ElementTracker {

    override fun clear() {
        // The impression row passes empty section and element ids, unlike the two click rows below
        // it.
        track("P00042", "", "", "select_email_dialog_item_impr", "connected_email_list impr")
        track("P00042", "S00115", "E00218", "select_email_dialog_item_click", "email_address click")
        track("P00042", "S00116", "E00219", "select_email_dialog_add_email_click", "add_new_email click")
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
