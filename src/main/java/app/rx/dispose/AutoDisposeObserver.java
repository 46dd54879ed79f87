package app.rx.dispose;

import app.log.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Base observer that keeps the subscription handle in disposable for subclasses; values and
 * completion are ignored, errors only logged.
 */
public class AutoDisposeObserver<T> implements Observer<T> {
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        // no-op
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.logThrowableW(throwable);
    }

    @Override
    public void onComplete() {
        // no-op
    }
}
