package com.normebex.shopper.views.shipment.detail.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ShipmentDetailPresenter_LifecycleAdapter implements GeneratedAdapter {
    public final ShipmentDetailPresenter presenter;

    public ShipmentDetailPresenter_LifecycleAdapter(ShipmentDetailPresenter presenter) {
      this.presenter = presenter;
    }

    /**
     * Ignores onAny calls and forwards only ON_CREATE and ON_DESTROY. When a logger is given, each
     * call runs only if logger.approveCall accepts the method name, so these strings must match the method
     * names.
     */
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
       boolean hasLogger = logger != null;
       if (onAny) {
           return;
       }
       if (event == Lifecycle.Event.ON_CREATE) {
           if (!hasLogger || logger.approveCall("onCreate", 1)) {
                   presenter.onCreate();
                }
                 return;
       }
       if (event == Lifecycle.Event.ON_DESTROY) {
           if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                   presenter.onDestroy();
                }
                 return;
       }
    }
}
