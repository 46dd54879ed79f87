/*
 * Turns load states for an email body into UI changes on EmailDetailWebFragment. The loading state
 * shows the spinner and every other state hides it. On success, a non-null HTML message is flagged
 * visible and loaded into the web view. On error, the code is read as an Int and leads either to
 * the email grant flow or to an alert that the original email was deleted.
 */
package app.tracking.add.sheet

import app.core2.AppUtils
import app.feature.email.model.EmailBodyEntity
import app.lifecycle3.OneTimeEvent
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity

class StateEffectHandler(private val presenter: EmailDetailWebFragment) :
    Function1<BaseLiveDataState<*, *>, Unit> {
    override fun invoke(loadEffect: BaseLiveDataState<*, *>) {
        when (loadEffect.state) {
            LoadState.LOADING -> {
                presenter.showLoading()
            }
            LoadState.LOAD_SUCCESS -> {
                presenter.hideLoading()
                // A null body or null message leaves the web view as it was.
                val data = loadEffect.data as EmailBodyEntity?
                if (data != null) {
                    val html = data.message
                    if (html != null) {
                        presenter.visibleState = OneTimeEvent(true)
                        // Loads the string as text/html in UTF-8 with no base URL and no history
                        // URL.
                        presenter.binding.webContainer.mWebView.loadDataWithBaseURL(
                            null,
                            html,
                            "text/html",
                            "UTF-8",
                            null
                        )
                    }
                }

            }
            LoadState.LOAD_ERROR -> {
                presenter.hideLoading()
                // A missing code returns right after the spinner is hidden, and a non-null value
                // that is not an Int makes this cast throw.
                val errorData = loadEffect.errorData as Int? ?: return
                when (errorData) {
                    // Codes other than these two and 40400 get no handling beyond hiding the
                    // spinner.
                    40151, 40301 -> {
                        presenter.showEmailGrantRouter()
                    }
                    40400 -> {
                        val message =
                            AppUtils.getStringRes(R.string.original_email_delete_message)
                        val okText = AppUtils.getStringRes(R.string.common_dialog_ok)
                        val okClickListener = FinishActivityClickListener(presenter)
                        val activity = presenter.activity
                        // The alert appears only when the host is an AbsCommonActivity; any open
                        // dialog is closed first and the new one is stored on the activity.
                        if (activity is AbsCommonActivity) {
                            activity.dismissDialog()
                            activity.alertDialog = AppUtils.showAlertDialog(
                                activity,
                                "",
                                message,
                                okText,
                                okClickListener,
                                null,
                                null,
                                true
                            )
                        }
                    }
                }
            }
            LoadState.LOAD_EMPTY -> {
                presenter.hideLoading()
            }
            else -> {
                presenter.hideLoading()
            }
        }
    }

}
