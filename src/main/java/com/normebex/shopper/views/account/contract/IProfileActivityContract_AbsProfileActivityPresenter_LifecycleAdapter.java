package com.normebex.shopper.views.account.contract;

import e.u.j0;
import e.u.p_2;
import e.u.s_2;
import e.u.z;

/**
 * Routes lifecycle events to the presenter. Only ON_CREATE and ON_DESTROY are handled, and every
 * other event does nothing.
 */
public class IProfileActivityContract_AbsProfileActivityPresenter_LifecycleAdapter implements p_2 {
  public final IProfileActivityContract.AbsProfileActivityPresenter mReceiver;

  public IProfileActivityContract_AbsProfileActivityPresenter_LifecycleAdapter(IProfileActivityContract.AbsProfileActivityPresenter mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void a(z owner, s_2.b event, boolean onAny,
      j0 logger) {
    boolean hasLogger = logger != null;
    // The on-any pass is skipped because no method here listens to every event.
    if (onAny) {
      return;
    }
    if (event == s_2.b.ON_CREATE) {
      // When a j0 is passed, each call runs only if its a(...) returns true for that method name.
      if (!hasLogger || logger.a("onCreate", 1)) {
        mReceiver.onCreate();
      }
      return;
    }
    if (event == s_2.b.ON_DESTROY) {
      if (!hasLogger || logger.a("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      // This runs after onDestroy, so onDestroyPresenter always sees onDestroy already done.
      if (!hasLogger || logger.a("onDestroyPresenter", 1)) {
        mReceiver.onDestroyPresenter();
      }
      return;
    }
  }
}
