package app.rx.dispose;

import app.log.Logger;

import i.c.a0.a_2;
import i.c.a0.b_2;
import i.c.p_2;
import i.c.r_2;
import i.c.v;
import i.c.x;

/**
 * Wraps downstream observers so each subscription's handle goes to disposables on subscribe and is
 * passed back to disposables.a on the terminal event. a serves the i/g/h observer shape, b the
 * onSuccess/g one.
 */
public class AutoDisposeTransformer<T> implements p_2<T, T>, x<T, T> {
    public final a_2 disposables;

    public AutoDisposeTransformer(a_2 disposables) {
        this.disposables = disposables;
    }

    @Override
    public r_2<? super T> a(r_2<? super T> observer) throws Exception {
        return new AutoDisposeObserver<T>() {
            @Override
            public void a(b_2 d) {
                // super.a must run first: it stores d in the disposable field that the terminal
                // callbacks later hand to disposables.a.
                super.a(d);
                observer.a(d);
                disposables.b(d);
            }

            // Values pass straight through; only subscribe and terminal events touch disposables.
            @Override
            public void i(T t) {
                observer.i(t);
            }

            @Override
            public void g(Throwable throwable) {
                // Logged here instead of through super.g, so each error is logged once before
                // being forwarded.
                Logger.logThrowableW(throwable);
                observer.g(throwable);

                // Disposable is released from the container after error event.
                disposables.a(disposable);
            }

            @Override
            public void h() {
                observer.h();

                // Disposable is released from the container after complete event.
                disposables.a(disposable);
            }
        };
    }

    @Override
    public v<? super T> b(v<? super T> observer) throws Exception {
        return new AutoDisposeSingleObserver<T>() {
            @Override
            public void a(b_2 d) {
                // Same order as in a: store d, forward it, then register it.
                super.a(d);
                observer.a(d);
                disposables.b(d);
            }

            @Override
            public void onSuccess(T t) {
                observer.onSuccess(t);

                // Disposable is released from the container after success event.
                disposables.a(disposable);
            }

            @Override
            public void g(Throwable throwable) {
                Logger.logThrowableW(throwable);
                observer.g(throwable);

                // Disposable is released from the container after error event.
                disposables.a(disposable);
            }
        };
    }
}
