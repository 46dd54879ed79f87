/*
 * Finishes a parsed request from the page. It registers the owning handler under the request id
 * and passes any selected text to the copy listener. If the bridge still holds a pending script
 * for that id, it removes that entry and schedules a response with code 20000 and no data, sent
 * through JsCallbackSender.
 */
package app.hybrid.event

import app.core2.AppUtils
import app.feedback.crisp.CopyTextHandler
import app.hybrid.state.HybridData
import app.jsbridge.HybridResponseTask
import app.jsbridge.JsCallbackSender
import app.task.ResultCallback
import com.normebex.shopper.views.hybrid.model.SelectAndCopyData
import com.branebex.webView.model.HybridRequestMeta
import com.branebex.webView.model.HybridRequestParam
import com.branebex.webView.model.HybridResponseData
import com.branebex.webView.model.HybridResponseMeta
import com.branebex.webView.model.NoneData
import java.util.concurrent.ConcurrentHashMap

class SelectAndCopyHandler constructor(
    private val eventCallbackMap: ConcurrentHashMap<String, HybridEventCallback>,
    private val owner: HybridRequestHandler<*, *, *, *>,
    private val eventName: String
) : ResultCallback<HybridRequestParam<HybridRequestMeta, HybridData>?> {
    override fun onResult(param: HybridRequestParam<HybridRequestMeta, HybridData>?) {
        if (param == null) {
            return
        }
        // Registration happens even when no response is sent below.
        eventCallbackMap[param.meta.id] = owner
        // Throws ClassCastException if the owner is not a CopyTextHandler.
        val copyTextHandler = owner as CopyTextHandler
        val matchTextListener = copyTextHandler.listener
        if (matchTextListener != null) {
            // Missing data or text reaches the listener as an empty string.
            val data: SelectAndCopyData? = param.data as SelectAndCopyData?
            matchTextListener.onMatchText(data?.text ?: "")
        }
        val innerResponse = HybridResponseData<HybridResponseMeta, NoneData>(
            HybridResponseMeta(param.meta.id ?: "", 20000), NoneData()
        )
        val webView = copyTextHandler.getWebView()
        webView?.jsBridgeDelegate?.let {
            val scripts = it.scripts
            // Only ids still in scripts get a reply; removing the entry first means a repeated id
            // gets at most one response.
            if (scripts[innerResponse.meta?.id] == null) {
                return@let
            } else {
                scripts.remove(innerResponse.meta?.id)
            }
            val responseTask = AppUtils.newBusinessTask(
                "sendResponseEventToJs", HybridResponseTask(innerResponse)
            )
            responseTask.setProgress(15).setResultCallback(
                JsCallbackSender(it, "f_email_match_copy_text")
            ).schedule()
        }
    }
}
