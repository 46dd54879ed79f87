/*
 * Runnable that delivers a mapped list to the feed callback's listener. It reads the listener when
 * it runs, so a null listener drops the result.
 */
package app.tracking.feed.async;

import app.net.observer.BaseRepoObserver;
import app.shipping.entity.TrackingItem;

import java.util.List;

public final class ListDeliverRunnable implements Runnable {

    public final FeedListCallback callback;
    public final List list;

    @Override
    public final void run() {
        BaseRepoObserver.Listener<List<TrackingItem>> listener = callback.callback;
        if (listener != null) {
            listener.onSuccessData(list);
        }
    }

    public ListDeliverRunnable(FeedListCallback feedListCallback,
                               List list) {
        this.callback = feedListCallback;
        this.list = list;
    }
}
