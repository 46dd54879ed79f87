package com.normebex.shopper.views.notification.presenter;

import i.s.h_2;
import i.s.j_2;
import i.s.n_2;
import i.s.t_2;

/**
 * Forwards only ON_CREATE to onCreate. Calls with onAny set, and other events, do nothing.
 */
public class NotificationPresenter_LifecycleAdapter implements h_2 {

  public final NotificationPresenter mReceiver;

  public NotificationPresenter_LifecycleAdapter(NotificationPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void a(n_2 owner, j_2.a event, boolean onAny, t_2 logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == j_2.a.ON_CREATE) {
      // With a logger, onCreate runs only when logger.a returns true for "onCreate".
      if (!hasLogger || logger.a("onCreate", 1)) {
        mReceiver.onCreate();
      }
      return;
    }
  }
}
