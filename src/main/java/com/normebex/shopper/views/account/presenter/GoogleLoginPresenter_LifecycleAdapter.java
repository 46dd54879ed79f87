/*
 * Routes lifecycle events to a GoogleLoginPresenter. ON_CREATE calls onCreate and ON_DESTROY calls
 * onDestroy. Calls flagged onAny, and every other event, return without touching the presenter.
 */
package com.normebex.shopper.views.account.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GoogleLoginPresenter_LifecycleAdapter implements GeneratedAdapter {

  /**
   * Set once in the constructor, so every forwarded call goes to the same presenter.
   */
  public final GoogleLoginPresenter mReceiver;

  public GoogleLoginPresenter_LifecycleAdapter(GoogleLoginPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger, each call happens only when logger.approveCall returns true for that name.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        mReceiver.onCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      return;
    }
  }
}
