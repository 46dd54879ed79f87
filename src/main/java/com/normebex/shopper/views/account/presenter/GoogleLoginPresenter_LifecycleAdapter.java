package com.normebex.shopper.views.account.presenter;

import i.s.h_2;
import i.s.j_2;
import i.s.n_2;
import i.s.t_2;

/**
 * Forwards ON_CREATE and ON_DESTROY to the presenter. Calls with onAny set, and other events, do
 * nothing.
 */
public class GoogleLoginPresenter_LifecycleAdapter implements h_2 {

  public final GoogleLoginPresenter mReceiver;

  public GoogleLoginPresenter_LifecycleAdapter(GoogleLoginPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void a(n_2 owner, j_2.a event, boolean onAny, t_2 logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == j_2.a.ON_CREATE) {
      // With a logger, each call happens only when logger.a returns true for that name.
      if (!hasLogger || logger.a("onCreate", 1)) {
        mReceiver.onCreate();
      }
      return;
    }
    if (event == j_2.a.ON_DESTROY) {
      if (!hasLogger || logger.a("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      return;
    }
  }
}
