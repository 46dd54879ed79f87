package app.shipment.detail.model;

import android.text.TextUtils;

import app.shipping.entity.TrackingItem;
import app.tracking.store.FeedStore;

import i.c.n_2;
import i.c.o_2;

/**
 * Loads the cached feed for one tracking id and hands it on once.
 */
public final class TrackingIdSubscriber implements o_2 {

    public final String trackingId;

    public TrackingIdSubscriber(String trackingId) {
        super();
        this.trackingId = trackingId;
    }

    @Override  // i.c.o_2
    public final void a(n_2 emitter) {
        TrackingItem item = FeedStore.loadFeed(this.trackingId);
        // refresh runs only for a found item with a non-empty trackingId. A null item is still
        // wrapped and emitted below.
        if(item != null && !TextUtils.isEmpty(item.trackingId)) {
            item.refresh();
        }

        b.j.b.a.g_2 optional = b.j.b.a.g_2.a(item);
        i.c.e0.e.e.d.a_2 createEmitter = (i.c.e0.e.e.d.a_2) emitter;
        // i is always called once, before a, whether or not the item was found.
        createEmitter.i(optional);
        createEmitter.a();
    }
}
