/*
 * Base for handlers of requests that the page sends in. onRequest parses the JSON on a background
 * task into HybridRequestParam, typed by the subclass's first two type arguments. It then passes
 * the result to SelectAndCopyHandler, which registers this handler under the request id and
 * replies. Subclasses must therefore also be CopyTextHandler instances, since that callback casts
 * to it.
 */
package app.hybrid.event

import app.core2.AppUtils
import app.hybrid.state.HybridData
import com.blankj.utilcode.util.GsonUtils
import app.log.Logger
import app.task.BackgroundTask
import com.branebex.webView.model.HybridRequestMeta
import com.branebex.webView.model.HybridRequestParam
import com.branebex.webView.model.HybridResponseMeta
import com.branebex.webView.widget.CommonWebView
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

abstract class HybridRequestHandler<HReqM : HybridRequestMeta?, HReqD : HybridData?, HResM : HybridResponseMeta?, HResD : HybridData?>
    (commonWebView: CommonWebView) : HybridEventCallback(commonWebView) {
        override fun onRequest(
        eventName: String, json: String, eventCallbackMap: ConcurrentHashMap<String, HybridEventCallback>
    ) {
    // Empty event names or payloads are ignored, so nothing is parsed or registered.
    if (eventName.isEmpty() || json.isEmpty()) {
    return
    }
    val requestTask =
    AppUtils.newBusinessTask("onResponseFromJS", ParseRequestAction(json, this))
    requestTask.setProgress(15).setResultCallback(
    SelectAndCopyHandler(eventCallbackMap, this, eventName)
    ).schedule()
    }

    private class ParseRequestAction(private val json: String, private val owner: HybridRequestHandler<*, *, *, *>) :
        (BackgroundTask<Any>) -> Unit {
        override fun invoke(task: BackgroundTask<Any>) {
            // Indices 0 and 1 are HReqM and HReqD as declared by the concrete subclass.
            val superclass: Type? =
                owner.javaClass.genericSuperclass
            var type: Type?
            try {
                // Builds HybridRequestParam<HReqM, HReqD> from the subclass's type arguments
                val actualTypeArguments = (superclass as ParameterizedType).actualTypeArguments
                type = TypeUtils.ParameterizedTypeImpl(
                    null, HybridRequestParam::class.java, actualTypeArguments[0], actualTypeArguments[1]
                )
            } catch (throwable: Throwable) {
                // Without a parameterized superclass the cast fails and Gson parses into an
                // untyped object, which the result callback then receives.
                type = Any::class.java
                Logger.logThrowableW(throwable)
            }
            task.finish(GsonUtils.getGson().fromJson(json, type))
        }
    }
}
