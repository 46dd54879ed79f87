/*
 * A base observer for Rx streams that emit Repo responses, serving both Observable and Single.
 * onNext and onSuccess hand the repo's data to onData only when the repo is successful and the
 * data is non-null. Otherwise they send an IllegalArgumentException into onError. onError unwraps
 * the real throwable and lets subclasses claim it in a fixed order: onHttpError, then
 * isIgnoredError for network errors, then handleError. If none claims it, an error toast is shown.
 */
package app.net.observer

import app.lifecycle3.extractMeta
import app.lifecycle3.isNetworkError
import app.lifecycle3.toAppError
import app.lifecycle3.unwrapError
import app.log.Logger
import app.shipment.showErrorToast
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

abstract class RequestObserver<T> : Observer<Any>, SingleObserver<Any> {

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * 继承实现的时候，注意 data 是否为空
     */
    @Suppress("UNCHECKED_CAST")
    override fun onNext(repo: Any) {
        // The cast is unchecked for T. An item that is not a Repo throws ClassCastException here.
        repo as Repo<T>
        val data: T? = repo.data
        if (repo.isSuccessful && data != null) {
            onData(data)
        } else {
            Logger.logKVpairsW("repo.data is null or not success", Logger.KeyValue("repo", repo))
            onError(IllegalArgumentException("repo.data is null or not success"))
        }
    }

    override fun onComplete() {
    }
    /**
     * 单个的 repo 会走到这
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(repo: Any) {
        repo as Repo<T>
        val data: T? = repo.data
        if (repo.isSuccessful && data != null) {
            onData(data)
        } else {
            Logger.logKVpairsW("repo.data is null or not success", Logger.KeyValue("repo", repo))
            onError(  IllegalArgumentException("repo.data is null or not success"))
        }
    }

    abstract fun onData(data: T)

    /**
     * Asked only about errors that isNetworkError accepts. Returning true drops the error
     * silently.
     */
    open fun isIgnoredError(t: Throwable): Boolean {
        return false
    }

    /**
     * Called only for an HttpException whose meta was parsed. Returning true stops all further
     * handling, the toast included.
     */
    open fun onHttpError(e: HttpException, meta: Meta): Boolean {
        return false
    }

    /**
     * 是否拦截处理了错误，如果拦截了业务层错误 toast 将不再提示
     */
    abstract fun handleError(e: Throwable): Boolean

    /**
     *网络相关的错误，进行报错
     */
    override fun onError(e: Throwable) {
        Logger.logErrorDetail("AbsRequestObserver#onError", null, e)
        // 解析出真实的异常
        val error = unwrapError(e)

        // 业务异常对象，在解析的过程中很容易为 null，所以要判空
        var meta: Meta? = null
        // Stays -1 for errors that are not HTTP, so a timeout reaches toAppError with a null meta
        // and code -1.
        var errorCode = -1
        if (error is HttpException) {
            meta = extractMeta(error)
            errorCode = error.code()
        }
        val httpError = error.toAppError(meta, errorCode)
        // 执行子类的自定义行为
        if (error is HttpException && meta != null) {
            if (onHttpError(error,meta)) {
                return
            }
        }

        if (isNetworkError(error)) {
            if (isIgnoredError(error)) {
                return
            }
        }
        // 执行子类错误处理之前的进行一次扩展
        if (handleError(error)) {
            return
        }
        showErrorToast(httpError)
    }


}
