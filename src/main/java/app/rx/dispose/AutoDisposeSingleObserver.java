/*
 * Base SingleObserver that keeps the subscription handle in disposable for subclasses. Success is
 * ignored and errors are only logged unless a subclass overrides them.
 */
package app.rx.dispose;

import app.log.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

public class AutoDisposeSingleObserver<T> implements SingleObserver<T> {
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onSuccess(T t) {
        // no-op
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.logThrowableW(throwable);
    }
}
