package app.shipment.detail.source;

import com.normebex.framework.http.data.tracking.state.UpdateMultiTrackingStatusData;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Passes a flush response on only when the server flushed at least one feed; otherwise the chain
 * ends without fetching the detail again.
 */
public final class FlushResultFunction implements Function<Repo<UpdateMultiTrackingStatusData>, Observable<Repo<UpdateMultiTrackingStatusData>>> {
    public static final FlushResultFunction INSTANCE = new FlushResultFunction();

    @Override
    public Observable<Repo<UpdateMultiTrackingStatusData>> apply(Repo<UpdateMultiTrackingStatusData> repo) {
        if (repo.data != null && repo.data.hasSuccessId()) {
            return Observable.just(repo);
        }
        return Observable.empty();
    }
}
