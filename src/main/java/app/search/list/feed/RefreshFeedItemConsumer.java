package app.search.list.feed;

import app.feed.list.state.ConstantEntryFunction;
import app.feed.list.state.FeedListStore;
import app.feed.list.state.SameIdPredicate;

import app.shipment.list.ShipmentItemEntity;

import com.google.common.base.Optional;
import io.reactivex.functions.Consumer;

import com.normebex.shopper.views.shipment.search.presenter.TrackingListSearchPresenter;

import java.util.Collections;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies one refreshed feed item to the presenter's store for feedId.
 */
public final class RefreshFeedItemConsumer implements Consumer<Optional<ShipmentItemEntity>> {
    public final TrackingListSearchPresenter presenter;
    public final String feedId;

    public RefreshFeedItemConsumer(TrackingListSearchPresenter trackingListSearchPresenter, String feedId) {
        this.presenter = trackingListSearchPresenter;
        this.feedId = feedId;
    }

    @Override
    public final void accept(Optional<ShipmentItemEntity> o) {
        TrackingListSearchPresenter this$0 = this.presenter;
        String feedId = this.feedId;
        Optional<ShipmentItemEntity> it = o;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(feedId, "$feedId");
        ShipmentItemEntity orNull = it.orNull();
        // When an entity is present, entries matched by SameIdPredicate are replaced with it. When
        // none is present, removeEntities gets a value built from feedId.
        if (orNull != null) {
            FeedListStore FeedListStore = this$0.store;
            ShipmentItemEntity shipmentItemEntity = orNull;

            Objects.requireNonNull(FeedListStore);
            Intrinsics.checkNotNullParameter(shipmentItemEntity, "shipmentItemEntity");
            FeedListStore.updateEntities(
                new SameIdPredicate(shipmentItemEntity),
                new ConstantEntryFunction(shipmentItemEntity)
            );
        } else {
            this$0.store.removeEntities(Collections.singletonList(feedId));
        }
    }
}
