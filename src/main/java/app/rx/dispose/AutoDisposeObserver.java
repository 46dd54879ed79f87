package app.rx.dispose;

import app.log.Logger;

import i.c.a0.b_2;
import i.c.r_2;

/**
 * Base observer that keeps the subscription handle in disposable for subclasses; values and
 * completion are ignored, errors only logged.
 */
public class AutoDisposeObserver<T> implements r_2<T> {
    public b_2 disposable;

    @Override
    public void a(b_2 d) {
        disposable = d;
    }

    @Override
    public void i(T t) {
        // no-op
    }

    @Override
    public void g(Throwable throwable) {
        Logger.logThrowableW(throwable);
    }

    @Override
    public void h() {
        // no-op
    }
}
