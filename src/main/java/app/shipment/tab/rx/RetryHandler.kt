/*
 * Maps each error in the stream through RetryDelayFunction, which increments this handler's
 * retryCount.
 */
package app.shipment.tab.rx

import io.reactivex.Observable
import io.reactivex.functions.Function

class RetryHandler : Function<Observable<Throwable>, Observable<*>> {

    var retryCount: Int = 0

    override fun apply(throwableObservable: Observable<Throwable>): Observable<*> {
        return throwableObservable.flatMap(
            RetryDelayFunction(this)
        )
    }
}
