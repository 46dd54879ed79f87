/*
 * Creates a new WebViewRegistry for the held WebView on each invocation, returned as Any.
 */
package app.webview

import app.jsbridge.WebViewRegistry
import com.branebex.webView.widget.CommonWebView

/**
 * WebView控制器工厂类
 * 
 * 为给定的WebView创建对应的WebViewRegistry实例
 */
class WebViewControllerFactory(private val webView: CommonWebView) : () -> Any {
    override fun invoke(): Any {
        return WebViewRegistry(webView)
    }
}
