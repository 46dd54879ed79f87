package app.rx.dispose;

import app.log.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Base observer that keeps the subscription handle in disposable for subclasses; values go to
 * onSuccess and errors to onFailure (ignored and logged unless overridden), completion is ignored.
 */
public class AutoDisposeObserver<T> implements Observer<T> {
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable throwable) {
        onFailure(throwable);
    }

    /** Each value; ignored unless a subclass handles it. */
    public void onSuccess(T t) {
        // no-op
    }

    /** The error; only logged unless a subclass handles it. */
    public void onFailure(Throwable throwable) {
        Logger.logThrowableW(throwable);
    }

    @Override
    public void onComplete() {
        // no-op
    }
}
