/*
 * Shows a screen saying an account already exists for the user's email, with two third-party
 * sign-in buttons to continue. The layout is inflated and checked lazily the first time `binding`
 * is read, which happens in `onCreate` through `setContentView`. The view model supplies the
 * displayed email and runs both sign-in flows from the button clicks. `getPageId` and
 * `getPageProperties` identify the page, and `onStart`/`onStop` mark the visible period for
 * Analytics.
 */
package com.normebex.shopper.views.login

import app.core2.AppUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.core.base.track.Analytics
import app.core.base.track.PageParams
import app.core.base.track.PageTrackable
import app.core.main.ui.login.model.ThirdPlatformLoginViewModel
import app.core.ui.databinding.ActivityThirdPlatformLoginBinding
import app.sdk.core.PresenterProvider
import com.normebex.NormeBex.R
import com.normebex.shopper.views.base.BaseActivity
import com.normebex.ui.widget.CenterToolbar
import com.normebex.ui.widget.GoogleLoginButton
import com.normebex.ui.widget.OutlookLoginButton

class ThirdPlatformLoginActivity : BaseActivity(), PageTrackable {
    /**
     * Declared lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenterFactory: PresenterProvider.Factory
    /**
     * `viewModels` scopes the view model to this activity, so the email and the sign-in calls
     * below all use the same instance across configuration changes.
     */
    private val viewModel by viewModels<ThirdPlatformLoginViewModel>()

    // Binds the inflated layout; fails on the first required view that is missing.
    private val binding: ActivityThirdPlatformLoginBinding by lazy {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_third_platform_login, null, false)
        // `missingId` is moved forward just before each lookup, so when a lookup returns null it
        // already holds that view's ID; for example, if `email_text` is absent, the first three
        // lookups succeed and the error names `email_text`.
        var missingId = R.id.account_exists_tips_tv
        val accountExistsTipsTv = view.findViewById<TextView>(R.id.account_exists_tips_tv)
        if (accountExistsTipsTv != null) {
            missingId = R.id.account_exists_title_tv
            val accountExistsTitleTv = view.findViewById<TextView>(R.id.account_exists_title_tv)
            if (accountExistsTitleTv != null) {
                missingId = R.id.email_avatar_iv
                val emailAvatarIv = view.findViewById<ImageView>(R.id.email_avatar_iv)
                if (emailAvatarIv != null) {
                    missingId = R.id.email_text
                    val emailText = view.findViewById<TextView>(R.id.email_text)
                    if (emailText != null) {
                        missingId = R.id.login_register_google_login
                        val googleLogin = view.findViewById<GoogleLoginButton>(R.id.login_register_google_login)
                        if (googleLogin != null) {
                            missingId = R.id.login_register_outlook_login
                            val outlookLogin = view.findViewById<OutlookLoginButton>(R.id.login_register_outlook_login)
                            if (outlookLogin != null) {
                                missingId = R.id.toolbar
                                val toolbar = view.findViewById<CenterToolbar>(R.id.toolbar)
                                if (toolbar != null) {
                                    // The root is cast to LinearLayout, so a layout with any other
                                    // root type fails here with ClassCastException instead of the
                                    // missing-view error.
                                    return@lazy ActivityThirdPlatformLoginBinding(
                                        view as LinearLayout, accountExistsTipsTv, accountExistsTitleTv,
                                        emailAvatarIv, emailText, googleLogin, outlookLogin, toolbar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // `getResourceName` gives the full package:type/entry name, which makes the thrown message
        // point at the exact layout entry.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPageId(): String = "P00052"
    override fun getPageProperties() = PageParams.of(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of `binding`, so inflation happens here, and a missing view
        // crashes `onCreate` before any listener is set.
        setContentView(binding.root)

        binding.toolbar.apply {
            // An empty title leaves only the back action visible, and back simply finishes this
            // activity.
            setTitle("")
            setOnBackClick { finish() }
        }

        binding.accountExistsTitleTv.text = AppUtils.getStringRes(R.string.account_exists_in_text)
        binding.accountExistsTipsTv.text = AppUtils.getStringRes(R.string.account_exists_tips_text)
        binding.emailText.text = viewModel.getEmail()
        binding.loginRegisterGoogleLogin.apply {
            setText(AppUtils.getStringRes(R.string.text_login_register_continue_with_google))
            setOnClickListener {
                // The view model receives a lambda that returns this activity, not the activity
                // object itself.
                viewModel.signInWithGoogle { this@ThirdPlatformLoginActivity }
            }
        }
        binding.loginRegisterOutlookLogin.apply {
            setText(AppUtils.getStringRes(R.string.auth_continue_with_outlook))
            setOnClickListener { viewModel.hmsSignInWithMicrosoft() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with `onPageStop` in `onStop`, so the tracked interval matches the time the
        // activity is visible.
        Analytics.onPageStart(this)
    }

    override fun onStop() {
        super.onStop()
        Analytics.onPageStop(this)
    }
}
