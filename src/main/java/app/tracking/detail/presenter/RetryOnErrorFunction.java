/*
 * Maps every input to an Observable that fails with a Throwable whose message is retry_key, after
 * first logging a debug line.
 */
package app.tracking.detail.presenter;

import app.log.Logger;

public final class RetryOnErrorFunction implements io.reactivex.functions.Function<Object, Object> {
    public static final RetryOnErrorFunction INSTANCE = new RetryOnErrorFunction();

    @Override
    public final Object apply(Object error) {
        Logger.logValueD("jdoe", "apply 反正这里是失败了！！！！ ");
        return io.reactivex.Observable.error(new Throwable("retry_key"));
    }
}
