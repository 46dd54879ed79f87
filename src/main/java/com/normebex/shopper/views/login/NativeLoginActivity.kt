/*
 * Specializes the shared login/register screen for the password step. It hides the service policy
 * text, shows a forgot-password link and sets the login titles. Both the submit and primary-button
 * paths end in submitLogin, which runs the login on the view model's scope.
 */
package com.normebex.shopper.views.login

import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.login.model.LoginFinishLambda
import app.login.model.LoginLambda
import app.login.ui.ForgotPasswordClickListener
import app.shipment.launchWithCatch
import app.ui.binding.ContentBinding
import com.normebex.NormeBex.R

/**
 * The password step of native sign-in for an existing account: the email comes from the previous
 * screen, the password is sent through LoginLambda, and LoginFinishLambda re-checks the password
 * state afterwards.
 */
class NativeLoginActivity : BaseNativeLoginOrRegisterActivity() {

    public override fun setupServicePolicy(binding: ContentBinding) {
        ShipmentHelper.setVisibleOrGone(binding.servicePolicyTv, false)
        ShipmentHelper.setVisibleOrGone(binding.resentPasswordTv, true)
        binding.resentPasswordTv.setOnClickListener(ForgotPasswordClickListener(this))
    }

    public override fun setupButtonText() {
        binding.content.titleTv.text = AppUtils.getStringRes(R.string.text_login_new_title)
        binding.content.loginButton.setText(AppUtils.getStringRes(R.string.native_login_button_text))
    }

    public override fun onSubmitClicked() {
        submitLogin()
    }

    public override fun onBackClicked() {
        finish()
    }

    /**
     * Unlike onSubmitClicked, this checks that the button is enabled before sending.
     */
    public override fun onPrimaryButtonClick() {
        if (binding.content.loginButton.isEnabled) {
            submitLogin()
        }
    }

    fun submitLogin() {
        val model = viewModel
        // One flag object is shared by both lambdas, so the finish step sees what the login step
        // set.
        val finishFlag = Ref.BooleanRef()
        // The job is kept in loadingJob and runs in viewModelScope, which cancels it when the view
        // model is cleared.
        model.loadingJob = launchWithCatch(
            model.viewModelScope,
            { LoginLambda(model, finishFlag)() },
            onComplete = { LoginFinishLambda(model, finishFlag)() }
        )
    }
}
