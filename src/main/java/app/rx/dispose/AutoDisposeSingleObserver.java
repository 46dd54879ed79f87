package app.rx.dispose;

import app.log.Logger;

import i.c.a0.b_2;
import i.c.v;

/**
 * Single-result counterpart of AutoDisposeObserver: keeps the handle, ignores the value, logs
 * errors.
 */
public class AutoDisposeSingleObserver<T> implements v<T> {
    public b_2 disposable;

    @Override
    public void a(b_2 d) {
        disposable = d;
    }

    @Override
    public void onSuccess(T t) {
        // no-op
    }

    @Override
    public void g(Throwable throwable) {
        Logger.logThrowableW(throwable);
    }
}
