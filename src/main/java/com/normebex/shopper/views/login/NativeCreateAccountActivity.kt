/*
 * Create-account screen built on the native login base: it fills the title, button text and
 * terms/privacy line, records click and page enter/leave analytics, and checks the password
 * locally before launching account creation in the view model's scope. onSuccess and onError
 * report the outcome through trackCreateAccountClick with the strings "true" or "false".
 */
package com.normebex.shopper.views.login

import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.base.message.ButtonState
import app.core2.AppUtils
import app.login.model.CreateAccountLambda
import app.login.model.CreateAccountTask
import app.login.ui.CreateAccountPrivacyClickListener
import app.login.ui.CreateAccountTermsClickListener
import app.login.ui.LoginTextHelper
import app.shipment.launchWithCatch
import app.ui.binding.ContentBinding
import app.activity.util.ShipmentHelper
import com.blankj.utilcode.util.RegexUtils
import app.util2.ThreadUtils
import com.normebex.NormeBex.R

class NativeCreateAccountActivity : BaseNativeLoginOrRegisterActivity(), EventPayloadSource {

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    public override fun setupServicePolicy(binding: ContentBinding) {
        ShipmentHelper.setVisibleOrGone(binding.servicePolicyTv, true)
        LoginTextHelper.setPolicyText(binding.servicePolicyTv, CreateAccountTermsClickListener(this),
            CreateAccountPrivacyClickListener(this))
    }

    public override fun setupButtonText() {
        binding.content.titleTv.text = AppUtils.getStringRes(R.string.create_an_account_text)
        binding.content.loginButton.setText(AppUtils.getStringRes(R.string.create_an_account_text))
    }

    public override fun onSubmitClicked() {
        EventTracker.trackClick("native_create_account_create_account_button_click")
        submitAccount()
    }

    public override fun onBackClicked() {
        EventTracker.trackClick("native_create_account_back_click")
        finish()
    }

    /**
     * Unlike onSubmitClicked, this path submits only while the login button is enabled, though
     * both log the same click event.
     */
    public override fun onPrimaryButtonClick() {
        EventTracker.trackClick("native_create_account_create_account_button_click")
        if (binding.content.loginButton.isEnabled) {
            submitAccount()
        }
    }

    fun submitAccount() {
        val model = viewModel
        // Password must be printable ASCII without leading or trailing spaces
        if (!RegexUtils.isMatch("^[\\x21-\\x7E][\\x20-\\x7E]+[\\x21-\\x7E]$", model.password)) {
            val passwordError = model.passwordError
            // LiveData allows setValue only on the main thread, so other threads use postValue,
            // which delivers the value later.
            if (ThreadUtils.isMainThread()) {
                passwordError.value
                    ?: throw NullPointerException("MutableLiveData<" + String::class.java + "> not contain value.")
                passwordError.setValue(model.createAccountPasswordInvalidText)
            } else {
                passwordError.value
                    ?: throw NullPointerException("MutableLiveData<" + String::class.java + "> not contain value.")
                passwordError.postValue(model.createAccountPasswordInvalidText)
            }
            // loadingState is the button's state LiveData assigned in the base onCreate; the safe
            // call skips this when it was never assigned.
            model.loadingState?.setValue(ButtonState.DISABLE)
        } else {
            // launchWithCatch gets one block running CreateAccountTask and one invoking
            // CreateAccountLambda, both built with this same BooleanRef; the returned Job is kept
            // in loadingJob.
            val resultRef = Ref.BooleanRef()
            model.loadingJob = launchWithCatch(
                model.viewModelScope,
                { CreateAccountTask(model, resultRef).run() },
                { CreateAccountLambda(resultRef, model)() }
            )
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

    public override fun onError(errMsg: String?) {
        viewModel.trackCreateAccountClick(
            false.toString(),
            "response/json_error",
            errMsg
        )
    }

    public override fun onSuccess(result: String?) {
        viewModel.trackCreateAccountClick(
            true.toString(),
            null,
            result
        )
    }

    /**
     * Page identifier for the analytics source interface; enterPage and leavePage receive this
     * activity.
     */
    override fun getName(): String = "P00048"

    override fun getEventParams(): Map<String, Any> = newParamMap(this)
}
