package app.tracking.add.sheet

import app.core2.AppUtils
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.feature.email.model.EmailBodyEntity
import com.normebex.NormeBex.R

/**
 * Maps each email load state of the detail page onto the loading dialog, the web view or the
 * error dialogs: 40151 and 40301 ask to authorize the mailbox again, 40400 means the email was
 * deleted and closes the page.
 */
class EmailStateObserver(private val fragment: EmailDetailWebFragment) :
    (BaseLiveDataState<EmailBodyEntity, Int>) -> Unit {

    override fun invoke(state: BaseLiveDataState<EmailBodyEntity, Int>) {
        when (state.state) {
            LoadState.LOADING -> fragment.showLoadingDialog(false)
            LoadState.SUCCESS -> {
                fragment.dismissLoading()
                state.data?.message?.let {
                    fragment.viewBinding.webView.mWebView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
                }
            }
            LoadState.ERROR -> {
                fragment.dismissLoading()
                when (state.errorData) {
                    40151, 40301 -> fragment.showEmailGrantRouter()
                    40400 -> fragment.showSimpleDialog(
                        "",
                        AppUtils.getStringRes(R.string.original_email_delete_message),
                        AppUtils.getStringRes(R.string.common_dialog_ok),
                        FinishActivityDialogListener(fragment),
                        false
                    )
                }
            }
            else -> fragment.dismissLoading()
        }
    }
}
