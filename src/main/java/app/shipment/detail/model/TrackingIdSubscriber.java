/*
 * Observable source that loads one tracking item by id from the feed store, refreshes it when it
 * has a tracking id, and emits it wrapped in an Optional that is absent when nothing was loaded.
 */
package app.shipment.detail.model;

import android.text.TextUtils;

import app.shipping.entity.TrackingItem;
import app.tracking.store.FeedStore;

import com.google.common.base.Optional;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TrackingIdSubscriber implements ObservableOnSubscribe<Optional<TrackingItem>> {

    public final String trackingId;

    public TrackingIdSubscriber(String trackingId) {
        super();
        this.trackingId = trackingId;
    }

    @Override
    public final void subscribe(ObservableEmitter<Optional<TrackingItem>> emitter) {
        TrackingItem item = FeedStore.loadFeed(this.trackingId);
        // An item whose tracking id is empty is still emitted, but it is not refreshed.
        if(item != null && !TextUtils.isEmpty(item.trackingId)) {
            item.refresh();
        }

        // onNext is always called once, before onComplete, whether or not the item was found.
        emitter.onNext(Optional.fromNullable(item));
        emitter.onComplete();
    }
}
