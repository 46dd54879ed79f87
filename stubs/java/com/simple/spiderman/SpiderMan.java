package com.simple.spiderman;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for SpiderMan (com.github.simplepeng:SpiderMan, not served), the debug crash viewer.
 * init() installs an uncaught-exception handler that logs the crash with its stack trace, then
 * hands it on to the handler that was there before (the crash screen itself is not rebuilt).
 */
public final class SpiderMan {

    private SpiderMan() {
    }

    public static void init(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("SpiderMan", "crash in " + thread.getName() + " (" + context.getPackageName() + ")", e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
