/*
 * Shared stateless mapper from a feed id to an Optional shipment item: it loads the stored
 * TrackingItem by id and, if one is found, builds the item from it, its brand info and its order
 * info, passing null as the last argument.
 */
package app.shipment.tab.rx;

import app.activity.util.ShipmentHelper;
import app.shipping.entity.TrackingItem;
import app.tracking.store.FeedStore;
import com.google.common.base.Optional;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingLookupMapper implements Function {
    public static final TrackingLookupMapper INSTANCE = new TrackingLookupMapper();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        String id = (String) obj;
        Intrinsics.checkNotNullParameter(id, "id");
        TrackingItem trackingItem = FeedStore.loadFeed(id);
        // An unknown id gives Optional.absent() instead of null, and fromNullable below also maps
        // a null from buildShipmentItem to absent.
        if (trackingItem == null) {
            return Optional.absent();
        }
        return Optional.fromNullable(ShipmentHelper.buildShipmentItem(trackingItem, ShipmentHelper.toBrandInfo(trackingItem.getBrand()), ShipmentHelper.buildShipmentInfo(trackingItem.getOrder()), null));
    }
}
