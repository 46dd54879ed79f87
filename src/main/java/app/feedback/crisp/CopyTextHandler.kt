/*
 * Ties a web view to the hybrid event named in getEventName, with SelectAndCopyData as the request
 * type and NoneData as the response type, and keeps a nullable RegexResultListener supplied by the
 * caller.
 */
package app.feedback.crisp

import app.hybrid.event.HybridRequestHandler
import com.normebex.shopper.views.hybrid.model.SelectAndCopyData
import com.branebex.webView.model.HybridRequestMeta
import com.branebex.webView.model.HybridResponseMeta
import com.branebex.webView.model.NoneData
import com.branebex.webView.widget.CommonWebView

class CopyTextHandler(webView: CommonWebView, val listener: RegexResultListener?) :
    HybridRequestHandler<HybridRequestMeta, SelectAndCopyData, HybridResponseMeta, NoneData>(
        webView
    ) {

    override fun getEventName(): String {
        return "f_email_match_copy_text"
    }
}
