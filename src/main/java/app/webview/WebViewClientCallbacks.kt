/*
 * Declares the WebViewClient callbacks that WebViewClientAdapter forwards, with default bodies so
 * an implementer overrides only what it needs. Void events default to no-ops. Each value-returning
 * hook receives the base class's answer as a trailing superResult and returns it unchanged by
 * default, so untouched methods leave WebView's normal loading behaviour in place.
 */
package app.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

interface WebViewClientCallbacks {
    fun onLoadResource(view: WebView?, url: String?) {}

    fun onPageCommitVisible(view: WebView?, url: String?) {}

    fun onPageFinished(view: WebView?, url: String?) {}

    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

    fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}

    fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {}

    fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {}

    /**
     * Both the URL form and the request form of interception and URL overriding are declared, so
     * each adapter overload has its own target.
     */
    fun shouldInterceptRequest(
        view: WebView?,
        url: String?,
        superResult: WebResourceResponse?
    ): WebResourceResponse? = superResult

    fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
        superResult: WebResourceResponse?
    ): WebResourceResponse? = superResult

    fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?, superResult: Boolean): Boolean = superResult

    fun shouldOverrideUrlLoading(view: WebView?, url: String?, superResult: Boolean): Boolean = superResult

    fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
        superResult: Boolean
    ): Boolean = superResult
}
