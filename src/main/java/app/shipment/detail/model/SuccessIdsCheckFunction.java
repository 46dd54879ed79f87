/*
 * Stateless RxJava function, shared through INSTANCE, that passes a Repo downstream only when its
 * data reports a success id and otherwise replaces it with an error stream.
 */
package app.shipment.detail.model;

import com.normebex.framework.http.data.tracking.state.UpdateMultiTrackingStatusData;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class SuccessIdsCheckFunction implements Function {

    public static final SuccessIdsCheckFunction INSTANCE;

    static {
        INSTANCE = new SuccessIdsCheckFunction();
    }

    @Override  // io.reactivex.functions.Function
    public final Object apply(Object value) {
        Throwable error;
        Repo repo = (Repo) value;
        // Null data and data without a success id both become an IllegalArgumentException emitted
        // through Observable.error rather than thrown. Data of another type fails the cast
        // instead.
        if(repo.data == null || !((UpdateMultiTrackingStatusData)repo.data).hasSuccessId()) {
            error = new IllegalArgumentException("success ids is null");
            return Observable.error(error);
        }

        return Observable.just(repo);
    }
}
