package app.rx.dispose;

import app.log.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableOperator;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOperator;

/**
 * Wraps downstream observers so each subscription's handle goes to disposables on subscribe and is
 * passed back to disposables on the terminal event, for Observables and Singles alike.
 */
public class AutoDisposeTransformer<T> implements ObservableOperator<T, T>, SingleOperator<T, T> {
    public final CompositeDisposable disposables;

    public AutoDisposeTransformer(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public Observer<? super T> apply(Observer<? super T> observer) throws Exception {
        return new AutoDisposeObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // super.onSubscribe must run first: it stores d in the disposable field that the terminal
                // callbacks later hand to disposables.delete.
                super.onSubscribe(d);
                observer.onSubscribe(d);
                disposables.add(d);
            }

            // Values pass straight through; only subscribe and terminal events touch disposables.
            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable throwable) {
                // Logged here instead of through super.onError, so each error is logged once before
                // being forwarded.
                Logger.logThrowableW(throwable);
                observer.onError(throwable);

                // Disposable is released from the container after error event.
                disposables.delete(disposable);
            }

            @Override
            public void onComplete() {
                observer.onComplete();

                // Disposable is released from the container after complete event.
                disposables.delete(disposable);
            }
        };
    }

    @Override
    public SingleObserver<? super T> apply(SingleObserver<? super T> observer) throws Exception {
        return new AutoDisposeSingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Same order as for Observables: store d, forward it, then register it.
                super.onSubscribe(d);
                observer.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(T t) {
                observer.onSuccess(t);

                // Disposable is released from the container after success event.
                disposables.delete(disposable);
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowableW(throwable);
                observer.onError(throwable);

                // Disposable is released from the container after error event.
                disposables.delete(disposable);
            }
        };
    }
}
