/*
 * Routes AndroidX lifecycle events into HomePresenter: callMethods turns ON_CREATE, ON_DESTROY and
 * ON_RESUME into onCreate, onDestroy and onResume on the wrapped presenter, and it ignores every
 * other event.
 */
package com.normebex.shopper.views.home.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomePresenter_LifecycleAdapter implements GeneratedAdapter {
    public final HomePresenter presenter;

    public HomePresenter_LifecycleAdapter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        // With a null logger every matching call goes through; otherwise the logger's approveCall
        // decides for each method.
        boolean hasLogger = logger != null;
        // The onAny pass has no handler here, so it exits before any event is matched.
        if (onAny) {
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
        }
    }
}
