/*
 * Renders emailState changes on OriginalEmailActivity. LOADING shows the loading dialog, and every
 * other state dismisses it. SUCCESS sets the action bar title and loads the body into the web
 * view. ERROR shows a dialog chosen by the API code. The class implements the function type, so an
 * instance can be passed wherever a callback for that state is expected.
 */
package app.feature.email.ui

import app.core2.AppUtils
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.feature.email.model.EmailBodyEntity
import com.normebex.NormeBex.R
import com.normebex.shopper.views.shipment.email.OriginalEmailActivity

class OriginalEmailStateHandler(private val activity: OriginalEmailActivity) :
    (BaseLiveDataState<EmailBodyEntity, Int>) -> Unit {

    override fun invoke(state: BaseLiveDataState<EmailBodyEntity, Int>) {
        when (state.state) {
            LoadState.NONE -> {
                activity.dismissLoadingDialog()
            }

            LoadState.LOADING -> {
                activity.showLoadingDialog()
            }

            LoadState.SUCCESS -> {
                activity.dismissLoadingDialog()
                state.data?.apply {
                    messageTitle?.let {
                        // Keeps the current title when the body has none or there is no action
                        // bar.
                        activity.supportActionBar?.title = it
                    }
                    message?.let {
                        // Text bodies were already escaped and joined with <br/>, so both kinds
                        // load as text/html. The null base URL gives the page no base for relative
                        // links.
                        activity.binding.webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
                    }
                }
            }

            LoadState.ERROR -> {
                activity.dismissLoadingDialog()
                // Codes other than the four below do nothing beyond dismissing the loading dialog.
                state.errorData?.apply {
                    when (this) {
                        40151,
                        40301 -> {
                            activity.showGrantExpiredDialog()
                        }

                        // This dialog and the 42902 dialog each get a FinishClickListener for
                        // their OK button.
                        40400 -> {
                            activity.showDialog(
                                "",
                                AppUtils.getStringRes(R.string.original_email_delete_message),
                                AppUtils.getStringRes(R.string.common_dialog_ok),
                                FinishClickListener(activity)
                            )
                        }

                        42902 -> {
                            activity.showDialog(
                                "",
                                AppUtils.getStringRes(R.string.original_email_api_limit_message),
                                AppUtils.getStringRes(R.string.common_dialog_ok),
                                FinishClickListener(activity)
                            )
                        }
                    }
                }
            }

            LoadState.FINISH -> {
                activity.dismissLoadingDialog()
            }
        }
    }
}
