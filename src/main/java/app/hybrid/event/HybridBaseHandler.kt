/*
 * Base for handlers that send requests to the page's JS bridge and parse its replies.
 * sendRequestToJs registers the handler in the bridge's scripts map under the request id, then
 * schedules a background task that sends the request. When a reply arrives, onResponseFromJs
 * parses the JSON on a background task into HybridResponseData, typed by the subclass's third and
 * fourth type arguments. It then hands the result to EventResponseCallback along with the callback
 * map and event name.
 */
package app.hybrid.event

import app.core2.AppUtils
import app.hybrid.state.HybridData
import app.jsbridge.HybridRequestTask
import app.jsbridge.JsEventCallback
import com.blankj.utilcode.util.GsonUtils
import app.log.Logger
import app.task.BackgroundTask
import com.branebex.webView.model.HybridRequestMeta
import com.branebex.webView.model.HybridRequestParam
import com.branebex.webView.model.HybridResponseData
import com.branebex.webView.model.HybridResponseMeta
import com.branebex.webView.widget.CommonWebView
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

abstract class HybridBaseHandler<HReqM : HybridRequestMeta?, HReqD : HybridData?, HResM : HybridResponseMeta?, HResD : HybridData?>
    (commonWebView: CommonWebView) : HybridEventCallback(commonWebView) {
    override fun onResponseFromJs(
    eventName: String, json: String, eventCallbackMap: ConcurrentHashMap<String, HybridEventCallback>
    ) {
    // Empty event names or payloads are dropped without scheduling any work.
    if (eventName.isEmpty() || json.isEmpty()) {
    return
    }
    val requestTask = AppUtils.newBusinessTask("onResponseFromJS", ParseResponseAction(json, this))
    requestTask.setProgress(15).setResultCallback(
    EventResponseCallback(eventCallbackMap, eventName)
    ).schedule()
    }

    open fun sendRequestToJs(request: HybridRequestParam<HybridRequestMeta?, HybridData?>) {
    val webView = getWebView() ?: return
    val jsBridgeDelegate = webView.jsBridgeDelegate ?: return
    // The handler is registered before sending so the reply can be matched by id; a null meta or
    // id throws here.
    jsBridgeDelegate.scripts.put(request.meta?.id!!, this)
    val requestTask =
    AppUtils.newBusinessTask("sendRequestEventToJs", HybridRequestTask(request))
    requestTask.setProgress(15).setResultCallback(
    JsEventCallback(jsBridgeDelegate, this)
    ).schedule()
    }

    abstract fun onResponse(
        eventName: String, response: HybridResponseData<HResM?, HResD?>
    )

    private class ParseResponseAction(private val json: String?, private val owner: HybridBaseHandler<*, *, *, *>) :
        (BackgroundTask<Any>) -> Unit {
        override fun invoke(task: BackgroundTask<Any>) {
            // Type arguments are read from the concrete subclass declaration; for example,
            // HybridInitHandler yields HybridResponseMeta? and WebInitialedResponseData? at
            // indices 2 and 3.
            val superclass: Type? =
                owner.javaClass.genericSuperclass
            var type: Type?
            try {
                // Builds HybridResponseData<HResM, HResD> from the subclass's type arguments
                val actualTypeArguments = (superclass as ParameterizedType).actualTypeArguments
                type = TypeUtils.ParameterizedTypeImpl(
                    null, HybridResponseData::class.java, actualTypeArguments[2], actualTypeArguments[3]
                )
            } catch (throwable: Throwable) {
                // If the superclass is not parameterized, the cast fails and Gson parses into an
                // untyped object instead.
                type = Any::class.java
                Logger.logThrowableW(throwable)
            }
            task.finish(GsonUtils.getGson().fromJson(json, type))
        }
    }
}
