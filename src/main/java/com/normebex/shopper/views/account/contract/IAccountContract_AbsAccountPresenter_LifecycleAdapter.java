package com.normebex.shopper.views.account.contract;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards ON_DESTROY to onDestroy. Calls with onAny set, and all other events, do
 * nothing.
 */
public class IAccountContract_AbsAccountPresenter_LifecycleAdapter implements GeneratedAdapter {

  public final IAccountContract.AbsAccountPresenter mReceiver;

  public IAccountContract_AbsAccountPresenter_LifecycleAdapter(IAccountContract.AbsAccountPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // With a logger, the call happens only when logger.approveCall returns true for this name. Without
      // one, it always happens.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      return;
    }
  }
}
