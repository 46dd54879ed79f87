/*
 * Forwards androidx lifecycle events to a LoadMoreWrapper: ON_START calls onStart, ON_STOP calls
 * onStop and ON_DESTROY calls onDestroy, and every other event is ignored. When a
 * MethodCallsLogger is passed, it must approve each call by method name before the wrapper method
 * runs; without a logger the method runs directly.
 */
package com.normebex.shopper.views.shipment.loadmore;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LoadMoreWrapper_LifecycleAdapter implements GeneratedAdapter {
  public final LoadMoreWrapper loadMoreWrapper;

  public LoadMoreWrapper_LifecycleAdapter(LoadMoreWrapper loadMoreWrapper) {
    this.loadMoreWrapper = loadMoreWrapper;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean callOnAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // No ON_ANY handlers exist, so the callOnAny pass returns without doing anything.
    if (callOnAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        loadMoreWrapper.onDestroy();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        loadMoreWrapper.onStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        loadMoreWrapper.onStop();
      }
      return;
    }
  }
}
