package app.shipment.tab.rx;

import app.activity.util.ShipmentHelper;
import app.shipping.entity.TrackingItem;
import app.tracking.store.FeedStore;
import com.google.common.base.Optional;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingLookupMapper implements Function {
    public static final TrackingLookupMapper INSTANCE = new TrackingLookupMapper();

    @Override // i.c.d0.Function
    public final Object apply(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "id");
        TrackingItem loadFeed = FeedStore.loadFeed(str);
        // RxJava streams cannot carry null, so a feed that is not stored becomes Absent instead of
        // a null return.
        if (loadFeed == null) {
            return Optional.absent();
        }
        return Optional.fromNullable(ShipmentHelper.buildShipmentItem(loadFeed, ShipmentHelper.toBrandInfo(loadFeed.getBrand()), ShipmentHelper.buildShipmentInfo(loadFeed.getOrder()), null));
    }
}
