package com.github.moduth.blockcanary;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

/**
 * Stand-in for BlockCanary (com.github.markzhai:blockcanary-android, not served): the main-thread
 * block detector. start() watches the main looper's message dispatch and logs every message that
 * holds the main thread longer than the block threshold.
 */
public final class BlockCanary {

    private static final BlockCanary INSTANCE = new BlockCanary();
    /** A dispatch longer than this (ms) counts as a block. */
    public static final long BLOCK_THRESHOLD_MS = 1000L;

    private long dispatchStart;

    public static BlockCanary get() {
        return INSTANCE;
    }

    public void start() {
        Looper.getMainLooper().setMessageLogging(new Printer() {
            @Override
            public void println(String line) {
                // The looper prints ">>>>> Dispatching" before and "<<<<< Finished" after each message.
                if (line.startsWith(">")) {
                    dispatchStart = SystemClock.uptimeMillis();
                } else if (dispatchStart > 0) {
                    long took = SystemClock.uptimeMillis() - dispatchStart;
                    dispatchStart = 0;
                    if (took > BLOCK_THRESHOLD_MS) {
                        Log.w("BlockCanary", "main thread blocked " + took + " ms: " + line);
                    }
                }
            }
        });
    }
}
