/*
 * Adapts Android's WebChromeClient to a ChromeClientCallbacks listener, so a screen can react to
 * page, dialog, window and permission events without subclassing WebChromeClient. Each override
 * first lets the platform base class run, then hands the same arguments to the listener. Where a
 * callback returns a value, the base class's answer is computed first and passed in as
 * superResult, and whatever the listener returns is what WebView receives. The listener is fixed
 * at construction and is the adapter's only state. WebClientFactories builds instances from a
 * listener.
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
 * Chrome客户端适配器类
 * 
 * 职责：
 * - 继承WebChromeClient
 * - 将WebChromeClient回调转发给ChromeClientCallbacks
 * 
 * 技术特性：
 * - 先调用super方法，再转发给listener（onPermissionRequest除外：super的默认处理会拒绝请求，改由listener应答）
 * - 有返回值的回调将super的结果传给listener，返回listener的结果
 */
class ChromeClientAdapter(private val listener: ChromeClientCallbacks) : WebChromeClient() {
    /**
     * The base class's poster, null included, is only a starting point: the listener's return
     * value replaces it, and ChromeClientListener's default passes it through unchanged.
     */
    override fun getDefaultVideoPoster(): Bitmap? =
        listener.getDefaultVideoPoster(
            superResult = super.getDefaultVideoPoster()
        )

    override fun getVideoLoadingProgressView(): View? =
        listener.getVideoLoadingProgressView(
            superResult = super.getVideoLoadingProgressView()
        )

    /**
     * Nothing flows back from this call; the listener gets the same ValueCallback and may answer
     * it with visited URLs.
     */
    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        super.getVisitedHistory(callback)
        listener.getVisitedHistory(callback)
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        listener.onCloseWindow(window)
    }

    /**
     * Kotlin evaluates the superResult argument before the call, so the base class sees each
     * message before the listener does. A true result from the listener reports the message as
     * handled.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return listener.onConsoleMessage(
            consoleMessage,
            superResult = super.onConsoleMessage(consoleMessage)
        )
    }

    override fun onConsoleMessage(message: String?,
                                  lineNumber: Int,
                                  sourceID: String?) {
        super.onConsoleMessage(message, lineNumber, sourceID)
        listener.onConsoleMessage(message, lineNumber, sourceID)
    }

    /**
     * Returning true tells WebView that a new window will be created and delivered through
     * resultMsg. The listener decides, starting from the base class's answer.
     */
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean =
        listener.onCreateWindow(
            view,
            isDialog,
            isUserGesture,
            resultMsg,
            superResult = super.onCreateWindow(
                view,
                isDialog,
                isUserGesture,
                resultMsg
            )
        )

    /**
     * The base class runs first; the listener then receives the quotaUpdater through which a new
     * quota can be set.
     */
    override fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        currentQuota: Long,
        estimatedSize: Long,
        totalUsedQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {
        super.onExceededDatabaseQuota(
            url,
            databaseIdentifier,
            currentQuota,
            estimatedSize,
            totalUsedQuota,
            quotaUpdater
        )
        listener.onExceededDatabaseQuota(
            url,
            databaseIdentifier,
            currentQuota,
            estimatedSize,
            totalUsedQuota,
            quotaUpdater
        )
    }

    override fun onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt()
        listener.onGeolocationPermissionsHidePrompt()
    }

    /**
     * The listener receives the origin and the callback used to grant or refuse location access
     * for it, after the base class has run.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        listener.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        listener.onHideCustomView()
    }

    /**
     * For all four JS dialog callbacks, returning true means the listener has taken over the
     * JsResult and must confirm or cancel it. Passing superResult through leaves the dialog to the
     * platform's default.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?):
            Boolean =
        listener.onJsAlert(
            view,
            url,
            message,
            result,
            superResult = super.onJsAlert(
                view,
                url,
                message,
                result
            )
        )

    /**
     * Same contract as onJsAlert, applied to the page's before-unload prompt.
     */
    override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?):
            Boolean =
        listener.onJsBeforeUnload(
            view,
            url,
            message,
            result,
            superResult = super.onJsBeforeUnload(
                view,
                url,
                message,
                result
            )
        )

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?):
            Boolean =
        listener.onJsConfirm(
            view,
            url,
            message,
            result,
            superResult = super.onJsConfirm(
                view,
                url,
                message,
                result
            )
        )

    /**
     * Like onJsAlert, but the JsPromptResult also carries the text the user enters, with
     * defaultValue as its starting text.
     */
    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean =
        listener.onJsPrompt(
            view,
            url,
            message,
            defaultValue,
            result,
            superResult = super.onJsPrompt(
                view,
                url,
                message,
                defaultValue,
                result
            )
        )

    /**
     * Only the base class's answer is passed in, and the listener may override it.
     */
    override fun onJsTimeout(): Boolean =
        listener.onJsTimeout(superResult = super.onJsTimeout())

    /**
     * Super is not called here: its default denies the request, which the listener then could no
     * longer grant. The listener answers it.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        // The default in ChromeClientCallbacks does nothing with the request, while
        // ChromeClientListener's default denies it.
        listener.onPermissionRequest(request)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        super.onPermissionRequestCanceled(request)
        listener.onPermissionRequestCanceled(request)
    }

    /**
     * Progress is forwarded as received, an integer from 0 to 100.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener.onProgressChanged(view, newProgress)
    }

    override fun onReachedMaxAppCacheSize(
        requiredStorage: Long,
        quota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
        listener.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        listener.onReceivedIcon(view, icon)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener.onReceivedTitle(view, title)
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        super.onReceivedTouchIconUrl(view, url, precomposed)
        listener.onReceivedTouchIconUrl(view, url, precomposed)
    }

    override fun onRequestFocus(view: WebView?) {
        super.onRequestFocus(view)
        listener.onRequestFocus(view)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        listener.onShowCustomView(view, callback)
    }

    /**
     * This overload adds the orientation the page requested. Like the two-argument form, it
     * reaches the listener after the base class.
     */
    override fun onShowCustomView(
        view: View?,
        requestedOrientation: Int,
        callback: CustomViewCallback?
    ) {
        super.onShowCustomView(view, requestedOrientation, callback)
        listener.onShowCustomView(view, requestedOrientation, callback)
    }

    /**
     * Returning true commits the listener to calling filePathCallback, passing null to cancel. The
     * base class's answer is the starting point.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean =
        listener.onShowFileChooser(
            webView,
            filePathCallback,
            fileChooserParams,
            superResult = super.onShowFileChooser(
                webView,
                filePathCallback,
                fileChooserParams
            )
        )
}
