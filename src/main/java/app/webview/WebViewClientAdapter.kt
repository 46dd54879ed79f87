/*
 * Adapts Android's WebViewClient to a WebViewClientCallbacks listener, mirroring
 * ChromeClientAdapter for page-load events. Every override runs the base class implementation
 * first and then forwards the same arguments. For the value-returning hooks, the base answer is
 * computed as the superResult argument, and the listener's return value is what WebView acts on.
 * The adapter keeps no state besides the listener, and WebClientFactories creates it.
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
import android.webkit.WebViewClient

/**
 * WebView客户端适配器类
 * 
 * 职责：
 * - 继承WebViewClient
 * - 将WebViewClient回调转发给WebViewClientCallbacks
 * 
 * 技术特性：
 * - 先调用super方法，再转发给listener
 * - 有返回值的回调将super的结果传给listener，返回listener的结果
 */
class WebViewClientAdapter(private val listener: WebViewClientCallbacks) : WebViewClient() {
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        listener.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        listener.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        listener.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        listener.onReceivedSslError(view, handler, error)
    }

    /**
     * A null return lets WebView load the resource itself, while a non-null response is served in
     * its place. The listener's defaults keep the base answer.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? =
        listener.shouldInterceptRequest(
            view,
            request,
            superResult = super.shouldInterceptRequest(view, request)
        )

    /**
     * True means the app consumes the key event and WebView ignores it. superResult is the
     * starting point for the listener's choice.
     */
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean =
        listener.shouldOverrideKeyEvent(
            view,
            event,
            superResult = super.shouldOverrideKeyEvent(view, event)
        )

    /**
     * True stops WebView from loading the URL so that the listener can handle it; false lets the
     * load continue.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        listener.shouldOverrideUrlLoading(
            view,
            request,
            superResult = super.shouldOverrideUrlLoading(view, request)
        )

    /**
     * The deprecated String-URL overloads go to their own listener methods, so a listener that
     * overrides only the request form is not reached through these.
     */
    @Suppress("DEPRECATION")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? =
        listener.shouldInterceptRequest(
            view,
            url,
            superResult = super.shouldInterceptRequest(view, url)
        )

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        listener.shouldOverrideUrlLoading(
            view,
            url,
            superResult = super.shouldOverrideUrlLoading(view, url)
        )
}
