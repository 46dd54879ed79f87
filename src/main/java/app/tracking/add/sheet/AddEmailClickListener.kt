/*
 * Forwards a tap on the add-email row of the email sheet to the sheet's listener, after logging
 * the click.
 */
package app.tracking.add.sheet

import app.analytics.EventTracker
import app.tracking.add.adapter.OnItemClickListener

class AddEmailClickListener(private val fragment: SelectEmailSheetFragment) :
    OnItemClickListener<String> {
    override fun onItemClick(data: String) {
        EventTracker.trackClick("select_email_dialog_add_email_click")
        fragment.listener?.onAddEmailRequested()
    }
}
