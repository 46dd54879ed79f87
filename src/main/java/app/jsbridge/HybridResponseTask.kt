/*
 * A background-task body that serializes hybrid response data to JSON and finishes the task with
 * that string.
 */
package app.jsbridge

import app.hybrid.state.HybridData
import app.task.BackgroundTask
import com.branebex.webView.model.HybridResponseData
import com.branebex.webView.model.HybridResponseMeta

class HybridResponseTask(
    private val data: HybridResponseData<out HybridResponseMeta?, out HybridData?>,
) : (BackgroundTask<String>) -> Unit {
    override fun invoke(task: BackgroundTask<String>) {
        val json = data.toJsonStr()
        task.finish(json)
    }
}
