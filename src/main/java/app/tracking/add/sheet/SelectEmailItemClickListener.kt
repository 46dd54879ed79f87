/*
 * Handles a tap on a bound email row by logging it with the row's address and platform, passing
 * the entity to the sheet's listener, then closing the sheet.
 */
package app.tracking.add.sheet

import app.analytics.EventTracker
import app.tracking.add.adapter.OnItemClickListener
import app.tracking.add.model.BindEmailEntity

class SelectEmailItemClickListener(private val fragment: SelectEmailSheetFragment) :
    OnItemClickListener<BindEmailEntity> {
    override fun onItemClick(data: BindEmailEntity) {
        EventTracker.trackClick(
            "select_email_dialog_item_click", mutableMapOf(
                "email" to data.emailAddress,
                "email_platform" to data.emailPlatform
            )
        )
        fragment.listener?.onEmailSelected(data)
        fragment.dismissAllowingStateLoss()
    }
}
