/*
 * Handles a sync switch toggle on a mailbox row. If the presenter reports not logged in,
 * ToggleSyncRunnable runs after 300 ms and a network error toast is shown. When isSyncEnabled is
 * true, a confirmation dialog for turning off sync is shown and its impression is tracked.
 * Otherwise the presenter is told the row was checked.
 */
package app.email

import app.core2.AppUtils
import app.email.list.EmailSyncState
import app.util2.ThreadUtils
import com.normebex.NormeBex.R

class EmailSyncSwitchListener(private val fragment: EmailFragment) : (EmailSyncState, Boolean) -> Unit {
    override fun invoke(emailEntity: EmailSyncState, isSyncEnabled: Boolean) {
        if (!fragment.presenter.isLoggedIn()) {
            ThreadUtils.postDelayed(ToggleSyncRunnable(fragment, emailEntity, isSyncEnabled), 300L)
            fragment.showNetworkError(true)
        } else if (isSyncEnabled) {
            // Without an address nothing happens: no dialog and no impression event.
            val email = emailEntity.emailAddress
            if (email != null) {
                fragment.showCancelableDialog(
                    AppUtils.getStringRes(R.string.email_disable_gmail_sync_dialog_title),
                    AppUtils.getStringFormatted(R.string.email_disable_gmail_sync_dialog_content, email),
                    AppUtils.getStringRes(R.string.email_disable_gmail_sync_dialog_positive),
                    DisableSyncConfirmListener(fragment, emailEntity, email),
                    AppUtils.getStringRes(R.string.common_dialog_cancel),
                    DisableSyncCancelListener(fragment, emailEntity),
                    false
                )
                fragment.presenter.trackEmailEventNow("disable_gmail_sync_dialog_impr", emailEntity)
            }
        } else {
            // Level 0 is passed as Gmail; any other level is passed as non-Gmail.
            val isGmail = emailEntity.level == 0
            fragment.presenter.onEmailChecked(isGmail, emailEntity)
        }
    }
}
