package com.normebex.shopper.views.shipment.contract;

import i.s.h_2;
import i.s.j_2;
import i.s.n_2;
import i.s.t_2;

public class IShipmentContract_AbsShipmentPresenter_LifecycleAdapter implements h_2 {
    public final IShipmentContract.AbsShipmentPresenter presenter;

    public IShipmentContract_AbsShipmentPresenter_LifecycleAdapter(IShipmentContract.AbsShipmentPresenter presenter) {
      this.presenter = presenter;
    }

    /**
     * Ignores onAny calls and forwards only ON_DESTROY. When a logger is given, the call runs only
     * if logger.a returns true.
     */
    @Override
    public void a(n_2 owner, j_2.a event, boolean onAny, t_2 logger) {
       boolean hasLogger = logger != null;
       if (onAny) {
           return;
       }
       if (event == j_2.a.ON_DESTROY) {
           if (!hasLogger || logger.a("onDestroyPresenter", 1)) {
                   presenter.onDestroyPresenter();
                }
                 return;
       }
    }
}
