/*
 * Extends WebViewClientCallbacks and restates its default bodies: events do nothing, and hooks
 * with superResult return it. onPageFinished and the WebResourceRequest form of
 * shouldOverrideUrlLoading come from WebViewClientCallbacks unchanged. A screen implementing this
 * type therefore keeps WebView's normal behaviour for every hook it leaves alone.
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

/**
 * WebViewClientCallbacks with default bodies, so a screen overrides only the callbacks it uses:
 * the others do nothing, and the superResult overloads keep super's answer.
 */
interface WebViewClientListener : WebViewClientCallbacks {
    override fun onLoadResource(view: WebView?, url: String?) {}

    override fun onPageCommitVisible(view: WebView?, url: String?) {}

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {}

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {}

    /**
     * Passing a null superResult through lets WebView fetch the resource itself.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?,
        superResult: WebResourceResponse?
    ): WebResourceResponse? = superResult

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
        superResult: WebResourceResponse?
    ): WebResourceResponse? = superResult

    /**
     * superResult is returned as is, so the key event goes to WebView unless the base class
     * claimed it.
     */
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?, superResult: Boolean): Boolean =
        superResult

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?, superResult: Boolean): Boolean =
        superResult
}
