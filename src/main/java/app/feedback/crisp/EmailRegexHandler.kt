/*
 * Binds a web view to the hybrid event named in getEventName, typed for SendRegexData requests and
 * NoneData responses. The event name and types come from the base handler's contract, and
 * onResponse is empty, so the page's reply is ignored.
 */
package app.feedback.crisp

import app.hybrid.event.HybridBaseHandler
import com.normebex.shopper.views.hybrid.model.SendRegexData
import com.branebex.webView.model.HybridRequestMeta
import com.branebex.webView.model.HybridResponseData
import com.branebex.webView.model.HybridResponseMeta
import com.branebex.webView.model.NoneData
import com.branebex.webView.widget.CommonWebView

class EmailRegexHandler(webView: CommonWebView) :
    HybridBaseHandler<HybridRequestMeta, SendRegexData, HybridResponseMeta, NoneData>(webView) {

    override fun getEventName(): String {
        return "m_email_match_regex_strings"
    }

    override fun onResponse(
        eventName: String,
        response: HybridResponseData<HybridResponseMeta?, NoneData?>
    ) {
        // The web page's response needs no handling here.
    }
}
