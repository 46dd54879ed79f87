package app.search.list.feed;

import app.log.Logger;

/**
 * Shared error handler for the feed item refresh; it only logs the throwable under a fixed tag.
 */
public final class RefreshFeedItemErrorConsumer implements i.c.d0.c {
    public static final RefreshFeedItemErrorConsumer INSTANCE = new RefreshFeedItemErrorConsumer();

    @Override
    public final void a(Object o) {
        Throwable throwable = (Throwable) o;

        Logger.logErrorDetail("TrackingListSearchPresenter#refreshFeedItem", null, throwable);
    }
}
