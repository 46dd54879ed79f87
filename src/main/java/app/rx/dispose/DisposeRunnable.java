package app.rx.dispose;

import com.normebex.common.utils.rx.AutoRxDisposeHolder;

import androidx.lifecycle.Lifecycle;

/**
 * Runnable that registers the stored holder as an observer of the lifecycle when run; both are fixed at
 * construction.
 */
public final class DisposeRunnable implements Runnable {
    public final AutoRxDisposeHolder holder;
    public final Lifecycle disposer;

    public DisposeRunnable(AutoRxDisposeHolder holder, Lifecycle disposer) {
        this.holder = holder;
        this.disposer = disposer;
    }

    @Override
    public final void run() {
        disposer.addObserver(holder);
    }
}
