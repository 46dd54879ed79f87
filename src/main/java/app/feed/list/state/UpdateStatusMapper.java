/*
 * Turns a multi-tracking status response into a pair of success and failed id lists, and applies
 * the given action to the repository as a side effect. The returned lists are empty when the
 * response has no data or the server sends no ids.
 */
package app.feed.list.state;

import com.normebex.framework.http.data.tracking.state.UpdateMultiTrackingStatusData;
import com.normebex.framework.http.retrofits.Repo;

import app.core2.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Function;
import kotlin.Pair;

public final class UpdateStatusMapper implements Function<Repo<UpdateMultiTrackingStatusData>, Pair<List<String>, List<String>>> {
    public final FeedListRepository manager;
    public final String action;

    @Override
    public final Pair<List<String>, List<String>> apply(Repo<UpdateMultiTrackingStatusData> response) {
        Repo repo;
        FeedListRepository feedListRepository = manager;
        String action = this.action;
        repo = (Repo) response;
        Objects.requireNonNull(feedListRepository);

        UpdateMultiTrackingStatusData data =
                (UpdateMultiTrackingStatusData) repo.data;
        // New lists are built so the returned pair never holds null, even when the response's id
        // lists are null.
        ArrayList<String> successList = new ArrayList<>();
        ArrayList<String> failedList = new ArrayList<>();
        if (data != null) {
            List<String> success = data.getSuccessIds();
            List<String> failed = data.getFailedIds();
            if (!AppUtils.isCollectionEmpty(success)) {
                successList.addAll(success);
            }
            if (!AppUtils.isCollectionEmpty(failed)) {
                failedList.addAll(failed);
            }
            // This is called whenever data is present, even when the success ids are null or
            // empty; handling those cases is left to applyMultiAction.
            feedListRepository.applyMultiAction(action, success, data.getTrackingList());
        }
        return new Pair<>(successList, failedList);
    }

    public UpdateStatusMapper(FeedListRepository feedListRepository, String action) {
        this.manager = feedListRepository;
        this.action = action;
    }
}
