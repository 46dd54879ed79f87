package app.ui.emailselect;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.retrofits.Repo;

import app.util.AppUtils;
import app.feed.list.state.FeedListRepository;

import io.reactivex.functions.Function;

/**
 * Pass-through; the repo is returned unchanged in every case.
 */
public final class TrackingCountMapper implements Function<Repo<FeedDetailData>, Repo<FeedDetailData>> {
    public static final TrackingCountMapper INSTANCE = new TrackingCountMapper();

    @Override
    public final Repo<FeedDetailData> apply(Repo<FeedDetailData> repo) {
        FeedDetailData feedDetailData = repo.data;
        // Only a response carrying a tracking lowers currentIndex by one and sets the
        // has-added-tracking flag; otherwise both stay untouched.
        if (!(feedDetailData == null || feedDetailData.getTracking() == null)) {
            FeedListRepository.Companion.getInstance().getCurrentIndex().decrementAndGet();
            AppUtils.setHasAddedTracking(true);
        }
        return repo;
    }
}
