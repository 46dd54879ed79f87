package com.normebex.shopper.views.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.core2.AppUtils
import app.login.model.NativeLoginAndRegisterViewModel
import app.login.ui.ActivityClickListener
import app.login.ui.ActivityCloseClickListener
import app.login.ui.AuthTokenHandler
import app.login.ui.BaseLoginNextClickListener
import app.login.ui.ClearFieldRunnable
import app.login.ui.ClearTextClickListener
import app.login.ui.EmailWarningBinder
import app.login.ui.FinishOnSuccessHandler
import app.login.ui.LoginEditorActionListener
import app.login.ui.LoginTextWatcher
import app.login.ui.PasswordFocusChangeListener
import app.login.ui.PasswordToggleClickListener
import app.login.ui.SubmitButtonListener
import app.shipment.observeLiveData
import app.ui.binding.ContentBinding
import app.ui.binding.PasswordInputBinding
import app.ui.binding.ToolbarPageBinding
import com.normebex.NormeBex.R
import com.normebex.common.widget.span.ClickableSpanTextView
import com.normebex.common.widget.submit.SubmitButton
import com.normebex.shopper.views.base.BaseActivity

public abstract class BaseNativeLoginOrRegisterActivity : BaseActivity() {
    // Inflates the layout and binds its views, failing on the first missing one
    val binding: ToolbarPageBinding by lazy<ToolbarPageBinding> {
        val rootView = LayoutInflater.from(this)
            .inflate(R.layout.activity_native_login, null, false)
        // Holds the outer view being checked. It starts as the login container and becomes the
        // toolbar only after every content view was found.
        var missingId = R.id.layout_login_in
        val loginView = rootView.findViewById<View>(R.id.layout_login_in)
        // The labelled block lets a missing toolbar fall through to the outer error. A missing
        // content view throws inside the block instead.
        run findContent@{
            if (loginView != null) {
                // This id is advanced before each lookup. When a lookup returns null, it still
                // names that view for the error message.
                var contentMissingId = R.id.email_address_tv
                val emailAddressTv = loginView.findViewById<TextView>(R.id.email_address_tv)
                if (emailAddressTv != null) {
                    contentMissingId = R.id.layout_password
                    val passwordView = loginView.findViewById<View>(R.id.layout_password)
                    if (passwordView != null) {
                        val passwordBinding = PasswordInputBinding.bind(passwordView)
                        contentMissingId = R.id.login_in_btn
                        val loginButton = loginView.findViewById<SubmitButton>(R.id.login_in_btn)
                        if (loginButton != null) {
                            contentMissingId = R.id.resent_password_tv
                            val resentPasswordTv = loginView.findViewById<TextView>(R.id.resent_password_tv)
                            if (resentPasswordTv != null) {
                                contentMissingId = R.id.service_policy_tv
                                val servicePolicyTv =
                                    loginView.findViewById<ClickableSpanTextView>(R.id.service_policy_tv)
                                if (servicePolicyTv != null) {
                                    contentMissingId = R.id.title_tv
                                    val titleTv = loginView.findViewById<TextView>(R.id.title_tv)
                                    if (titleTv != null) {
                                        // The casts to LinearLayout throw ClassCastException
                                        // rather than the missing-view error if the layout uses
                                        // another root type.
                                        val content = ContentBinding(
                                            loginView as LinearLayout, emailAddressTv, passwordBinding,
                                            loginButton, resentPasswordTv, servicePolicyTv, titleTv
                                        )
                                        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
                                        if (toolbar != null) {
                                            // This is the only path that returns a binding, and it
                                            // needs every view to be found.
                                            return@lazy ToolbarPageBinding(rootView as LinearLayout, content, toolbar)
                                        }
                                        missingId = R.id.toolbar
                                        return@findContent
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any content view is missing. The message names that view's
                // resource, for example the title view.
                val resourceName = loginView.resources.getResourceName(contentMissingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Reached when the login container is missing or the toolbar lookup returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public abstract fun setupServicePolicy(binding: ContentBinding)
    public abstract fun setupButtonText()
    public abstract fun onSubmitClicked()
    public abstract fun onBackClicked()
    public abstract fun onPrimaryButtonClick()

    public val viewModel: NativeLoginAndRegisterViewModel by viewModels()
    var isLoading: Boolean = false
    var isActive: Boolean = true

    public open fun onPrepareView(): Unit = Unit

    public open fun onSuccess(result: String?): Unit = Unit

    public open fun onError(errMsg: String?): Unit = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lazy, so inflation and every view check run here on first access. A missing
        // view throws from onCreate.
        setContentView(binding.root)

        // Setup toolbar
        val toolbar = binding.toolbar
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        toolbar.setNavigationOnClickListener(BaseLoginNextClickListener(this))

        // Setup button and titles
        setupButtonText()

        // Setup service policy text
        val contentBinding = binding.content
        // Subclass hooks run after setContentView, so all bound views already exist.
        setupServicePolicy(contentBinding)

        // Setup email display
        contentBinding.emailAddressTv.apply {
            text = viewModel.email
            setOnClickListener(ActivityCloseClickListener(this@BaseNativeLoginOrRegisterActivity))
        }

        // Setup submit button
        contentBinding.loginButton.apply {
            setOnClickListener(ActivityClickListener(this@BaseNativeLoginOrRegisterActivity))
            setBtnTaskListener(SubmitButtonListener(this@BaseNativeLoginOrRegisterActivity))

            arrayOf(
                contentBinding.resentPasswordTv,
                contentBinding.servicePolicyTv
            ).forEach { peripheralTv ->
                wrapTouchListener(peripheralTv)
            }
        }

        // Setup password input
        val passwordBinding = contentBinding.passwordLayout
        passwordBinding.apply {
            editRl.setOnClickListener(PasswordToggleClickListener(this@BaseNativeLoginOrRegisterActivity))

            clearRl.setOnClickListener(ClearTextClickListener(this@BaseNativeLoginOrRegisterActivity, passwordBinding))
            inputEt.hint = AppUtils.getStringRes(R.string.text_password_hint)
            inputEt.addTextChangedListener(LoginTextWatcher(this@BaseNativeLoginOrRegisterActivity,
                passwordBinding, contentBinding))

            inputEt.onFocusChangeListener = PasswordFocusChangeListener(contentBinding, passwordBinding)
            inputEt.setOnEditorActionListener(LoginEditorActionListener(this@BaseNativeLoginOrRegisterActivity))

            addTouchableViews(passwordBinding.inputEt)
            // Posting defers the clear until after onCreate returns, when the main looper handles
            // the next message.
            binding.root.post(ClearFieldRunnable(passwordBinding))
        }

        // Observe view model state
        viewModel.loadingState = contentBinding.loginButton.stateMutableLiveData
        // These observers are registered after every view they update has been set up.
        observeLiveData(this, viewModel.passwordError, EmailWarningBinder(this))
        observeLiveData(this, viewModel.createAccountResult, AuthTokenHandler(this))
        observeLiveData(this, viewModel.finishEvent, FinishOnSuccessHandler(this))
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
