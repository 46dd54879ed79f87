/*
 * Completion fallback for the flatMap in TrackingListRetryMapper: each call logs and returns the
 * empty observable, so completion of the fetch adds no items.
 */
package app.shipment.tab.rx;

import app.log.Logger;
import io.reactivex.internal.operators.observable.ObservableEmpty;

import java.util.concurrent.Callable;

public final class CallFallbackTask implements Callable {
    public static final CallFallbackTask INSTANCE = new CallFallbackTask();

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Logger.logValueI("xyz", "这里也走了 call: ");
        return ObservableEmpty.INSTANCE;
    }
}
