/*
 * Shows a synced email in a WebView, loaded by a view-model coroutine keyed by the "feedId" extra,
 * while state changes from viewModel.emailState go to OriginalEmailStateHandler. As
 * EmailGrantDialogFragment's DialogListener, the activity reloads the feed after a successful
 * grant. On a failure, the error code picks one of three option dialogs built around
 * viewModel.emailAddress. start() supplies the extras, and onDestroy blanks, detaches and destroys
 * the WebView before the activity goes.
 */
package com.normebex.shopper.views.shipment.email

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar

import androidx.lifecycle.viewModelScope
import app.shipment.launchWithCatch
import app.shipment.observeLiveData
import app.account.view.settings.EmailGrantDialogFragment
import app.feature.email.ui.DismissAndFinishClickListener
import app.feature.email.ui.DismissAndFinishConfirmListener
import app.feature.email.ui.DismissAndFinishDialogListener
import app.feature.email.ui.FinishViewClickListener
import app.feature.email.ui.OriginalEmailStateHandler
import app.feature.email.ui.ResendEmailCancelListener
import app.feature.email.ui.ResendEmailClickListener
import app.feature.email.ui.ResendEmailRetryListener
import app.feature.email.model.OriginalEmailViewModel
import app.feature.email.model.loadFeedRelateEmailCoroutine
import app.ui.binding.WebPageBinding
import app.util2.DeviceUtils
import app.core2.AppUtils

import com.normebex.NormeBex.R
import com.normebex.shopper.views.base.BaseActivity

class OriginalEmailActivity : BaseActivity(), EmailGrantDialogFragment.DialogListener {

    /**
     * Inflated on first access, which is setContentView in onCreate. missingId holds the child
     * looked up last (divider_view, then web_view), so the exception names the one not found. The
     * root must be a RelativeLayout, or the cast throws.
     */
    val binding: WebPageBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_original_email, null, false)
        var missingId = R.id.divider_view
        val dividerView = view.findViewById<View>(R.id.divider_view)
        if (dividerView != null) {
            missingId = R.id.web_view
            val webView = view.findViewById<WebView>(R.id.web_view)
            if (webView != null) {
                return@lazy WebPageBinding(view as RelativeLayout, dividerView, webView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    val viewModel: OriginalEmailViewModel by viewModels()

    companion object{
        @JvmField
        val defaultValue = 0

        // The keys here must match the ones read back; loadFeed reads "feedId". emailPlatform may
        // be null.
        @JvmStatic
        fun start(context: Context, feedId: String, emailAddress: String, emailPlatform: String?) {
            val intent = Intent(context, OriginalEmailActivity::class.java)
            intent.putExtra("feedId", feedId)
            intent.putExtra("emailAddress", emailAddress)
            intent.putExtra("email_platform", emailPlatform)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Throws if the inflated layout has no toolbar.
        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        toolbar.setNavigationOnClickListener(FinishViewClickListener(this))
        observeLiveData(this, viewModel.emailState, OriginalEmailStateHandler(this))
        // Remote WebView debugging is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        // Wide viewport with overview mode fits the page to the screen width. Pinch zoom works
        // without on-screen controls, JavaScript and DOM/database storage are enabled, and file
        // and content access are all off.
        val settings = binding.webView.settings
        settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            setAppCacheEnabled(true)
            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        // Runs after the WebView is configured, so the loaded content uses these settings.
        loadFeed()
    }

    /**
     * Loads a blank page, clears history and removes the WebView from its parent before destroy().
     * The cast requires it to still have a ViewGroup parent.
     */
    override fun onDestroy() {
        binding.webView.run {
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            (parent as ViewGroup).removeView(this)
            destroy()
        }
        super.onDestroy()
    }

    /**
     * The grant dialog succeeded, so the feed is fetched again.
     */
    override fun onSuccess(email: String, emailPlatform: String) {
        dismissLoadingDialog()
        loadFeed()
    }

    /**
     * 40900 shows a duplicate-authorization dialog with a retry. 42260 shows the
     * expired-authorization text with ResendEmailCancelListener. Any other code goes to
     * showGrantExpiredDialog. With no emailAddress, no dialog appears, but the loading dialog is
     * already dismissed.
     */
    override fun onFailed(code: Int) {
        dismissLoadingDialog()
        when(code){
            40900->{
                viewModel.emailAddress?.let { email->
                    showDialogWithOption(
                        null,
                        "${AppUtils.getStringRes(R.string.google_grant_authorization_duplicate_dialog_content)}\n",
                        AppUtils.getStringRes(R.string.google_grant_authorization_fail_try_again_text),
                        ResendEmailRetryListener(this, email),
                        AppUtils.getStringRes(R.string.common_later_text),
                        DismissAndFinishClickListener(this),
                        true
                    )
                }

            }
            42260->{
                viewModel.emailAddress?.let { email->
                    showDialogWithOption(
                        AppUtils.getStringRes(R.string.email_grant_fail_dialog_title),
                        "${AppUtils.getStringFormatted(
                            R.string.google_grant_authorization_expired_dialog_content,
                            "(" + email + ")")}\n",
                        AppUtils.getStringRes(R.string.common_authorize_text),
                        ResendEmailCancelListener(this, email),
                        AppUtils.getStringRes(R.string.common_later_text),
                        DismissAndFinishConfirmListener(this),
                        true)
                }
            }

            else->{
                showGrantExpiredDialog()
            }
        }

    }
    /**
     * Same title and text as the 42260 case, but wired to ResendEmailClickListener and
     * DismissAndFinishDialogListener.
     */
    fun showGrantExpiredDialog() {
        viewModel.emailAddress?.let { email->
            showDialogWithOption(
                AppUtils.getStringRes(R.string.email_grant_fail_dialog_title),
                "${AppUtils.getStringFormatted(
                    R.string.google_grant_authorization_expired_dialog_content,
                    "(" + email + ")")}\n",
                AppUtils.getStringRes(R.string.common_authorize_text),
                ResendEmailClickListener(this, email),
                AppUtils.getStringRes(R.string.common_later_text),
                DismissAndFinishDialogListener(this),
                true)
        }

    }

    /**
     * Registers this activity as the listener before showing, so the grant result reaches
     * onSuccess or onFailed.
     */
    fun showGrantRouterDialog(email: String, emailPlatform: String){
        val dialogFragment = EmailGrantDialogFragment.newInstance(email, emailPlatform)
        if (!dialogFragment.isAdded && !dialogFragment.isVisible) {
            dialogFragment.setDialogListener(this)
            dialogFragment.show(
                supportFragmentManager, "EmailGrantRouterDialogFragment"
            )
        }
    }

    /**
     * Network availability is sampled once, at call time, and passed to the coroutine. The job
     * runs in viewModelScope, and nothing loads when the feedId extra is absent.
     */
    fun loadFeed() {
        // load content
        val model = viewModel
        val networkAvailable = DeviceUtils.isNetworkAvailable(this)
        val feedId = intent.getStringExtra("feedId")
        if (feedId != null) {
            launchWithCatch(model.viewModelScope, { loadFeedRelateEmailCoroutine(model, feedId, networkAvailable) })
        }
    }



}
