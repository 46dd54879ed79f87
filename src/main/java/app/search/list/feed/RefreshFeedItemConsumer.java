package app.search.list.feed;

import app.feed.list.state.ConstantEntryFunction;
import app.feed.list.state.FeedListStore;
import app.feed.list.state.SameIdPredicate;

import app.shipment.list.ShipmentItemEntity;

import b.j.b.a.g_2;

import com.normebex.shopper.views.shipment.search.presenter.TrackingListSearchPresenter;

import i.a.f1.k2;

import java.util.Objects;

import l.x.c.Intrinsics;

/**
 * Applies one refreshed feed item to the presenter's store for feedId.
 */
public final class RefreshFeedItemConsumer implements i.c.d0.c {
    public final TrackingListSearchPresenter presenter;
    public final String feedId;

    public RefreshFeedItemConsumer(TrackingListSearchPresenter trackingListSearchPresenter, String feedId) {
        this.presenter = trackingListSearchPresenter;
        this.feedId = feedId;
    }

    @Override
    public final void a(Object o) {
        TrackingListSearchPresenter this$0 = this.presenter;
        String feedId = this.feedId;
        g_2 it = (g_2) o;

        Intrinsics.e(this$0, "this$0");
        Intrinsics.e(feedId, "$feedId");
        ShipmentItemEntity orNull = (ShipmentItemEntity) it.b();
        // When an entity is present, entries matched by SameIdPredicate are replaced with it. When
        // none is present, removeEntities gets a value built from feedId.
        if (orNull != null) {
            FeedListStore FeedListStore = this$0.store;
            ShipmentItemEntity shipmentItemEntity = orNull;

            Objects.requireNonNull(FeedListStore);
            Intrinsics.e(shipmentItemEntity, "shipmentItemEntity");
            FeedListStore.updateEntities(
                new SameIdPredicate(shipmentItemEntity),
                new ConstantEntryFunction(shipmentItemEntity)
            );
        } else {
            this$0.store.removeEntities(k2.w1(feedId));
        }
    }
}
