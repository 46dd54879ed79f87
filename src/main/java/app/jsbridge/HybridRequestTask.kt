/*
 * A background-task body that serializes a hybrid request parameter to JSON and finishes the task
 * with that string.
 */
package app.jsbridge

import app.hybrid.state.HybridData
import app.task.BackgroundTask
import com.branebex.webView.model.HybridRequestMeta
import com.branebex.webView.model.HybridRequestParam

class HybridRequestTask(
    private val param: HybridRequestParam<out HybridRequestMeta?, out HybridData?>,
) : (BackgroundTask<String>) -> Unit {
    override fun invoke(task: BackgroundTask<String>) {
        val json = param.toJsonStr()
        task.finish(json)
    }
}
