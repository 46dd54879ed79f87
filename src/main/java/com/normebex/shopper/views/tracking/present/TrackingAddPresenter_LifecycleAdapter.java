/*
 * Routes androidx lifecycle events to TrackingAddPresenter: ON_CREATE calls onCreate, ON_RESUME
 * calls onResume and ON_DESTROY calls onDestroy, and other events are ignored. These calls
 * register and unregister the presenter on EventBus and start the usage token fetch on each
 * resume. A supplied MethodCallsLogger must approve each call by name first.
 */
package com.normebex.shopper.views.tracking.present;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TrackingAddPresenter_LifecycleAdapter implements GeneratedAdapter {
  public final TrackingAddPresenter presenter;

  public TrackingAddPresenter_LifecycleAdapter(TrackingAddPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean callOnAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (callOnAny) {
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
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        presenter.onResume();
      }
      return;
    }
  }
}
