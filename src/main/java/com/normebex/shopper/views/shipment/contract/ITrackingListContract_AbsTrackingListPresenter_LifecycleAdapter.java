/*
 * Forwards lifecycle events to a tracking list presenter: ON_CREATE calls its onCreate, and
 * ON_DESTROY calls onDestroy and then onDestroyPresenter, in that order.
 */
package com.normebex.shopper.views.shipment.contract;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ITrackingListContract_AbsTrackingListPresenter_LifecycleAdapter
    implements GeneratedAdapter {

  public final ITrackingListContract.AbsTrackingListPresenter presenter;

  public ITrackingListContract_AbsTrackingListPresenter_LifecycleAdapter(
      ITrackingListContract.AbsTrackingListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    // When a logger is supplied, each call must first be approved by it. With no logger, every
    // matching method runs.
    boolean hasLogger = logger != null;
    // ON_ANY dispatch is ignored because no presenter method here is mapped to it.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        presenter.onCreate();
      }
    } else if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        presenter.onDestroy();
      }
      if (!hasLogger || logger.approveCall("onDestroyPresenter", 1)) {
        presenter.onDestroyPresenter();
      }
    }
  }
}
