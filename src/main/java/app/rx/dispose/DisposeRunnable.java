package app.rx.dispose;

import com.normebex.common.utils.rx.AutoRxDisposeHolder;

import androidx.lifecycle.Lifecycle;

/**
 * Runnable that hands the stored holder to the disposer's a method when run; both are fixed at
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
