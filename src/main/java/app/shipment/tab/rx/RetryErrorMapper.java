/*
 * Shared stateless error mapper for the flatMap in TrackingListRetryMapper: it logs a warning and
 * returns an observable that fails with a new Throwable whose message is "retry_key".
 */
package app.shipment.tab.rx;

import app.log.Logger;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class RetryErrorMapper implements Function {
    public static final RetryErrorMapper INSTANCE = new RetryErrorMapper();

    // Any upstream failure is turned into the retry marker error
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(throwable, "it");
        Logger.logValueW("xyz", "apply 反正这里是失败了！！！！ ");
        // A new Throwable is built on each call, and the incoming one is not attached as its
        // cause.
        Throwable retryError = new Throwable("retry_key");
        return Observable.error(retryError);
    }
}
