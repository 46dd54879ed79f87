package com.normebex.shopper.views.account.contract;

import i.s.h_2;
import i.s.j_2;
import i.s.n_2;
import i.s.t_2;

/**
 * Forwards ON_DESTROY to onDestroyPresenter. Calls with onAny set, and all other events, do
 * nothing.
 */
public class IAccountContract_AbsAccountPresenter_LifecycleAdapter implements h_2 {

  public final IAccountContract.AbsAccountPresenter mReceiver;

  public IAccountContract_AbsAccountPresenter_LifecycleAdapter(IAccountContract.AbsAccountPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void a(n_2 owner, j_2.a event, boolean onAny, t_2 logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == j_2.a.ON_DESTROY) {
      // With a logger, the call happens only when logger.a returns true for this name. Without
      // one, it always happens.
      if (!hasLogger || logger.a("onDestroyPresenter", 1)) {
        mReceiver.onDestroyPresenter();
      }
      return;
    }
  }
}
