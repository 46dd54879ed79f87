/*
 * Supplies standalone default behaviours for the Chrome client callbacks as plain functions. Each
 * takes the ChromeClientListener first and then the callback's own arguments. Void callbacks
 * return Unit without acting. Most value-returning ones return the superResult passed in, but a
 * few ignore it: the video poster and loading-progress view are always null, and new-window
 * creation and JS timeout always answer false. These differ from ChromeClientListener's own
 * defaults, which pass superResult through in those cases and deny permission requests, so
 * delegating here instead of to the interface default changes behaviour.
 */
package app.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView

/**
 * Chrome客户端默认实现类
 * 
 * 职责：
 * - 为ChromeClientListener的回调方法提供默认行为
 * 
 * 默认行为：
 * - 无返回值的回调不做任何处理
 * - getDefaultVideoPoster、getVideoLoadingProgressView返回null
 * - onCreateWindow、onJsTimeout返回false
 * - 其余返回boolean的回调返回super的结果
 */
object ChromeClientDefaults {
    /**
     * Returns null whatever the base class offered, so no poster bitmap is supplied.
     */
    fun getDefaultVideoPoster(listener: ChromeClientListener, superResult: Bitmap?): Bitmap? =
        null

    /**
     * Likewise null regardless of superResult, so no custom loading view is supplied.
     */
    fun getVideoLoadingProgressView(listener: ChromeClientListener, superResult: View?): View? =
        null

    fun getVisitedHistory(listener: ChromeClientListener, callback: ValueCallback<Array<String>>?) = Unit

    fun onCloseWindow(listener: ChromeClientListener, window: WebView?) = Unit

    fun onConsoleMessage(
        listener: ChromeClientListener,
        consoleMessage: ConsoleMessage?,
        superResult: Boolean
    ): Boolean = superResult

    fun onConsoleMessage(listener: ChromeClientListener, message: String?,
                    lineNumber: Int,
                    sourceID: String?) = Unit

    /**
     * Always false even when superResult is true, so no new window is opened through resultMsg.
     */
    fun onCreateWindow(
        listener: ChromeClientListener,
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
        superResult: Boolean
    ): Boolean = false

    fun onExceededDatabaseQuota(
        listener: ChromeClientListener,
        url: String?,
        databaseIdentifier: String?,
        currentQuota: Long,
        estimatedSize: Long,
        totalUsedQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) = Unit

    fun onHideCustomView(listener: ChromeClientListener) = Unit

    fun onGeolocationPermissionsShowPrompt(listener: ChromeClientListener, origin: String?, callback: GeolocationPermissions.Callback?) = Unit

    fun onGeolocationPermissionsHidePrompt(listener: ChromeClientListener) = Unit

    /**
     * The four JS dialog functions pass superResult through, leaving each dialog to the platform's
     * default handling.
     */
    fun onJsAlert(
        listener: ChromeClientListener,
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
        superResult: Boolean
    ): Boolean = superResult

    fun onJsBeforeUnload(
        listener: ChromeClientListener,
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
        superResult: Boolean
    ): Boolean = superResult

    fun onJsConfirm(
        listener: ChromeClientListener,
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
        superResult: Boolean
    ): Boolean = superResult

    fun onJsPrompt(
        listener: ChromeClientListener,
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?,
        superResult: Boolean
    ): Boolean = superResult

    /**
     * Always false, ignoring superResult.
     */
    fun onJsTimeout(listener: ChromeClientListener, superResult: Boolean): Boolean = false

    /**
     * Does nothing with the request, unlike ChromeClientListener's default, which denies it.
     */
    fun onPermissionRequest(listener: ChromeClientListener, request: PermissionRequest?) = Unit

    fun onPermissionRequestCanceled(listener: ChromeClientListener, request: PermissionRequest?) = Unit

    fun onReachedMaxAppCacheSize(
        listener: ChromeClientListener,
        requiredStorage: Long,
        quota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) = Unit

    fun onReceivedIcon(listener: ChromeClientListener, view: WebView?, icon: Bitmap?) = Unit

    fun onReceivedTitle(listener: ChromeClientListener, view: WebView?, title: String?) = Unit

    fun onReceivedTouchIconUrl(listener: ChromeClientListener,
                          view: WebView?,
                          url: String?,
                          precomposed: Boolean) = Unit

    fun onRequestFocus(listener: ChromeClientListener, view: WebView?) = Unit

    fun onShowCustomView(listener: ChromeClientListener, view: View?, callback: WebChromeClient.CustomViewCallback?) = Unit

    fun onShowCustomView(listener: ChromeClientListener, view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?) = Unit

    /**
     * Passes superResult through, so file selection keeps the base class's answer and this
     * function never calls filePathCallback itself.
     */
    fun onShowFileChooser(
        listener: ChromeClientListener,
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
        superResult: Boolean
    ): Boolean = superResult
}
