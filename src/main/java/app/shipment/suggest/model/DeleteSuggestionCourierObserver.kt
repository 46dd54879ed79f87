/*
 * Observes the background suggestion delete and only logs the outcome: a debug line on success,
 * and the exception on failure.
 */
package app.shipment.suggest.model

import app.log.Logger
import io.reactivex.observers.DisposableObserver

class DeleteSuggestionCourierObserver : DisposableObserver<Any>() {
    override fun onNext(t: Any) {
        Logger.logKVpairsD("deleteSuggestionCourierTracking---成功")
    }

    override fun onError(e: Throwable) {
        Logger.logKVpairsD("deleteSuggestionCourierTracking---失败")
        Logger.logValueD("NormeBex", e)
    }

    override fun onComplete() {}
}
