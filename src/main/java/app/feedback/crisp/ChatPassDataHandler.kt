/*
 * Binds a web view to the hybrid event named in getEventName, typed for CrispRequestData requests
 * and NoneData responses. Both type parameters and the event name come from the base handler's
 * contract, and onResponse is left empty, so anything the page sends back is ignored.
 */
package app.feedback.crisp

import app.hybrid.event.HybridBaseHandler
import com.normebex.shopper.views.hybrid.model.CrispRequestData
import com.branebex.webView.model.HybridRequestMeta
import com.branebex.webView.model.HybridResponseData
import com.branebex.webView.model.HybridResponseMeta
import com.branebex.webView.model.NoneData
import com.branebex.webView.widget.CommonWebView

class ChatPassDataHandler(webView: CommonWebView) :
    HybridBaseHandler<HybridRequestMeta, CrispRequestData, HybridResponseMeta, NoneData>(webView) {

    override fun getEventName(): String {
        return "m_chat_pass_data"
    }

    override fun onResponse(
        eventName: String,
        response: HybridResponseData<HybridResponseMeta?, NoneData?>
    ) {
        // The web page's response needs no handling here.
    }
}
