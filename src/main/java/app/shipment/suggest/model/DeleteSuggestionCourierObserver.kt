package app.shipment.suggest.model

import app.log.Logger

/**
 * Fire-and-forget observer. Success and failure are only logged, with no retry and no state
 * change.
 */
class DeleteSuggestionCourierObserver : i.c.f0.a_2<Any>() {
    override fun i(t: Any) {
        Logger.logKVpairsD("deleteSuggestionCourierTracking---成功")
    }

    override fun g(e: Throwable) {
        Logger.logKVpairsD("deleteSuggestionCourierTracking---失败")
        Logger.logValueD("NormeBex", e)
    }

    override fun h() {}
}
