/*
 * Unwraps a response envelope for an RxJava flatMap step: the data payload is emitted as a single
 * item, and a null payload turns the stream into an error instead.
 */
package app.ui.emailselect;

import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableError;

public final class CourierDetectMapper implements Function<Repo<?>, Observable<?>> {
    public static final CourierDetectMapper INSTANCE = new CourierDetectMapper();

    @Override
    public final Observable<?> apply(Repo<?> repo) {
        Object data = repo.data;
        // A null payload must become an error here, because Observable.just rejects null with an
        // exception.
        return data == null ? new ObservableError<Object>(Functions.justCallable(new IllegalStateException("detectCourierByUxImprove courierDetectDataRepo.data is null"))) : Observable.just(data);
    }
}
