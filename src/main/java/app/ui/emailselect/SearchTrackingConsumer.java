/*
 * doOnSubscribe hook that records a COURIER_SEARCH analytics event with the keyword each time the
 * search stream is subscribed; the Disposable is ignored.
 */
package app.ui.emailselect;

import app.analytics.EventTracker;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class SearchTrackingConsumer implements Consumer<Disposable> {
    public final String keyword;

    public SearchTrackingConsumer(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final void accept(Disposable disposable) {
        EventTracker.INSTANCE.trackSearch("COURIER_SEARCH", keyword);
    }
}
