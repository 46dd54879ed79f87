package app.core;

import app.error.CrashReporter;
import app.log.Logger;
import app.testconfig.TestConfigState;

import com.normebex.shopper.NormeBexApplication;

import i.c.b0.e_2;
import i.c.d0.c;

/**
 * Singleton error sink. Every error is logged as fatal; instances of e_2 are only logged, never
 * rethrown.
 */
public final class RxErrorConsumer implements c {
     public static final RxErrorConsumer INSTANCE = new RxErrorConsumer();

    @Override
    public final void a(Object obj) {
        // A non-Throwable argument fails this cast before anything is logged.
        Throwable e = (Throwable) obj;
        int i = NormeBexApplication.bootFlag;
        Logger.logFatal(e);
        // Rethrow only when both switches are on, so the error is not swallowed
        if (!(e instanceof e_2) && CrashReporter.isDebugMode()) {
            String firebaseInstanceId = TestConfigState.firebaseInstanceId;
            if (CrashReporter.debugMode && TestConfigState.enabled) {
                throw new RuntimeException(e);
            }
        }
    }
}
