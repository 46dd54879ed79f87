package app.ui.emailselect;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.retrofits.Repo;

import app.core.client.store.prefs.TrackingPrefs;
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
        // Only a response carrying a tracking lowers currentTrackingNumber by one and sets the
        // has-added-tracking flag; otherwise both stay untouched.
        if (!(feedDetailData == null || feedDetailData.getTracking() == null)) {
            FeedListRepository.Holder.INSTANCE.currentTrackingNumber.decrementAndGet();
            TrackingPrefs.setHasAddedTracking(true);
        }
        return repo;
    }
}
