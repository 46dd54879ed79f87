/*
 * Completes the login/register screen once its layout has been inflated asynchronously. The
 * inflated view is added to the container, each required child is looked up in a fixed order, and
 * the Google and Outlook sub-layouts are bound. The skip text, the Google root and the Outlook
 * click view are then stored on the activity. Next, the title size and three top margins are
 * chosen from the screen size, the policy and email sign-up texts get their click listeners, and
 * activity.initView() runs. If any lookup fails, a NullPointerException naming the first missing
 * view is thrown, and none of the activity setup happens.
 */
package app.login.ui

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core2.AppUtils
import app.ui.binding.GoogleLoginBinding
import app.ui.binding.OutlookLoginBinding
import com.normebex.NormeBex.R
import com.normebex.common.widget.span.ClickableSpanTextView
import com.normebex.shopper.views.login.LoginRegisterStateActivity
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.shipment.getTextLineCount

/**
 * Holds the activity that receives the bound views and listeners, and the container that the
 * inflated layout joins.
 */
class LoginRegisterViewInflater2(private val activity: LoginRegisterStateActivity, private val container: FrameLayout) :
    AsyncLayoutInflater.OnInflateFinishedListener {
    override fun onInflateFinished(
        inflateView: View,
        inflateViewId: Int,
        inflateParentView: ViewGroup?
    ) {
        // The view is added before any lookup, so it stays in the container even when a required
        // child is missing and the exception at the end is thrown.
        container.addView(inflateView)
        val view = inflateView!!
        // Binds the inflated layout by hand; the id of the first missing view is reported below.
        var id: Int = R.id.login_register_data_desc_tv
        // Before each lookup, id is set to the view about to be searched. A null result therefore
        // falls out of the nested ifs with id still naming that view. For example, if the skip
        // text view is absent, id holds R.id.login_register_skip_tv when control reaches the
        // throw.
        if (view.findViewById<TextView>(R.id.login_register_data_desc_tv) != null) {
            id = R.id.login_register_data_iv
            // The description text and image views are only checked for presence; neither is
            // stored or changed afterwards.
            if (view.findViewById<ImageView>(R.id.login_register_data_iv) != null) {
                id = R.id.login_register_data_tv
                val dataTv = view.findViewById<TextView>(R.id.login_register_data_tv)
                if (dataTv != null) {
                    id = R.id.login_register_email_sign_up_tv
                    val emailSignUpTv =
                        view.findViewById<ClickableSpanTextView>(R.id.login_register_email_sign_up_tv)
                    if (emailSignUpTv != null) {
                        id = R.id.login_register_google_login
                        val googleLoginView = view.findViewById<View>(R.id.login_register_google_login)
                        if (googleLoginView != null) {
                            // The Google binding's root later becomes the activity's
                            // registerButton and gets one of the adjusted top margins.
                            val googleLogin = GoogleLoginBinding.bind(googleLoginView)
                            id = R.id.login_register_outlook_login
                            val outlookLoginView = view.findViewById<View>(R.id.login_register_outlook_login)
                            if (outlookLoginView != null) {
                                // The Outlook binding is kept only for its btnClickView, which
                                // becomes activity.outlookIv.
                                val outlookLogin = OutlookLoginBinding.bind(outlookLoginView)
                                id = R.id.login_register_service_policy_tv
                                val servicePolicyTv =
                                    view.findViewById<ClickableSpanTextView>(R.id.login_register_service_policy_tv)
                                if (servicePolicyTv != null) {
                                    id = R.id.login_register_skip_tv
                                    val skipTv = view.findViewById<TextView>(R.id.login_register_skip_tv)
                                    if (skipTv != null) {
                                        id = R.id.login_register_title_tv
                                        val titleTv = view.findViewById<TextView>(R.id.login_register_title_tv)
                                        if (titleTv != null) {
                                            // The cast's result is not stored. It throws
                                            // ClassCastException if the root is some other type,
                                            // and it does so before any activity field is
                                            // assigned.
                                            view as ConstraintLayout

                                            // The Outlook click listener below is attached through
                                            // activity.outlookIv, so these fields must be
                                            // assigned first.
                                            activity.loginButton = skipTv
                                            activity.registerButton = googleLogin.root
                                            activity.outlookIv = outlookLogin.btnClickView

                                            // There are three tiers. Short screens get title size
                                            // dp22 with margins dp32, dp32 and dp16. Otherwise a
                                            // title that wraps past two lines gets dp22 with dp40,
                                            // dp40 and dp18, and a title that fits in two lines
                                            // gets dp28 with dp48, dp48 and dp20.
                                            if (LoginTextHelper.isShortScreen()) {
                                                titleTv.setTextSize(
                                                    TypedValue.COMPLEX_UNIT_PX,
                                                    LoginTextHelper.dp22.toFloat()
                                                )
                                                // The margins are edited on each view's existing
                                                // layout params object rather than replaced; the
                                                // same pattern repeats in every tier below.
                                                val layoutParams = dataTv.layoutParams as ViewGroup.MarginLayoutParams
                                                layoutParams.topMargin = LoginTextHelper.dp32
                                                val layoutParams1 = googleLogin.root.layoutParams as ViewGroup.MarginLayoutParams
                                                layoutParams1.topMargin = LoginTextHelper.dp32
                                                val layoutParams2 = servicePolicyTv.layoutParams as ViewGroup.MarginLayoutParams
                                                layoutParams2.topMargin = LoginTextHelper.dp16
                                            } else {
                                                // Counts how many lines the new-title string would
                                                // take in titleTv when laid out at the screen width
                                                // less dp32.
                                                val textViewXLineCount = getTextLineCount(
                                                    titleTv, AppUtils.getStringRes(R.string.text_login_new_title),
                                                    LoginTextHelper.getScreenWidth() - LoginTextHelper.dp32
                                                )
                                                // For example, a title that wraps to three lines
                                                // takes this smaller dp22 branch, while one or two
                                                // lines keep the larger dp28 layout.
                                                if (textViewXLineCount > 2) {
                                                    titleTv.setTextSize(
                                                        TypedValue.COMPLEX_UNIT_PX,
                                                        LoginTextHelper.dp22.toFloat()
                                                    )
                                                    val layoutParams = dataTv.layoutParams as ViewGroup.MarginLayoutParams
                                                    layoutParams.topMargin = LoginTextHelper.dp40
                                                    val layoutParams1 = googleLogin.root.layoutParams as ViewGroup.MarginLayoutParams
                                                    layoutParams1.topMargin = LoginTextHelper.dp40
                                                    val layoutParams2 = servicePolicyTv.layoutParams as ViewGroup.MarginLayoutParams
                                                    layoutParams2.topMargin = LoginTextHelper.dp18
                                                } else {
                                                    titleTv.setTextSize(
                                                        TypedValue.COMPLEX_UNIT_PX,
                                                        LoginTextHelper.dp28.toFloat()
                                                    )
                                                    val layoutParams = dataTv.layoutParams as ViewGroup.MarginLayoutParams
                                                    layoutParams.topMargin = LoginTextHelper.dp48
                                                    val layoutParams1 = googleLogin.root.layoutParams as ViewGroup.MarginLayoutParams
                                                    layoutParams1.topMargin = LoginTextHelper.dp48
                                                    val layoutParams2 = servicePolicyTv.layoutParams as ViewGroup.MarginLayoutParams
                                                    layoutParams2.topMargin = LoginTextHelper.dp20
                                                }
                                            }
                                            // Both policy listeners are built with the activity;
                                            // which part of the text each one serves is decided
                                            // inside setPolicyText.
                                            LoginTextHelper.setPolicyText(
                                                servicePolicyTv,
                                                LoginRegisterNextClickListenerTwo(
                                                    activity
                                                ),
                                                LoginRegisterBackClickListener(
                                                    activity
                                                )
                                            )
                                            // The email sign-up text gets a single click listener
                                            // built with the same activity.
                                            LoginTextHelper.setEmailSignUpText(
                                                emailSignUpTv,
                                                LoginRegisterStateClickListener(activity)
                                            )
                                            // This reads the field assigned above, so here
                                            // outlookIv is the Outlook binding's btnClickView.
                                            activity.outlookIv.setOnClickListener(OutlookSignInClickListener(activity))
                                            // initView runs last, after every field and listener
                                            // above is in place; the return then skips the
                                            // missing-view throw.
                                            activity.initView()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message, and throws Resources.NotFoundException if the id has no name.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
