package app.core;

import app.error.CrashReporter;
import app.log.Logger;
import app.testconfig.TestConfigState;


import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

/**
 * Singleton error sink. Every error is logged as fatal; undeliverable errors are only logged, never
 * rethrown.
 */
public final class RxErrorConsumer implements Consumer<Object> {
     public static final RxErrorConsumer INSTANCE = new RxErrorConsumer();

    @Override
    public final void accept(Object error) {
        // A non-Throwable argument fails this cast before anything is logged.
        Throwable e = (Throwable) error;
        Logger.logFatal(e);
        // Rethrow only when both switches are on, so the error is not swallowed
        if (!(e instanceof UndeliverableException) && CrashReporter.isDebugMode()) {
            String firebaseInstanceId = TestConfigState.firebaseInstanceId;
            if (CrashReporter.debugMode && TestConfigState.enabled) {
                throw new RuntimeException(e);
            }
        }
    }
}
