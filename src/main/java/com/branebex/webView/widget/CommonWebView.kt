/*
 * Wraps a WebView in a FrameLayout that serves as the callback target for both its client and
 * chrome client. Nearly every event is forwarded to the optional webViewClient and
 * webViewChromeClient delegates, and the passed-in default is used when a delegate is absent or
 * returns null. The constructor creates the inner WebView, adds a progress bar, applies
 * configureSettings and registers a CommonJSBridgeInterface as NativeBridge, so page messages
 * arrive at onSuccess and onError and are dispatched through the WebViewRegistry. Pages that open
 * new windows get a nested CommonWebView stacked on top, counted by childWebViewCount, and
 * backPressCallback stays enabled while any child is open. bindToFragment ties that callback to a
 * fragment's view lifecycle, and onDetachedFromWindow clears the registry and destroys the main
 * WebView.
 */
package com.branebex.webView.widget

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import app.util.helper.AppHelper
import app.core2.AppUtils
import app.jsbridge.BridgeCallback
import app.jsbridge.WebViewRegistry
import app.log.Logger
import app.webview.ChromeClientCallbacks
import app.webview.SubWebViewRemover
import app.webview.WebClientFactories
import app.webview.WebViewBackKeyListener
import app.webview.WebViewClientCallbacks
import app.webview.binding.ProgressBarBinding

import com.normebex.NormeBex.R
import com.branebex.webView.js.CommonJSBridgeInterface

import java.util.concurrent.atomic.AtomicInteger

open class CommonWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WebViewClientCallbacks, ChromeClientCallbacks,
    BridgeCallback {
    /**
     * Created and added as the first child in init; the setters, getters and configureSettings all
     * act on this instance.
     */
    lateinit var mWebView: WebView
    /**
     * When a delegate is null, each forwarding callback returns the default argument it was given.
     */
    var webViewClient: WebViewClientCallbacks? = null
    var webViewChromeClient: ChromeClientCallbacks? = null

    /**
     * Setting this reapplies the user agent to the live settings. configureSettings also reads it
     * from the calling instance, so a child created in onCreateWindow gets the parent's current
     * value.
     */
    var needPcUA: Boolean = false
        set(value) {
            field = value
            AppHelper.setUserAgent(mWebView.settings, value)
        }

    /**
     * Defaults to true; like needPcUA, the parent's value is copied onto child windows through
     * configureSettings.
     */
    var supportMultipleWindows: Boolean = true
        set(flag) {
            field = flag
            mWebView.settings.setSupportMultipleWindows(flag)
        }

    /**
     * Number of child windows currently stacked on this view; it is also the tag suffix, so child
     * n is stored under R.id.content + n.
     */
    internal val childWebViewCount = AtomicInteger()
    /**
     * Built on first use, for example when the bridge delivers an event or when the view detaches.
     */
    val jsBridgeDelegate by lazy { WebViewRegistry(this) }

    /**
     * Lazy, but forced in init, where the bar is added as a child after the WebView.
     */
    private val progressBinding by lazy {
        ProgressBarBinding.inflate(LayoutInflater.from(context), this, false)
    }

    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        webViewChromeClient?.getVisitedHistory(callback)
    }

    override fun shouldInterceptRequest(
            view: WebView?,
            url: String?,
            hasMultipleWindows: WebResourceResponse?
    ): WebResourceResponse? {
        // Starts from the passed-in response and replaces it only when the delegate returns
        // non-null, so a null delegate result keeps the default instead of clearing it.
        var flag = hasMultipleWindows
        webViewClient?.shouldInterceptRequest(view, url, flag)?.let {
            flag = it
        }
        return flag
    }

    override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?,
            asActivityLaunch: Boolean
    ): Boolean {
        // The boolean passed in is returned unchanged when there is no delegate.
        return webViewChromeClient?.run {
            onShowFileChooser(webView, filePathCallback, fileChooserParams, asActivityLaunch)
        } ?: asActivityLaunch
    }

    override fun onExceededDatabaseQuota(
            url: String?,
            databaseIdentifier: String?,
            currentQuota: Long,
            estimatedSize: Long,
            totalUsedQuota: Long,
            quotaUpdater: WebStorage.QuotaUpdater?
    ) {
        webViewChromeClient?.onExceededDatabaseQuota(
                url,
                databaseIdentifier,
                currentQuota,
                estimatedSize,
                totalUsedQuota,
                quotaUpdater
        )
    }

    override fun onHideCustomView() {
        webViewChromeClient?.onHideCustomView()
    }

    override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?,
            hasMultipleWindows: Boolean
    ): Boolean {
        // The elvis operator binds tighter than ||, so a delegate returning true short-circuits
        // everything; only a missing delegate or a false result creates a nested CommonWebView
        // here. The fallback yields true only when the block ends with a non-null resultMsg, and a
        // thrown exception is logged and gives false.
        return webViewChromeClient?.onCreateWindow(view, isDialog, isUserGesture, resultMsg, hasMultipleWindows)
                ?: false || runCatching {
            // The child fills this layout and is added last, so it draws above the main WebView
            // and any earlier children.
            val frameElements = CommonWebView(context).also { wv ->
                wv.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                addView(wv)

                // Incremented before the tag is set, so the first child gets suffix 1; the new
                // count is always at least 1, which turns back handling on.
                childWebViewCount.incrementAndGet().run {
                    if (this > 0) {
                        backPressCallback.isEnabled = true
                    }
                }
                // For example, the third open child is stored under R.id.content + 3.
                setTag(R.id.content + childWebViewCount.get(), wv)
                // Called on this parent, so the child gets the parent's needPcUA and
                // supportMultipleWindows, along with client callbacks built for the child.
                configureSettings(wv)
            }
            var wvTransport: WebView.WebViewTransport? = null
            resultMsg?.obj?.let {
                if (it is WebView.WebViewTransport) wvTransport = it
            }

            // Hands the child's inner WebView to the transport so the new window loads into it;
            // sendToTarget then completes the window request.
            wvTransport?.webView = frameElements.mWebView
            resultMsg?.sendToTarget()
        }.onFailure { Logger.logFatal(it) }.getOrNull() != null
    }

    override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?,
            confirmByDefaultValue: Boolean
    ): Boolean {
        return webViewChromeClient?.onJsPrompt(view, url, message, defaultValue, result, confirmByDefaultValue)
                ?: confirmByDefaultValue
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        webViewChromeClient?.onReceivedTitle(view, title)
    }

    override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?,
            hasMultipleWindows: Boolean
    ): Boolean {
        // Without a delegate, the boolean passed in decides whether the load is overridden.
        return webViewClient?.shouldOverrideUrlLoading(view, url, hasMultipleWindows)
                ?: hasMultipleWindows
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        webViewChromeClient?.onReceivedTouchIconUrl(view, url, precomposed)
    }

    override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
            hasMultipleWindows: Boolean
    ): Boolean {
        return webViewClient?.shouldOverrideUrlLoading(view, request, hasMultipleWindows)
                ?: hasMultipleWindows
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        webViewClient?.onLoadResource(view, url)
    }

    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
        webViewChromeClient?.onConsoleMessage(message, lineNumber, sourceID)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        webViewClient?.onPageStarted(view, url, favicon)
    }

    override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
    ) {
        webViewClient?.onReceivedSslError(view, handler, error)
    }

    override fun onJsTimeout(defaultValue: Boolean): Boolean {
        return webViewChromeClient?.onJsTimeout(defaultValue) ?: defaultValue
    }

    override fun onCloseWindow(window: WebView?) {
        webViewChromeClient?.onCloseWindow(window)
        // The closing WebView is removed from this layout and destroyed. When this view sits
        // inside another CommonWebView, as children from onCreateWindow do, that parent also
        // removes this view and decrements its count, disabling back handling once the count
        // reaches 0.
        window?.run {
            this@CommonWebView.removeView(this)
            destroy()
            (this@CommonWebView.parent as? CommonWebView)?.let {
                it.removeView(this@CommonWebView)
                if (it.childWebViewCount.decrementAndGet() <= 0) {
                    it.backPressCallback.isEnabled = false
                }
            }
        }
    }

    override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?,
            defaultValue: Boolean
    ): Boolean {
        return webViewChromeClient?.onJsAlert(view, url, message, result, defaultValue)
                ?: defaultValue
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        webViewChromeClient?.onPermissionRequest(request)
    }

    override fun getDefaultVideoPoster(default: Bitmap?): Bitmap? {
        // Keeps the default poster when there is no delegate or the delegate returns null.
        return webViewChromeClient?.getDefaultVideoPoster(default) ?: default
    }

    override fun onSuccess(eventName: String, eventJsonStr: String) {
        val delegate = jsBridgeDelegate
        // Reached from callbackApp through the bridge; looks up the handler registered under the
        // event name, and unknown names are ignored.
        delegate.injectedScripts[eventName]?.onResponseFromJs(eventName, eventJsonStr, delegate.scripts)
    }

    override fun onError(eventName: String, eventJsonStr: String) {
        val delegate = jsBridgeDelegate
        // Same lookup as onSuccess, but reached from putAppEvent and calls onRequest instead.
        delegate.injectedScripts[eventName]?.onRequest(eventName, eventJsonStr, delegate.scripts)
    }

    /**
     * Enabled by onCreateWindow and disabled by onCloseWindow as children come and go;
     * bindToFragment registers it with the activity's back dispatcher. Declared before init, so it
     * exists before any window callback can run.
     */
    internal val backPressCallback = SubWebViewRemover(this)
    override fun onPageFinished(view: WebView?, url: String?) {
        webViewClient?.onPageFinished(view, url)
    }

    override fun shouldOverrideKeyEvent(
            view: WebView?,
            event: KeyEvent?,
            hasMultipleWindows: Boolean
    ): Boolean {
        // Without a delegate, the boolean passed in decides whether the key event is consumed.
        return webViewClient?.shouldOverrideKeyEvent(view, event, hasMultipleWindows)
                ?: hasMultipleWindows
    }

    override fun onGeolocationPermissionsHidePrompt() {
        webViewChromeClient?.onGeolocationPermissionsHidePrompt()
    }

    override fun onJsBeforeUnload(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?,
            defaultValue: Boolean
    ): Boolean {
        return webViewChromeClient?.onJsBeforeUnload(view, url, message, result, defaultValue)
                ?: defaultValue
    }

    override fun onRequestFocus(view: WebView?) {
        webViewChromeClient?.onRequestFocus(view)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears all three registry maps so handlers for the current page are dropped; touching
        // jsBridgeDelegate here creates the registry if it was never used.
        with(jsBridgeDelegate) {
            injectedScripts.clear()
            scripts.clear()
            callbacks.clear()
            // child windows are stored as view tags, counting down from the newest one
            var count = childWebViewCount.get()
            while (count > 0) {
                (getTag(R.id.content + count--) as? WebView)?.let {
                    removeView(it)
                    it.destroy()
                }
            }
        }

        // Destroys the main WebView and then detaches it; init is the only place that creates it.
        mWebView.destroy()
        removeView(mWebView)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        webViewClient?.onPageCommitVisible(view, url)
    }

    override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
    ) {
        webViewClient?.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onConsoleMessage(
            consoleMessage: ConsoleMessage?,
            hasComputed: Boolean
    ): Boolean {
        return webViewChromeClient?.onConsoleMessage(consoleMessage, hasComputed) ?: hasComputed
    }

    override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
    ) {
        webViewChromeClient?.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        webViewChromeClient?.onProgressChanged(view, newProgress)

        // Values 0 to 99 show the bar, and 100 hides it half a second later. For example, progress
        // 40 shows the bar at 40, then 100 fills it and hides it after 500 ms. Values outside
        // 0..100 leave the visibility alone but still set the progress.
        when (newProgress) {
            in 0..99 -> {
                progressBinding.progressBar.visibility = View.VISIBLE
            }
            100 -> {
                // If a new load reports progress within those 500 ms, the bar is shown first and
                // then hidden by this pending callback.
                postDelayed({
                    progressBinding.progressBar.visibility = View.GONE
                }, 500)
            }
        }
        progressBinding.progressBar.progress = newProgress
    }

    override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
    ) {
        webViewClient?.onReceivedError(view, request, error)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        webViewChromeClient?.onPermissionRequestCanceled(request)
    }

    override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
    ): WebResourceResponse? {
        var flag = errorResponse
        // Same fallback as the URL overload: the passed-in response survives unless the delegate
        // supplies a non-null one.
        webViewClient?.shouldInterceptRequest(view, request, flag)?.let {
            flag = it
        }
        return flag
    }

    /**
     * Thin pass-throughs to the main WebView only; a child window opened by onCreateWindow has its
     * own WebView and is not affected.
     */
    fun setDownloadListener(listener: DownloadListener?) = mWebView.setDownloadListener(listener)

    fun setHorizontalScrollbarOverlay(overlay: Boolean) =
            mWebView.setHorizontalScrollbarOverlay(overlay)

    fun setVerticalScrollbarOverlay(overlay: Boolean) =
            mWebView.setVerticalScrollbarOverlay(overlay)

    fun setInitialScale(scaleInPercent: Int) = mWebView.setInitialScale(scaleInPercent)

    fun setWebChromeClient(client: WebChromeClient?) = mWebView.setWebChromeClient(client)

    /**
     * Read from the main WebView, so these still report the main page while a child window covers
     * it.
     */
    val title: String?
        get() = mWebView.title
    val favicon: Bitmap?
        get() = mWebView.favicon

    val userAgent: String
        get() = mWebView.settings.userAgentString
    val progress: Int
        get() = mWebView.progress
    val contentHeight: Int
        get() = mWebView.contentHeight
    val scale: Float
        get() = mWebView.scale
    val url: String?
        get() = mWebView.url

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        webViewChromeClient?.onShowCustomView(view, callback)
    }

    override fun onReachedMaxAppCacheSize(
            spaceNeeded: Long,
            totalUsedQuota: Long,
            quotaUpdater: WebStorage.QuotaUpdater?
    ) {
        webViewChromeClient?.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater)
    }

    override fun onShowCustomView(
            view: View?,
            requestedOrientation: Int,
            callback: WebChromeClient.CustomViewCallback?
    ) {
        webViewChromeClient?.run {
            onShowCustomView(view, requestedOrientation, callback)
        }
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        webViewChromeClient?.onReceivedIcon(view, icon)
    }

    override fun getVideoLoadingProgressView(default: View?): View? {
        return webViewChromeClient?.getVideoLoadingProgressView(default) ?: default
    }

    open fun evaluateJs(script: String?, callback: ValueCallback<String>?) {
        // A null script is sent as an empty string; per WebView.evaluateJavascript, the callback
        // receives the result as a JSON-encoded string.
        val js = script ?: ""

        mWebView.evaluateJavascript(js, callback)
    }

    override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?,
            defaultValue: Boolean
    ): Boolean {
        // Without a delegate, the default decides whether the confirm dialog is treated as
        // handled.
        return webViewChromeClient?.onJsConfirm(view, url, message, result, defaultValue)
                ?: defaultValue
    }

    init {
        // Runs after every property initializer above, so backPressCallback and the lazy delegates
        // already exist when the WebView starts calling back.
        setBackgroundColor(AppUtils.getColorRes(R.color.color_webView_bg))
        mWebView = WebView(getContext()).also { wv ->
            val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            with(wv) {
                // Starts INVISIBLE, so the background colour set on this layout shows in its place
                // until its visibility changes.
                visibility = View.INVISIBLE
                setBackgroundColor(AppUtils.getColorRes(R.color.color_webView_bg))
                this.layoutParams = layoutParams
            }
            addView(wv)
        }

        // Added after the WebView, so the bar draws on top of it.
        addView(progressBinding.progressBar)

        // Applies the defaults to this view's own WebView, since needPcUA is still false and
        // supportMultipleWindows still true at this point.
        configureSettings(this)
        val bridge = CommonJSBridgeInterface(this)
        // Pages reach callbackApp and putAppEvent through window.NativeBridge, and those calls
        // land in onSuccess and onError here.
        mWebView.addJavascriptInterface(bridge, "NativeBridge")
    }

    /**
     * Writes settings to the given view's WebView but reads needPcUA and supportMultipleWindows
     * from this instance, which is how onCreateWindow passes a parent's choices to a child. It
     * also installs the client and chrome callbacks built for that view, enables cookies including
     * third-party ones, and sets the key listener.
     */
    fun configureSettings(view: CommonWebView) {
        val settings = view.mWebView.settings

        settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = false
            defaultTextEncodingName = "UTF-8"
            loadsImagesAutomatically = true
        }

        AppHelper.setUserAgent(settings, needPcUA)

        with(settings) {
            javaScriptEnabled = true

            setSupportMultipleWindows(supportMultipleWindows)
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true

            //database
            databaseEnabled = true
            // Uses the application context, so every instance shares the same database and cache
            // directories; getDir creates them when absent.
            databasePath = context.applicationContext.getDir("database", Context.MODE_PRIVATE).path

            //cache
            setAppCacheEnabled(true)
            setAppCachePath(context.applicationContext.getDir("cache", Context.MODE_PRIVATE).path)

            savePassword = true
            saveFormData = true

            allowContentAccess = true
            allowFileAccess = true
        }
        view.mWebView.webViewClient = WebClientFactories.webViewClientFactory(view)
        view.mWebView.webChromeClient = WebClientFactories.chromeClientFactory(view)
        // CookieManager is a process-wide singleton, so accepting cookies here affects every
        // WebView; flush persists the current cookie state.
        CookieManager.getInstance().run {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(view.mWebView, true)
            flush()
        }
        // Every configured WebView receives the same shared listener instance.
        view.mWebView.setOnKeyListener(WebViewBackKeyListener.instance)
    }

    fun bindToFragment(fragment: Fragment) {
        // Needs the fragment attached and its view created, as in onViewCreated, because
        // requireActivity and viewLifecycleOwner throw otherwise; the callback is removed when
        // that view is destroyed.
        fragment.requireActivity()
            .onBackPressedDispatcher
            .addCallback(fragment.viewLifecycleOwner, backPressCallback)
    }

    companion object {
        /**
         * JvmField exposes this to Java as a plain static field.
         */
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
