/*
 * Handles the page's reply to the m_hybrid_init event and reports success or failure to the
 * listener supplied at construction.
 */
package app.hybrid.init

import app.hybrid.event.HybridBaseHandler
import com.branebex.webView.internal.data.WebInitialedRequestData
import com.branebex.webView.internal.data.WebInitialedRequestMeta
import com.branebex.webView.internal.data.WebInitialedResponseData
import com.branebex.webView.model.HybridResponseData
import com.branebex.webView.model.HybridResponseMeta
import com.branebex.webView.widget.CommonWebView

class HybridInitHandler(
    commonWebView: CommonWebView,
    val initListener: InitListener
) : HybridBaseHandler<WebInitialedRequestMeta?, WebInitialedRequestData?, HybridResponseMeta?, WebInitialedResponseData?>(commonWebView) {

    override fun onResponse(eventName: String, response: HybridResponseData<HybridResponseMeta?, WebInitialedResponseData?>) {
        val meta = response.meta
        // A missing meta counts as failure, as does any meta whose isSuccess returns false.
        if (meta != null && meta.isSuccess()) {
            initListener.onSuccess()
        } else {
            initListener.onFailure()
        }
    }

    override fun getEventName(): String {
        return "m_hybrid_init"
    }

    /**
     * Callbacks for the init outcome; onFailure must be implemented, while onSuccess does nothing
     * by default.
     */
    interface InitListener {
        fun isReady(): Boolean
        fun onSuccess() {}
        fun onFailure()
    }
}
