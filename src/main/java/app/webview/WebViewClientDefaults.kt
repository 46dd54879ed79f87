/*
 * Holds plain default functions for the WebView client callbacks. Each takes a
 * WebViewClientListener first and then the callback's arguments. Void events return Unit without
 * acting. Value-returning hooks return the superResult passed in, so a caller that delegates here
 * keeps the base WebViewClient's answer.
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
 * WebView客户端默认实现类
 * 
 * 职责：
 * - 为WebViewClientListener的回调方法提供默认行为
 * 
 * 默认行为：
 * - 无返回值的回调不做任何处理
 * - 有返回值的回调返回super的结果
 */
object WebViewClientDefaults {
    fun onLoadResource(listener: WebViewClientListener, view: WebView?, url: String?) = Unit

    fun onPageStarted(listener: WebViewClientListener, view: WebView?, url: String?, favicon: Bitmap?) = Unit

    fun onReceivedError(
        listener: WebViewClientListener,
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) = Unit

    fun onReceivedHttpError(
        listener: WebViewClientListener,
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) = Unit

    fun onReceivedSslError(
        listener: WebViewClientListener,
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) = Unit

    /**
     * Returning superResult unchanged keeps WebView's own loading for the resource whenever the
     * base class returned null.
     */
    fun shouldInterceptRequest(
        listener: WebViewClientListener,
        view: WebView?,
        url: String?,
        superResult: WebResourceResponse?
    ): WebResourceResponse? = superResult

    fun shouldInterceptRequest(
        listener: WebViewClientListener,
        view: WebView?,
        request: WebResourceRequest?,
        superResult: WebResourceResponse?
    ): WebResourceResponse? = superResult

    /**
     * Passes superResult through, so a key event goes to WebView unless the base class claimed it.
     */
    fun shouldOverrideKeyEvent(
        listener: WebViewClientListener,
        view: WebView?,
        event: KeyEvent?,
        superResult: Boolean
    ): Boolean = superResult

    /**
     * Returns superResult, so the base class's choice of whether WebView loads the URL stands.
     */
    fun shouldOverrideUrlLoading(
        listener: WebViewClientListener,
        view: WebView?,
        url: String?,
        superResult: Boolean
    ): Boolean = superResult
}
