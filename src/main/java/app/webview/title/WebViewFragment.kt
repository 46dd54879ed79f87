/*
 * A fragment that hosts a CommonWebView with an optional toolbar. onViewCreated registers the JS
 * bridge handler as an injected script, sets itself as both web and chrome client, and loads the
 * initial URL from the view model's state. Every non-empty navigation request is then routed to
 * AppHelper. After each page finishes, a background initJsCore task runs, and its result reaches
 * the shared HybridInitHandler through EvaluateScriptCallback. The fragment is that handler's
 * listener. The web view fades in once loading first passes 50 percent.
 */
package app.webview.title

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.core2.AppUtils
import app.hybrid.event.HybridEventCallback
import app.hybrid.init.CoreJsInjector
import app.hybrid.init.EvaluateScriptCallback
import app.hybrid.init.HybridInitHandler
import app.hybrid.init.InitialTaskMatcher
import app.hybrid.state.HybridViewModel
import app.log.Logger
import app.ui.fragment.base.BaseCommonFragment
import app.util.helper.AppHelper
import app.webchat.WebFileChooserFragment
import app.webview.ChromeClientListener
import app.webview.WebViewClientListener
import app.webview.binding.ActivityWebBinding
import com.normebex.NormeBex.R
import com.branebex.webView.widget.CommonWebView

open class WebViewFragment : BaseCommonFragment(),
    HybridInitHandler.InitListener,
    WebViewClientListener,
    ChromeClientListener {

    /**
     * By default only WebFileChooserFragment instances get the toolbar; subclasses may override
     * this.
     */
    open fun hasToolbar() : Boolean {
        return this is WebFileChooserFragment
    }

    /**
     * Inflated once on first access with no parent, so onCreateView returns the same root each
     * time. id tracks the current lookup so the exception names the first missing view. The root
     * must be a RelativeLayout.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_webview, null, false)
        var id: Int = R.id.toolbar
        val toolbar = view.findViewById(R.id.toolbar) as Toolbar?
        if (toolbar != null) {
            id = R.id.webView
            val commonWebView = view.findViewById(R.id.webView) as CommonWebView?
            if (commonWebView != null) {
                return@lazy ActivityWebBinding(view as RelativeLayout, toolbar, commonWebView)
            }
        }
        val missingId: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    val viewBinding: ActivityWebBinding
        get() = binding

    val webView: CommonWebView
        get() = viewBinding.webView

    /**
     * Scoped to this fragment; its stateHandle supplies the initial URL read in onViewCreated.
     */
    private val viewModel: HybridViewModel by viewModels()

    /**
     * Created on first use with this fragment as its listener, so addScript and onPageFinished
     * share one handler.
     */
    private val jsBridgeHelper by lazy {
        HybridInitHandler(webView, this)
    }

    /**
     * Stores the callback under its event name; a later callback with the same name replaces the
     * earlier one.
     */
    open fun addScript(asScript: HybridEventCallback) {
        viewBinding.webView.jsBridgeDelegate.injectedScripts[asScript
            .getEventName()] = asScript
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Returns the lazily built root; the inflater and container arguments are not used to
        // build it.
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Toolbar setup needs both the opt-in and an AppCompatActivity host; otherwise the toolbar
        // is left as inflated.
        if (hasToolbar() && activity is AppCompatActivity) {
            // set toolbar
            viewBinding.toolbar.apply {
                isVisible = true
                activity.setSupportActionBar(this)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            setHasOptionsMenu(true)
        }

        // init web client
        webView.supportMultipleWindows = false
        // Registered before the URL loads, so the handler is in place for the first page.
        addScript(jsBridgeHelper)

        viewBinding.webView.webViewClient = this
        viewBinding.webView.webViewChromeClient = this
        // Falls back to an empty URL when no initial URL was saved.
        webView.mWebView.loadUrl(viewModel.stateHandle.get<String>("KEY_initial_Url") ?: "")
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
        defaultResult: Boolean,
    ): Boolean {
        // Any non-empty URL goes to AppHelper.handleUrl, and returning true stops the web view
        // from loading it itself. A null request, a null view or an empty URL keeps defaultResult.
        if (request != null && view != null) {
            val url = request.url?.toString()
            if (url.isNullOrEmpty()) {
                return defaultResult
            }
            AppHelper.handleUrl(view, url)
            return true
        }
        return defaultResult
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        val helper = jsBridgeHelper
        // run the JS core initialization as a background task
        val task = AppUtils.newBusinessTask("initJsCore", CoreJsInjector)
        // Passes the task result to the same handler that was registered as a script.
        val callback = EvaluateScriptCallback(helper)
        task.setProgress(25).setResultCallback(callback).schedule()
    }

    override fun onFailure() {
        // Only logs the failure; the loaded page is left as it is.
        Logger.logKVpairsD("onJsInitialError")
    }

    /** The JS core is ready; pages that talk to it override this. */
    override fun onSuccess() {
    }

    // fade the web view in once the page is more than half loaded
    override fun onProgressChanged(view: WebView?, progress: Int) {
        // fadeInPending makes this run once per fragment instance. For example, progress 40 does
        // nothing, 60 starts a 300 ms fade from transparent to opaque, and later reports skip it.
        if (progress > 50 && fadeInPending) {
            fadeInPending = false
            if (view != null) {
                // The view is made transparent before it is shown so the fade starts from nothing;
                // setListener(null) clears any listener left from an earlier animation.
                view.alpha = 0f
                view.isVisible = true
                view.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(null)
            }
        }
    }

    /**
     * Cleared on the first progress report above 50 and never reset, so later page loads get no
     * fade.
     */
    private var fadeInPending = true

    override fun isReady(): Boolean {
        // Readiness is decided by InitialTaskMatcher for this fragment.
        return InitialTaskMatcher.isInitialTask(this)
    }

    companion object {
        const val DEFAULT_FLAG = View.SYSTEM_UI_FLAG_VISIBLE
    }

}
