/*
 * Passes a multi-tracking status response through unchanged. When the action is delete-multi and
 * the server reports success ids, it also clears the stored last-added tracking id if that id is
 * among them.
 */
package app.feed.list.state;

import android.text.TextUtils;

import com.normebex.framework.http.data.tracking.state.UpdateMultiTrackingStatusData;
import com.normebex.framework.http.retrofits.Repo;

import app.core2.AppUtils;

import java.util.List;

import io.reactivex.functions.Function;

public final class DeleteMultiMapper implements Function<Repo<UpdateMultiTrackingStatusData>, Repo<UpdateMultiTrackingStatusData>> {
    public final String action;

    @Override
    public final Repo<UpdateMultiTrackingStatusData> apply(Repo<UpdateMultiTrackingStatusData> response) {
        String action = this.action;

        Repo repo = (Repo) response;
        // Any other action, or a response without data, skips the check.
        if (repo.data != null && TextUtils.equals(action,
                "delete-multi")) {
            List<String> success =
                    ((UpdateMultiTrackingStatusData) repo.data).getSuccessIds();
            if (!AppUtils.isCollectionEmpty(success)) {
                if (success.contains(app.util.AppUtils.getLastAddTrackingId())) {
                    // The id is reset to an empty string. With success ids [a, b] and last-added
                    // id b, it is cleared; with last-added id c, it is kept.
                    app.util.AppUtils.setLastAddTrackingId("");
                }
            }
        }
        return repo;
    }

    public DeleteMultiMapper(String action) {
        this.action = action;
    }
}
