/*
 * Routes lifecycle events to a TrackingDetailViewHelper. It calls onDestroy on ON_DESTROY when the
 * event is not flagged onAny and the logger, if one is given, approves. Every other event is
 * ignored.
 */
package com.normebex.shopper.views.shipment.helper;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TrackingDetailViewHelper_LifecycleAdapter implements GeneratedAdapter {
    public final TrackingDetailViewHelper receiver;

    public TrackingDetailViewHelper_LifecycleAdapter(TrackingDetailViewHelper trackingDetailViewHelper) {
        this.receiver = trackingDetailViewHelper;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny && event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.receiver.onDestroy();
        }
    }
}
