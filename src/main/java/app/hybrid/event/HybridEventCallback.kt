/*
 * Base for bridge event handlers: it holds the web view weakly, names the event and provides no-op
 * request and response hooks.
 */
package app.hybrid.event

import com.branebex.webView.widget.CommonWebView
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

open abstract class HybridEventCallback(commonWebView: CommonWebView) {
    /**
     * Held weakly so handlers stored in callback maps don't keep the web view alive; getWebView
     * then returns null.
     */
    val webViewRef: WeakReference<CommonWebView> = WeakReference(commonWebView)

    fun getWebView(): CommonWebView? {
        return webViewRef.get()
    }

    abstract fun getEventName(): String

    open fun onRequest(
        eventName: String,
        json: String,
        eventCallbackMap: ConcurrentHashMap<String, HybridEventCallback>
    ) {

    }

    open fun onResponseFromJs(
        eventName: String,
        json: String,
        eventCallbackMap: ConcurrentHashMap<String, HybridEventCallback>
    ) {

    }
}
