/*
 * Routes Lifecycle events to an AbsProfileActivityPresenter: ON_CREATE calls its onCreate(), and
 * ON_DESTROY calls onDestroy() and then onDestroyPresenter(). Other events do nothing, and so does
 * any call with onAny set.
 */
package com.normebex.shopper.views.account.contract;

import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class IProfileActivityContract_AbsProfileActivityPresenter_LifecycleAdapter implements GeneratedAdapter {
  /**
   * The presenter that receives every call; it is fixed at construction.
   */
  public final IProfileActivityContract.AbsProfileActivityPresenter mReceiver;

  public IProfileActivityContract_AbsProfileActivityPresenter_LifecycleAdapter(IProfileActivityContract.AbsProfileActivityPresenter mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Nothing is dispatched on the any-event pass; only specific events reach the presenter.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // When a MethodCallsLogger is passed, each call runs only if its approveCall(...) returns true for that method name.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        mReceiver.onCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      // Runs after onDestroy() under its own approveCall check, so a logger may allow one call and
      // refuse the other.
      if (!hasLogger || logger.approveCall("onDestroyPresenter", 1)) {
        mReceiver.onDestroyPresenter();
      }
      return;
    }
  }
}
