/*
 * Holds per-web-view bridge state: a weak reference to the CommonWebView, so this registry does
 * not keep the view alive, and three concurrent maps of HybridEventCallback keyed by string that
 * can be read and written from any thread.
 */
package app.jsbridge

import app.hybrid.event.HybridEventCallback
import com.branebex.webView.widget.CommonWebView
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class WebViewRegistry(commonWebView: CommonWebView) {

    @JvmField
    var webViewRef: WeakReference<CommonWebView> = WeakReference(commonWebView)

    val scripts: ConcurrentHashMap<String, HybridEventCallback> =
        ConcurrentHashMap<String, HybridEventCallback>()
    val callbacks: ConcurrentHashMap<String, HybridEventCallback> =
        ConcurrentHashMap<String, HybridEventCallback>()
    val injectedScripts: ConcurrentHashMap<String, HybridEventCallback> =
        ConcurrentHashMap<String, HybridEventCallback>()

}
