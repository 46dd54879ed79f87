/*
 * Shared Callable that writes one debug line under the devlog tag and returns null, so it produces
 * no value.
 */
package app.tracking.detail.presenter;

import app.log.Logger;

import java.util.concurrent.Callable;

public final class DebugLogCallable implements Callable {

    public static final DebugLogCallable instance;

    static {
        instance = new DebugLogCallable();
    }

    @Override
    public final Object call() {
        Logger.logValueD("devlog", "这里也走了 call: ");
        return null;
    }
}
