/*
 * Routes only ON_CREATE to the presenter's onCreate. Calls flagged onAny return at once.
 */
package com.normebex.shopper.views.notification.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NotificationPresenter_LifecycleAdapter implements GeneratedAdapter {

  public final NotificationPresenter mReceiver;

  public NotificationPresenter_LifecycleAdapter(NotificationPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    // ON_DESTROY and every other event fall through this check, so the presenter never receives a
    // destroy callback from this adapter.
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger, onCreate runs only when logger.approveCall returns true for "onCreate".
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        mReceiver.onCreate();
      }
      return;
    }
  }
}
