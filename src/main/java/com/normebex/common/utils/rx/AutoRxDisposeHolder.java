package com.normebex.common.utils.rx;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.rx.dispose.DisposeRunnable;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds a page's subscriptions and disposes them all when the page's lifecycle is destroyed.
 */
public class AutoRxDisposeHolder implements LifecycleObserver {
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AutoRxDisposeHolder(Lifecycle lifecycle) {
        // Lifecycle observers may only be added on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.addObserver(this);
        } else {
            new Handler(Looper.getMainLooper()).post(new DisposeRunnable(this, lifecycle));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        compositeDisposable.dispose();
    }
}
