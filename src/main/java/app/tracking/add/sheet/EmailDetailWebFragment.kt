/*
 * Shows one email in a web view and turns copied text into a prompt for adding a shipment.
 * onViewCreated wires everything in order: the JS copy callback, the regex script, a clipboard
 * listener, a debounced collector on copyTextFlow, the email-state observer, and finally
 * refreshData. Text copied through the page or the system clipboard is sent into copyTextFlow, and
 * the collector passes non-empty values to onMatchText. A grant dialog reports back through
 * onSuccess(email, platform) and onFailed, which either reload the email, explain the mismatch or
 * close the activity.
 */
package app.tracking.add.sheet

import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.normebex.NormeBex.R
import com.normebex.shopper.views.hybrid.model.SendRegexData
import com.branebex.webView.model.HybridRequestMeta
import com.branebex.webView.model.HybridRequestParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import app.account.view.settings.EmailGrantDialogFragment
import app.account.view.settings.EmailGrantDialogFragment.DialogListener
import app.activity.util.ShipmentHelper
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.core2.AppUtils
import app.feature.email.model.loadEmailByMessageIdCoroutine
import app.feature.email.model.OriginalEmailViewModel
import app.feedback.crisp.CopyTextHandler
import app.feedback.crisp.EmailRegexHandler
import app.feedback.crisp.RegexResultListener
import app.lifecycle3.OneTimeEvent
import app.log.Logger
import app.shipment.getRemoteConfigString
import app.shipment.launchWithCatch
import app.shipment.observeLiveData
import app.util2.App
import app.util2.DeviceUtils
import app.util2.ThreadUtils
import app.util2.ViewUtils
import app.webview.title.SetTitleRunnable
import app.webview.title.WebViewFragment

/**
 * Shows an email in a web view and offers copied text for adding a shipment.
 */
class EmailDetailWebFragment : WebViewFragment(), RegexResultListener, DialogListener,
    EventPayloadSource, ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * lazy delays building the handler until onViewCreated or onSuccess() first reads value, so
     * webView is only touched at that point.
     */
    private val matchPresenterLazy = lazy { EmailRegexHandler(webView) }
    /**
     * Registered in onViewCreated as the page's "f_email_match_copy_text" bridge callback, with
     * this fragment passed as its listener.
     */
    private val scriptLazy = lazy { CopyTextHandler(webView, this) }
    /**
     * isReady reads this through consume().
     */
    private var visibleState = OneTimeEvent(false)
    /**
     * The initial empty string never reaches onMatchText, because the collector drops empty
     * values.
     */
    private val copyTextFlow by lazy { MutableStateFlow(OneTimeEvent("")) }
    val viewModel by viewModels<OriginalEmailViewModel>()

    override fun isReady(): Boolean {
        // A null result from consume() counts as not ready.
        return visibleState.consume() ?: false
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * Builds the dialog's arguments from the view model's current address and platform, then shows
     * a new grant dialog with this fragment as its listener.
     */
    fun showEmailGrantRouter() {
        val emailAddress = viewModel.emailAddress
        val emailPlatform = viewModel.emailPlatform
        val bundle = Bundle().apply {
            putString("email_address", emailAddress)
            putString("email_platform", emailPlatform)
        }
        EmailGrantDialogFragment().apply {
            arguments = bundle
            // The dialog cannot be dismissed, so it closes only through one of its own actions,
            // whose result comes back through this fragment's DialogListener methods.
            isCancelable = false
            if (!isAdded && !isVisible) {
                setDialogListener(this@EmailDetailWebFragment)
                show(this@EmailDetailWebFragment.parentFragmentManager, "EmailGrantRouterDialogFragment")
            }
        }
    }

    /**
     * The copy click is tracked even when the value is empty. Only a non-empty value opens the
     * clipboard dialog, which is posted through ThreadUtils.runOnUiThread.
     */
    override fun onMatchText(value: String) {
        EventTracker.trackElementClick("EVENT_DETAIL_COPY")
        if (value.isNullOrEmpty()) return
        ThreadUtils.runOnUiThread(ClipboardDialogRunnable(this, value))
        EventTracker.trackImpression("EVENT_DETAIL_COPY_DIALOG_IMP")
    }

    /**
     * launchWhenCreated waits until the fragment's lifecycle reaches CREATED. The load then runs
     * in viewModelScope and is wrapped by launchWithCatch.
     */
    fun refreshData() {
        lifecycleScope.launchWhenCreated {
            val emailViewModel = viewModel
            // Network state is read once here and passed into the load, so it reflects the moment
            // of the request.
            val isNetworkConnected = DeviceUtils.isNetworkConnected(requireContext())
            val messageId: String? = emailViewModel.savedState["message_id"]
            val emailAddress = emailViewModel.emailAddress
            val emailPlatform = emailViewModel.emailPlatform
            // Only load when the message and the mailbox are known
            if (!messageId.isNullOrEmpty() && !emailAddress.isNullOrEmpty() && !emailPlatform.isNullOrEmpty()) {
                launchWithCatch(
                    emailViewModel.viewModelScope,
                    {
                        loadEmailByMessageIdCoroutine(
                            emailViewModel,
                            emailAddress,
                            emailPlatform,
                            messageId,
                            isNetworkConnected
                        )
                    }
                )
            }
        }
    }

    /**
     * Sends the page the remote regex config and the localized copy label under
     * "m_email_match_regex_strings". The value from getRemoteConfigString passes through
     * ViewUtils.defaultIfEmpty with "" as the default.
     */
    override fun onSuccess() {
        matchPresenterLazy.value.sendRequestToJs(
            HybridRequestParam(
                HybridRequestMeta("m_email_match_regex_strings"),
                SendRegexData(
                    ViewUtils.defaultIfEmpty(
                        getRemoteConfigString("email_s_regex_base_64"),
                        ""
                    ),
                    AppUtils.getStringRes(R.string.share_copy_text)
                )
            )
        )
    }

    override fun onSuccess(email: String, emailPlatform: String) {
        if (TextUtils.equals(email, viewModel.emailAddress)) {
            refreshData()
        } else {
            showCancelableDialog(
                AppUtils.getStringRes(R.string.email_grant_fail_dialog_title),
                AppUtils.getStringFormatted(
                    R.string.google_grant_authorization_expired_dialog_content,
                    "(${viewModel.emailAddress})"
                ) + "\n",
                AppUtils.getStringRes(R.string.common_authorize_text),
                ResetDialogListener(this),
                AppUtils.getStringRes(R.string.common_later_text),
                FinishActivityDialogListener(this),
                true
            )
        }
    }

    /**
     * Any error code closes the host activity, whatever its value.
     */
    override fun onFailed(errorCode: Int) {
        requireActivity().finish()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.email_detail_menu, menu)
    }

    /**
     * Mirrors the registration in onViewCreated, so clipboard changes stop reaching this fragment
     * once its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val service = App.instance.getSystemService("clipboard") as? ClipboardManager
        service?.removePrimaryClipChangedListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.refresh_item -> {
                refreshData()
                EventTracker.trackElementClick("EVENT_DETAIL_REFRESH")
                true
            }
            R.id.close_item -> {
                EventTracker.trackElementClick("EVENT_DETAIL_CLOSE")
                requireActivity().finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * A null clipboard becomes "", which the collector filters out.
     */
    override fun onPrimaryClipChanged() {
        lifecycleScope.launch {
            copyTextFlow.emit(OneTimeEvent(ShipmentHelper.getClipboardText() ?: ""))
        }
    }

    /**
     * The bridge callback and the script are registered before refreshData asks for the email.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val delegate = viewBinding.webView.jsBridgeDelegate
        delegate.callbacks["f_email_match_copy_text"] = scriptLazy.value
        addScript(matchPresenterLazy.value)
        viewBinding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        viewBinding.webView.bindToFragment(this)

        val service = App.instance.getSystemService("clipboard") as? ClipboardManager
        service?.addPrimaryClipChangedListener(this)

        // The collection is tied to the view's lifecycle. With debounce(100), three clipboard
        // changes within 100 ms produce only one onMatchText call, for the last value.
        launchWithCatch(viewLifecycleOwner.lifecycleScope, {
            copyTextFlow.debounce(100)
                .filterNot { it.value == "" }
                .collect {
                    Logger.logKVpairsD("webView 复制：${it}")
                    onMatchText(it.value)
                }
        })
        observeLiveData(this, viewModel.emailState, EmailStateObserver(this))
        refreshData()
        val stringRes = AppUtils.getStringRes(R.string.email_detail_title)
        // Posting the title runnable to the toolbar runs it after the current work on the main
        // thread's queue.
        viewBinding.toolbar.post(SetTitleRunnable(this, stringRes))
    }

    /**
     * Event parameters are built fresh on each call from this fragment.
     */
    override fun getEventParams(): MutableMap<String, Any> {
        return newParamMap(this)
    }

    /**
     * Page enter and leave events follow visibility changes, not the lifecycle.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (isVisible) {
            EventTracker.enterPage(this)
        } else {
            EventTracker.leavePage(this)
        }
    }

    /**
     * A fixed page identifier that is returned on every call.
     */
    override fun getName(): String {
        return "P00044"
    }
}
