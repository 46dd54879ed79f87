package app.shipment.detail.source.entity;

import android.text.TextUtils;

import app.activity.util.ShipmentHelper;
import app.model.tracking.TrackingSource;
import app.shipping.entity.TrackingItem;

/**
 * Header flags of the detail screen, read from the stored feed.
 */
public final class HeaderBuilder {
    private HeaderBuilder() {
    }

    /**
     * A plain tracking (not an order or a website tracking) with a tracking number can be edited.
     */
    public static boolean isEditable(TrackingItem item) {
        return item != null && item.getTrackingType() == TrackingSource.TRACKING && isShareable(item);
    }

    /**
     * Only a feed with a tracking number can be shared.
     */
    public static boolean isShareable(TrackingItem item) {
        return !TextUtils.isEmpty(ShipmentHelper.getTrackingNumberOrEmpty(item));
    }
}
