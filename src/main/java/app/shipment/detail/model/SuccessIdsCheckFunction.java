package app.shipment.detail.model;

import com.normebex.framework.http.data.tracking.state.UpdateMultiTrackingStatusData;
import com.normebex.framework.http.retrofits.Repo;

import i.c.e0.e.e.r_2;

/**
 * Shared stateless instance. It lets the repo through only when it carries success ids.
 */
public final class SuccessIdsCheckFunction implements i.c.d0.d {

    public static final SuccessIdsCheckFunction instance;

    static {
        instance = new SuccessIdsCheckFunction();
    }

    @Override  // i.c.d0.d
    public final Object apply(Object value) {
        Throwable error;
        Repo repo = (Repo) value;
        // A null data field counts the same as data without success ids. Both end in the
        // IllegalArgumentException below.
        if(repo.data == null || !((UpdateMultiTrackingStatusData)repo.data).hasSuccessId()) {
            error = new IllegalArgumentException("success ids is null");
            return new i.c.e0.e.e.l_2<>(new i.c.e0.b.a_2.g_2<>(error));
        }

        // The repo is passed on unchanged.
        return new r_2<>(repo);
    }
}
