/*
 * Exposes the two adapter constructors as function values, so code holding a listener can turn it
 * into a WebViewClient or WebChromeClient without naming the adapter classes.
 */
package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebViewClient

/**
 * Web客户端工厂对象
 * 
 * 职责：
 * - webViewClientFactory：由WebViewClientCallbacks创建WebViewClientAdapter
 * - chromeClientFactory：由ChromeClientCallbacks创建ChromeClientAdapter
 */
object WebClientFactories {
    val webViewClientFactory: (WebViewClientCallbacks) -> WebViewClient =
        WebViewClientCreator

    val chromeClientFactory: (ChromeClientCallbacks) -> WebChromeClient =
        WebChromeClientCreator

    /**
     * Each call returns a new adapter wrapping the given listener; nothing is cached.
     */
    private object WebViewClientCreator : (WebViewClientCallbacks) -> WebViewClient {
        override fun invoke(webViewClientListener: WebViewClientCallbacks) =
            WebViewClientAdapter(webViewClientListener)
    }

    private object WebChromeClientCreator : (ChromeClientCallbacks) -> WebChromeClient {
        override fun invoke(webChromeClient: ChromeClientCallbacks) =
            ChromeClientAdapter(webChromeClient)
    }
}
