/*
 * Forwards Android lifecycle events to a TrackingDetailPresenter. callMethods takes each event and
 * calls the presenter's onCreate, onStart, onResume or onDestroy to match it. ON_PAUSE, ON_STOP
 * and any call flagged onAny have no effect.
 */
package com.normebex.shopper.views.shipment.detail.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TrackingDetailPresenter_LifecycleAdapter implements GeneratedAdapter {
    public final TrackingDetailPresenter receiver;

    public TrackingDetailPresenter_LifecycleAdapter(TrackingDetailPresenter trackingDetailPresenter) {
        this.receiver = trackingDetailPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With no logger, every matching call goes straight through. With a logger, a method runs
        // only if approveCall returns true for its name.
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.receiver.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                    this.receiver.onDestroy();
                }
            } else if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    this.receiver.onStart();
                }
            } else if (event == Lifecycle.Event.ON_RESUME && (!hasLogger || logger.approveCall("onResume", 1))) {
                this.receiver.onResume();
            }
        }
    }
}
