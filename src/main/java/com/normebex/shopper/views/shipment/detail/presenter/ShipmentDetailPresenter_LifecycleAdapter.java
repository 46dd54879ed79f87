package com.normebex.shopper.views.shipment.detail.presenter;

import i.s.h_2;
import i.s.j_2;
import i.s.n_2;
import i.s.t_2;

public class ShipmentDetailPresenter_LifecycleAdapter implements h_2 {
    public final ShipmentDetailPresenter presenter;

    public ShipmentDetailPresenter_LifecycleAdapter(ShipmentDetailPresenter presenter) {
      this.presenter = presenter;
    }

    /**
     * Ignores onAny calls and forwards only ON_CREATE and ON_DESTROY. When a logger is given, each
     * call runs only if logger.a accepts the method name, so these strings must match the method
     * names.
     */
    @Override
    public void a(n_2 owner, j_2.a event, boolean onAny, t_2 logger) {
       boolean hasLogger = logger != null;
       if (onAny) {
           return;
       }
       if (event == j_2.a.ON_CREATE) {
           if (!hasLogger || logger.a("onCreate", 1)) {
                   presenter.onCreate();
                }
                 return;
       }
       if (event == j_2.a.ON_DESTROY) {
           if (!hasLogger || logger.a("onDestroy", 1)) {
                   presenter.onDestroy();
                }
                 return;
       }
    }
}
