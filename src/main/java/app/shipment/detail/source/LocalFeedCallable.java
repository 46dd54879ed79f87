package app.shipment.detail.source;

import app.shipping.entity.TrackingItem;
import app.tracking.store.FeedStore;

import com.google.common.base.Optional;

import java.util.concurrent.Callable;

/**
 * Reads the stored feed with this id. A feed that is not stored gives an absent Optional, since
 * RxJava streams carry no null.
 */
public final class LocalFeedCallable implements Callable<Optional<TrackingItem>> {
    public final String feedId;

    public LocalFeedCallable(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public Optional<TrackingItem> call() {
        return Optional.fromNullable(FeedStore.loadFeed(feedId));
    }
}
