package app.search.list.feed;

import app.activity.util.ShipmentHelper;

import app.shipment.detail.adapter.BrandEntity;

import app.shipment.list.OrderEntity;
import app.shipment.list.ShipmentItemEntity;

import app.shipping.bean.TrackingV2;

import app.shipping.entity.TrackingItem;

import app.tracking.store.FeedStore;

import com.google.common.base.Optional;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a feed id to a wrapped shipment item built from the FeedStore entry.
 */
public final class FeedItemMapper implements Function<String, Optional<ShipmentItemEntity>> {
    public static final FeedItemMapper INSTANCE = new FeedItemMapper();

    @Override
    public final Optional<ShipmentItemEntity> apply(String o) {
        String it = o;

        Intrinsics.checkNotNullParameter(it, "it");
        Intrinsics.checkNotNullParameter(it, "feedId");
        // loadFeed may return null. The brand, order and additional field helpers then get null
        // inputs, and buildShipmentItem gets a null item.
        TrackingItem trackingItem = FeedStore.loadFeed(it);

        BrandEntity brandEntity = ShipmentHelper.toBrandInfo(trackingItem != null ? trackingItem.getBrand() : null);
        OrderEntity order = ShipmentHelper.buildShipmentInfo(trackingItem != null ? trackingItem.getOrder() : null);

        TrackingV2 trackingV2 = trackingItem != null ? trackingItem.resolveTrackingV2() : null;
        return Optional.fromNullable(ShipmentHelper.buildShipmentItem(trackingItem, brandEntity, order, ShipmentHelper.toAdditionalFieldsEntity(trackingV2 != null ? trackingV2.getAdditionalFields() : null)));
    }
}
