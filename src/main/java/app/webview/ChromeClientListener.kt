/*
 * Gives screens a listener type on which every ChromeClientCallbacks method is restated with a
 * concrete body, so ChromeClientAdapter always has something sensible to call. Value-returning
 * methods hand back the superResult that the adapter computed from the base class. Permission
 * requests are the one place where the body differs from the parent interface. This matters
 * because the adapter never lets the base class answer those requests.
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
 * ChromeClientCallbacks with default bodies, so a screen overrides only the callbacks it uses:
 * the others do nothing (a permission request is denied, as WebChromeClient does by default), and
 * the superResult overloads keep super's answer.
 */
interface ChromeClientListener : ChromeClientCallbacks {
    /**
     * Returning superResult keeps whatever poster the base class produced, null included.
     */
    override fun getDefaultVideoPoster(superResult: Bitmap?): Bitmap? = superResult

    override fun getVideoLoadingProgressView(superResult: View?): View? = superResult

    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {}

    override fun onCloseWindow(window: WebView?) {}

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?, superResult: Boolean): Boolean = superResult

    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {}

    /**
     * Leaves window creation to the base class's answer. An override returning true must deliver
     * the new window through resultMsg.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?, superResult: Boolean): Boolean = superResult

    override fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, currentQuota: Long, estimatedSize: Long, totalUsedQuota: Long, quotaUpdater: WebStorage.QuotaUpdater? ) {}

    override fun onHideCustomView() {}

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {}

    override fun onGeolocationPermissionsHidePrompt() {}

    /**
     * For the JS dialog overrides, returning true would oblige the implementer to confirm or
     * cancel the result itself; the pass-through leaves that to the platform.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?, superResult: Boolean): Boolean = superResult

    override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?, superResult: Boolean): Boolean = superResult

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?, superResult: Boolean): Boolean = superResult

    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?, superResult: Boolean): Boolean = superResult

    override fun onJsTimeout(superResult: Boolean): Boolean = superResult

    /**
     * Answers the request at once, so WebView is not left waiting on it. A null request is ignored
     * through the ?. call.
     */
    override fun onPermissionRequest(request: PermissionRequest?) { request?.deny() }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {}

    override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater? ) {}

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {}

    override fun onReceivedTitle(view: WebView?, title: String?) {}

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {}

    override fun onRequestFocus(view: WebView?) {}

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {}

    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {}

    /**
     * Leaves file choosing to the base class's answer. An override returning true must call
     * filePathCallback, passing null to cancel.
     */
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?, superResult: Boolean): Boolean = superResult

    override fun onProgressChanged(view: WebView?, newProgress: Int) {}
}
