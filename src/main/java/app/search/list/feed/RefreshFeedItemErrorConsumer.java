package app.search.list.feed;

import app.log.Logger;

/**
 * Shared error handler for the feed item refresh; it only logs the throwable under a fixed tag.
 */
public final class RefreshFeedItemErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public static final RefreshFeedItemErrorConsumer INSTANCE = new RefreshFeedItemErrorConsumer();

    @Override
    public final void accept(Throwable o) {
        Throwable throwable = o;

        Logger.logErrorDetail("TrackingListSearchPresenter#refreshFeedItem", null, throwable);
    }
}
