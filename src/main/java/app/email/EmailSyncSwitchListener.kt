package app.email

import app.core2.AppUtils
import app.email.model.EmailEntity
import app.util2.ThreadUtils
import com.normebex.NormeBex.R

class EmailSyncSwitchListener(private val fragment: EmailFragment) : (EmailEntity, Boolean) -> Unit {
    override fun invoke(emailEntity: EmailEntity, isSyncEnabled: Boolean) {
        // When offline, the switch is reset after 300 ms and an error is shown. No sync change is
        // requested.
        if (!fragment.presenter.isNetworkConnected()) {
            ThreadUtils.postDelayed(ResetSyncSwitchRunnable(fragment, emailEntity, isSyncEnabled), 300L)
            fragment.showNetworkError(true)
        } else if (isSyncEnabled) {
            val email = emailEntity.email
            if (email != null) {
                fragment.showDialog(
                    AppUtils.getStringRes(R.string.email_disable_gmail_sync_dialog_title),
                    AppUtils.getStringFormatted(R.string.email_disable_gmail_sync_dialog_content, email),
                    AppUtils.getStringRes(R.string.email_disable_gmail_sync_dialog_positive),
                    DisableGmailSyncConfirmListener(fragment, emailEntity, email),
                    AppUtils.getStringRes(R.string.common_dialog_cancel),
                    DisableGmailSyncCancelListener(fragment, emailEntity),
                    false
                )
                fragment.presenter.reportEmailEvent("disable_gmail_sync_dialog_impr", emailEntity)
            }
        } else {
            // An emailType of 0 is treated as Gmail; any other value takes the non-Gmail path.
            val isGmail = emailEntity.emailType == 0
            fragment.presenter.enableEmailSync(isGmail, emailEntity)
        }
    }
}
