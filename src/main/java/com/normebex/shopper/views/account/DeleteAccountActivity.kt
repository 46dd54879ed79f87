/*
 * Shows the delete-account warning with the user's email highlighted. The actual work goes to
 * DeleteAccountPresenter through the VerifyCodeView callbacks. Toolbar navigation and subtitle
 * taps go to separate listener classes. onCreate sets the layout, turns off autofill, configures
 * the toolbar and fills the warning from a lifecycle coroutine. The view callbacks do not all mean
 * what they say: showLoading leaves for LoginRegisterStateActivity and finishes every activity,
 * hideLoading does nothing, and setProgressBarVisible drives the real loading dialog. Page entry
 * and exit are tracked in onStart and onStop.
 */
package com.normebex.shopper.views.account

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.helper.AppHelper
import app.core2.AppUtils
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.ui.binding.ToolbarTextBinding
import app.main.shopper.views.account.DeleteAccountBackClickListener
import app.main.shopper.views.account.DeleteAccountNextClickListener
import app.account.view.contract.VerifyCodeView
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.view.MvpBasePresenter
import com.normebex.shopper.views.account.presenter.DeleteAccountPresenter
import com.normebex.shopper.views.base.BaseMvpActivity
import com.normebex.shopper.views.login.LoginRegisterStateActivity
import kotlinx.coroutines.launch

class DeleteAccountActivity : BaseMvpActivity(), VerifyCodeView, EventPayloadSource {

    /**
     * Lazy, so inflation happens on first access in onCreate, when layoutInflater is usable.
     */
    val binding: ToolbarTextBinding by lazy {
        ToolbarTextBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): MvpBasePresenter<*> {
        return DeleteAccountPresenter(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // importantForAutofill exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //禁止自动填充
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        binding.toolbar.let {
            it.title = AppUtils.getStringRes(R.string.delete_account)
            setSupportActionBar(it)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
            it.setNavigationOnClickListener(DeleteAccountBackClickListener(this))
        }

        binding.subtitleView.setOnClickListener(DeleteAccountNextClickListener(this))

        // lifecycleScope cancels this work if the activity is destroyed before the email arrives.
        lifecycleScope.launch {
            val email = AppHelper.getEmail()
            val text: String
            if (!TextUtils.isEmpty(email)) {
                text = AppUtils.getStringFormatted(R.string.delete_account_warning_tip3, email)
                val start = text.indexOf("(")
                val end = text.indexOf(")")
                val spannableString = SpannableString(text)

                // UnderlineSpan is subclassed only to recolour: the colour becomes the main tone
                // and the underline is switched off.
                spannableString.setSpan(object : UnderlineSpan() {
                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.color = AppUtils.getColorRes(R.color.color_main_tone)
                        textPaint.isUnderlineText = false
                    }
                }, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.titleView.text = spannableString
            } else {
                // With no email, the empty "()" left by formatting is removed from the text.
                text = AppUtils.getStringFormatted(R.string.delete_account_warning_tip3, "")
                binding.titleView.text = text.replace("()", "")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventTracker.enterPage(this)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.leavePage(this)
    }

    override fun hideLoading() {
    }

    /**
     * This does not show a spinner. It opens the login-register state screen tagged
     * "delete_account_page" and finishes all activities.
     */
    override fun showLoading() {
        LoginRegisterStateActivity.start(this, "delete_account_page")
        AppHelper.finishAllActivities(false)
    }

    override fun setProgressBarVisible(visible: Boolean) {
        if (visible) showLoadingDialog() else dismissLoadingDialog()
    }

    /**
     * Page id reported to EventTracker in enterPage and leavePage.
     */
    override fun getName(): String {
        return "P00039"
    }

    override fun getEventParams(): Map<String, Any> {
        return newParamMap(this)
    }
}
