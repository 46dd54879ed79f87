/*
 * Applies a successful mark-as-read multi update to the repository, then returns the response
 * unchanged. The repository is touched only when the response carries data with both a non-empty
 * success id list and a non-empty tracking list. Otherwise nothing changes.
 */
package app.feed.list.state;

import app.core2.AppUtils;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.data.tracking.state.UpdateMultiTrackingStatusData;
import com.normebex.framework.http.retrofits.Repo;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Function;

public final class MarkReadedMapper implements Function<Repo<UpdateMultiTrackingStatusData>, Repo<UpdateMultiTrackingStatusData>> {
    public final FeedListRepository manager;

    @Override
    public final Repo<UpdateMultiTrackingStatusData> apply(Repo<UpdateMultiTrackingStatusData> response) {
        FeedListRepository feedListRepository = manager;
        Repo repo = (Repo) response;
        Objects.requireNonNull(feedListRepository);

        UpdateMultiTrackingStatusData data =
                (UpdateMultiTrackingStatusData) repo.data;
        if (data == null) return repo;
        List<String> list = data.getSuccessIds();
        List<FeedDetailData> trackingList = data.getTrackingList();
        if (AppUtils.isCollectionEmpty(list)
                || AppUtils.isCollectionEmpty(trackingList))
            return repo;

        // The action string is fixed here, whereas UpdateStatusMapper takes its action from the
        // constructor.
        feedListRepository.applyMultiAction("mark-as-readed-multi", list, trackingList);

        return repo;
    }

    public MarkReadedMapper(FeedListRepository feedListRepository) {
        this.manager = feedListRepository;
    }
}
