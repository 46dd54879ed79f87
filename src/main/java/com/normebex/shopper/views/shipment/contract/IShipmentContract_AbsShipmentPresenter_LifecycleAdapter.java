/*
 * Routes lifecycle events from a LifecycleOwner to an AbsShipmentPresenter. androidx lifecycle
 * calls callMethods once per event, and only ON_DESTROY reaches onDestroyPresenter.
 */
package com.normebex.shopper.views.shipment.contract;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class IShipmentContract_AbsShipmentPresenter_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Set once in the constructor, and every forwarded call targets this instance.
     */
    public final IShipmentContract.AbsShipmentPresenter presenter;

    public IShipmentContract_AbsShipmentPresenter_LifecycleAdapter(IShipmentContract.AbsShipmentPresenter presenter) {
      this.presenter = presenter;
    }

    /**
     * Ignores onAny calls and forwards only ON_DESTROY. When a logger is given, the call runs only
     * if logger.approveCall returns true.
     */
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
       boolean hasLogger = logger != null;
       if (onAny) {
           return;
       }
       if (event == Lifecycle.Event.ON_DESTROY) {
           // With no logger the call always runs; otherwise the logger sees it under the name
           // onDestroyPresenter.
           if (!hasLogger || logger.approveCall("onDestroyPresenter", 1)) {
                   presenter.onDestroyPresenter();
                }
                 return;
       }
    }
}
