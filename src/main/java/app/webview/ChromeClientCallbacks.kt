/*
 * Declares one method for each WebChromeClient callback that ChromeClientAdapter forwards, each
 * with a default body so an implementer overrides only what it needs. Callbacks that return a
 * value take the base class's answer as a trailing superResult argument, and every such default
 * returns it unchanged, so an untouched method behaves like plain WebChromeClient. Void callbacks
 * default to doing nothing. ChromeClientListener extends this interface and restates the same
 * defaults, except for permission requests.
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
 * Chrome客户端回调接口
 * 
 * 职责：
 * - 定义与WebChromeClient回调对应的方法签名
 * - 有返回值的回调额外接收super的结果（superResult），由实现决定最终返回值
 */
interface ChromeClientCallbacks {
    /**
     * superResult always comes last in these signatures, so the platform parameters keep their
     * WebChromeClient order.
     */
    fun getDefaultVideoPoster(superResult: Bitmap?): Bitmap? = superResult

    fun getVideoLoadingProgressView(superResult: View?): View? = superResult

    fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {}

    fun onCloseWindow(window: WebView?) {}

    fun onConsoleMessage(consoleMessage: ConsoleMessage?, superResult: Boolean): Boolean = superResult

    fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {}

    fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
        superResult: Boolean
    ): Boolean = superResult

    fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        currentQuota: Long,
        estimatedSize: Long,
        totalUsedQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {}

    fun onHideCustomView() {}

    fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {}

    fun onGeolocationPermissionsHidePrompt() {}

    fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
        superResult: Boolean
    ): Boolean = superResult

    fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
        superResult: Boolean
    ): Boolean = superResult

    fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
        superResult: Boolean
    ): Boolean = superResult

    fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?,
        superResult: Boolean
    ): Boolean = superResult

    fun onJsTimeout(superResult: Boolean): Boolean = superResult

    /**
     * This default leaves the request unanswered. ChromeClientAdapter skips the base class for
     * this call, so an implementer of this interface alone has to grant or deny the request
     * itself.
     */
    fun onPermissionRequest(request: PermissionRequest?) {}

    /**
     * Signals that an earlier permission request was withdrawn, so any UI still shown for it can
     * be hidden.
     */
    fun onPermissionRequestCanceled(request: PermissionRequest?) {}

    fun onReachedMaxAppCacheSize(
        requiredStorage: Long,
        quota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {}

    fun onReceivedIcon(view: WebView?, icon: Bitmap?) {}

    fun onReceivedTitle(view: WebView?, title: String?) {}

    fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {}

    fun onRequestFocus(view: WebView?) {}

    fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {}

    fun onShowCustomView(view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {}

    fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
        superResult: Boolean
    ): Boolean = superResult

    /**
     * Forwarded like the other void callbacks, with progress given as an integer from 0 to 100.
     */
    fun onProgressChanged(view: WebView?, newProgress: Int) {}
}
