/*
 * Observes a data bus event upload and logs the outcome with meta's event name. It forwards the
 * result to the optional callback, reporting success from onSuccessData and failure from the
 * hideLoading hook.
 */
package app.databus

import app.log.Logger
import app.net.observer.BaseRepoObserver
import com.normebex.framework.http.data.databus.EventMeta
import com.normebex.framework.http.data.databus.EventResult
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo

class DataBusEventReporter(
    private val meta: EventMeta,
    private val callback: EventCallback?,
) : BaseRepoObserver<Repo<EventResult>>() {

    /**
     * Returns true for every API error, so no code or meta is inspected here.
     */
    override fun handleApiError(code: Int, meta: Meta?, throwable: Throwable?): Boolean {
        return true
    }

    override fun onSuccessData(repo: Repo<EventResult>) {
        Logger.logKVpairsD("dataBusEvent 上报成功：" + meta.event)
        callback?.onSuccess(repo)
    }

    override fun hideLoading() {
        Logger.logKVpairsW("dataBusEvent 上报失败: " + meta.event)
        callback?.onFailure()
    }

}
