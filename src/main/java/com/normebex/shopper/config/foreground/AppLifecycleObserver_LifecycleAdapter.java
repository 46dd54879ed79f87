/*
 * Forwards app lifecycle events to an AppLifecycleObserver. ON_STOP calls onAppBackground and
 * ON_START calls onAppForeground, and each call runs only when no MethodCallsLogger is given or
 * the logger approves it by method name. Any other event does nothing.
 */
package com.normebex.shopper.config.foreground;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    public final AppLifecycleObserver observer;

    public AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver appLifecycleObserver) {
        this.observer = appLifecycleObserver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // This return means an event delivered with onAny set reaches neither handler, even if it
        // is ON_STOP or ON_START.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackground", 1)) {
                this.observer.onAppBackground();
                return;
            }
            return;
        }
        Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
        if (event == startEvent && (!hasLogger || logger.approveCall("onAppForeground", 1))) {
            this.observer.onAppForeground();
        }
    }
}
