/*
 * Screen where the user types a verification code, with EnterCodePresenter doing the work.
 * onCreate sets up the toolbar and code-cell spacing, starts EnterCodeInitDataCoroutine, and
 * requests a verification email only on a fresh start. It then hands subtitle taps, error-text
 * taps and code edits to listener classes. As on the delete screen, showLoading hides the
 * keyboard, opens LoginRegisterStateActivity tagged "deactivate_page" and finishes all activities.
 * hideLoading only reveals the hint text, and every finish plays a slide-out animation.
 */
package com.normebex.shopper.views.account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.helper.AppHelper
import app.core2.AppUtils
import app.util2.ViewUtils
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.ui.binding.CodeInputBinding
import app.account.view.CodeInputWatcher
import app.account.view.EnterCodeInitDataCoroutine
import app.account.view.ResendClickListener
import app.main.shopper.views.account.EnterCodeCloseClickListener
import app.account.view.VerifyClickListener
import app.account.view.contract.VerifyCodeViewWithToast
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.view.MvpBasePresenter
import com.normebex.shopper.views.account.contract.IEmailVerifyCodeContract
import com.normebex.shopper.views.account.presenter.EnterCodePresenter
import com.normebex.shopper.views.base.BaseMvpActivity
import com.normebex.shopper.views.login.LoginRegisterStateActivity
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.launch

class EnterCodeActivity : BaseMvpActivity(), VerifyCodeViewWithToast, EventPayloadSource {

    val binding: CodeInputBinding by lazy {
        CodeInputBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): MvpBasePresenter<*> {
        return EnterCodePresenter(this)
    }

    /**
     * Overriding finish makes the exit animation apply to every close path, including the toolbar
     * close listener.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.let {
            it.title = AppUtils.getStringRes(R.string.enter_code_title)
            setSupportActionBar(it)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
            it.setNavigationOnClickListener(EnterCodeCloseClickListener(this))
        }

        // The dp_12 dimension is truncated to Int for the spacing between code cells.
        val spacing = AppUtils.getDimensionValue(R.dimen.dp_12)
        binding.codeInput.setSpacing(spacing.toInt())
        lifecycleScope.launch { EnterCodeInitDataCoroutine(this@EnterCodeActivity).initData() }
        // Skipped when state is restored, so recreation such as rotation does not send another
        // email. The cast needs the presenter from createPresenter to implement
        // IEmailCodePresenter.
        if (savedInstanceState == null) {
            (presenter as IEmailVerifyCodeContract.IEmailCodePresenter).resendVerificationEmail(true)
        }
        binding.subtitleText.setOnClickListener(VerifyClickListener(this))
        binding.errorText.setOnClickListener(ResendClickListener(this))
        binding.codeInput.setTextChangedListener(CodeInputWatcher(this))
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
        binding.hintText.visibility = View.VISIBLE
    }

    override fun showLoading() {
        // The keyboard is hidden before the activities are finished and the next screen opens.
        ViewUtils.hideKeyboard(binding.codeInput)
        LoginRegisterStateActivity.start(this, "deactivate_page")
        AppHelper.finishAllActivities(false)
    }

    override fun setProgressBarVisible(visible: Boolean) {
        if (visible) showLoadingDialog() else dismissLoadingDialog()
    }

    override fun showToast(message: String?) {
        // A null message shows nothing.
        message?.run { ToastUtils.showShort(this)}
    }

    /**
     * Page id reported to EventTracker in enterPage and leavePage.
     */
    override fun getName(): String {
        return "P00040"
    }

    override fun getEventParams(): Map<String, Any> {
        return newParamMap(this)
    }
}
