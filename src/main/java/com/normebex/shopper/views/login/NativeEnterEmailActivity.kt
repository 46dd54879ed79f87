package com.normebex.shopper.views.login

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import account.auth.AccountsService
import account.auth.LoginCallback
import app.account.state.EmailSyncManager
import app.activity.util.ShipmentHelper
import app.feature.AccountManager
import app.login.model.CheckEmailSubmitTask
import app.login.model.EnterYourEmailModel
import app.login.ui.ContinueClickListener
import app.login.ui.EmailWarningViewStateFunction
import app.login.ui.EnterEmailBackClickListener
import app.login.ui.EnterEmailClearClickListener
import app.login.ui.EnterEmailClearRunnable
import app.login.ui.EnterEmailEditorActionListener
import app.login.ui.EnterEmailResultHandler
import app.login.ui.FinishOnSuccessHandler2
import app.login.ui.GmailClickListener
import app.login.ui.OutlookClickListener
import app.login.ui.SubmitButtonListener2
import app.model.FlagState
import app.shipment.observeLiveData
import com.normebex.NormeBex.R
import com.normebex.shopper.views.base.BaseActivity
import com.normebex.shopper.views.scheme.RouterActivity
import org.greenrobot.eventbus.EventBus

/**
 * The email step of native sign-in, opened from the login screen's email sign-up. The server says
 * whether the email has an own account (password step), none (create account) or a Gmail or
 * Outlook sign-in (account-exists dialog); Gmail and Outlook can also be chosen here directly.
 */
class NativeEnterEmailActivity : BaseActivity(), LoginCallback {

    val binding: EnterEmailBinding by lazy { EnterEmailBinding.inflate(layoutInflater) }

    val viewModel: EnterYourEmailModel by viewModels()

    /** The sign-in type handed to AccountsService: 1 Google, 4 Microsoft; 0 until one starts. */
    var mode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_major)
        binding.toolbar.setNavigationOnClickListener(EnterEmailBackClickListener(this))

        val content = binding.contentLayout
        val input = content.inputLayout
        ShipmentHelper.setVisibleOrGone(input.editRl, false)
        input.clearRl.setOnClickListener(EnterEmailClearClickListener(this, input))
        input.inputEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        input.inputEt.imeOptions = EditorInfo.IME_ACTION_GO
        input.inputEt.setOnEditorActionListener(EnterEmailEditorActionListener(this))
        input.inputEt.doAfterTextChanged { text ->
            ShipmentHelper.setVisibleOrGone(input.clearRl, !text.isNullOrEmpty())
            viewModel.checkEmail(text?.toString() ?: "")
        }
        content.continueBtn.setOnClickListener(ContinueClickListener(this))
        content.continueBtn.btnTaskListener = SubmitButtonListener2(this)
        content.gmailBtn.setOnClickListener(GmailClickListener(this))
        content.outlookBtn.setOnClickListener(OutlookClickListener(this))
        binding.root.post(EnterEmailClearRunnable(input))

        viewModel.loadingState = content.continueBtn.stateMutableLiveData
        observeLiveData(this, viewModel.passwordError, EmailWarningViewStateFunction(this))
        observeLiveData(this, viewModel.pageState, EnterEmailResultHandler(this))
        observeLiveData(this, viewModel.finishEvent, FinishOnSuccessHandler2(this))
    }

    /** Checks the trimmed email once more and asks the server about it while it stays valid. */
    fun submitEmail() {
        CheckEmailSubmitTask(viewModel).run()
        if (binding.contentLayout.continueBtn.isEnabled) {
            viewModel.submit()
        }
    }

    /** The login screen's bundle, handed on to the next step and to the sign-in flow. */
    fun buildExtras(): Bundle = Bundle(intent.getBundleExtra("login_bundle") ?: Bundle())

    fun launchLoginFlow(extras: Bundle) {
        AccountsService.getInstance().setListener(this)
        AccountsService.getInstance().startLogin(this, mode, extras)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2019) {
            AccountsService.getInstance().onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onComplete() {
        AccountManager.onAppStart()
        // Both flows started here ask for mail scopes, so the router skips the grant check; it
        // routes by the login screen's extras (jump_source).
        RouterActivity.launch(this, Intent().putExtras(buildExtras()), false)
    }

    override fun onStartError() {
        EventBus.getDefault().post(FlagState(false, buildExtras().getString("jump_source")))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mode != 0) {
            AccountsService.getInstance().setListener(null)
        }
    }

    companion object {
        /** Gmail: Google sign-in with the mail scopes, as the login screen's Google button starts it. */
        @JvmStatic
        fun finishWithChecked(activity: NativeEnterEmailActivity) {
            EmailSyncManager.SingletonHolder.INSTANCE.isAuthorizing = true
            activity.mode = 1
            activity.launchLoginFlow(activity.buildExtras())
        }
    }
}
