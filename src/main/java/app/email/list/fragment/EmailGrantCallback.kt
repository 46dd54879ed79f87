/*
 * Handles the email-picker sheet's callbacks on behalf of an EmailListFragment, whose fields it
 * reads and writes. Choosing an address or asking to add one sets the fragment's skipNextRefresh
 * flag. A later dismissal logs a page entry only while the fragment is resumed and that flag is
 * still unset.
 */
package app.email.list.fragment

import app.analytics.EventTracker
import app.tracking.add.model.BindEmailEntity
import app.tracking.add.sheet.SelectEmailSheetFragment
import com.normebex.shopper.views.account.EmailGrantGuideActivity

class EmailGrantCallback(private val fragment: EmailListFragment) : SelectEmailSheetFragment.SelectEmailSheetListener {

    override fun onSheetDismissed() {
        if (fragment.isResumed) {
            if (fragment.skipNextRefresh) {
                return
            }
            EventTracker.enterPage(fragment)
        }
    }

    override fun onAddEmailRequested() {
        fragment.skipNextRefresh = true
        EmailGrantGuideActivity.start(
            fragment.requireActivity(),
            "email_list_activity_select_email_dialog"
        )
    }

    override fun onEmailSelected(data: BindEmailEntity) {
        fragment.skipNextRefresh = true
        // Choosing the address already shown still sets the flag, but it does not reload the list.
        if (fragment.emailAddress != data.emailAddress) {
            fragment.refreshEmail(data.emailAddress, data.emailPlatform)
        }
    }
}
