/*
 * Decides for each error whether to wait and retry. Only a retry_key error bumps the shared
 * counter and gets a 2500 ms timer; any other error is passed on unchanged.
 */
package app.shipment.tab.rx

import app.log.Logger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryDelayFunction(
    val retryHandler: RetryHandler
) : Function<Throwable, ObservableSource<*>> {

    override fun apply(throwable: Throwable): ObservableSource<*> {
        val msg = throwable.message ?: ""

        if (msg == "retry_key") {
            retryHandler.retryCount += 1
            Logger.logKVpairsD("instant track 重试了几次：${retryHandler.retryCount}")
            // The counter runs 1 to 4 with timers; the fifth retry_key error reaches 5 and is
            // emitted as an error.
            return if (retryHandler.retryCount < 5) {
                Observable.timer(
                    2500,
                    TimeUnit.MILLISECONDS
                )
            } else {
                Observable.error<Any>(throwable)
            }
        }
        return Observable.error<Any>(throwable)
    }
}
