/*
 * Not-now button handler of the suggest-replace alert. It closes the dialog and tracks an
 * ALERT_SUGGEST_REPLACE_NOT_NOW click built from the tracking id, the detail page courier slug and
 * the shipment's courier slug. It sends no request and changes no view model state.
 */
package app.review.detail;

import android.content.DialogInterface;

import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import app.shipment.detail.adapter.SuggestSheetEntity;
import app.shipment.detail.state.CourierInfo;
import app.shipment.list.ShipmentItemEntity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestReplaceNotNowListener implements DialogInterface.OnClickListener {
    public final CourierDetailFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CourierDetailFragment courierDetailFragment = this.owner;
        int defaultPosition = CourierDetailFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        // The dialog is cancelled before any event data is gathered, so it closes even if a later
        // step throws.
        dialog.cancel();
        EventTracker eventTracker = EventTracker.INSTANCE;
        // Each of the three lookups fetches and null-checks the sheet entity on its own; with no
        // entity, every value passed to the map is null.
        SuggestSheetEntity sheetEntity = courierDetailFragment.getSuggestSheetEntity();
        String courierSlug = null;
        ShipmentItemEntity shipmentItemEntity;
        String trackingId;
        if (sheetEntity != null && (shipmentItemEntity = sheetEntity.getShipmentItemEntity()) != null) {
            trackingId = shipmentItemEntity.getTrackingId();
        } else {
            trackingId = null;
        }
        SuggestSheetEntity slugSheetEntity = courierDetailFragment.getSuggestSheetEntity();
        String detailPageCourierSlug = slugSheetEntity == null ? null : slugSheetEntity.getDetailPageCourierSlug();
        SuggestSheetEntity courierSheetEntity = courierDetailFragment.getSuggestSheetEntity();
        // The courier slug is set only when the entity, its shipment and that shipment's courier
        // entity are all non-null.
        if (courierSheetEntity != null) {
            ShipmentItemEntity courierItem = courierSheetEntity.getShipmentItemEntity();
            if (courierItem != null) {
                CourierInfo courierInfo = courierItem.getCourierEntity();
                if (courierInfo != null) {
                    courierSlug = courierInfo.slug;
                }
            }
        }
        // Example: with no shipment on the entity, both the tracking id and the courier slug are
        // null, while the detail page slug is still filled in.
        HashMap<String, Object> map = ShipmentHelper.buildSlugChangeParams(trackingId, detailPageCourierSlug,
                courierSlug);
        Intrinsics.checkNotNullExpressionValue(map, "buildSuggestReplaceClickMap(\n                                suggestSheetEntity?.shipmentItemEntity?.trackingId,\n                                suggestSheetEntity?.detailPageCourierSlug,\n                                suggestSheetEntity?.shipmentItemEntity?.courierEntity?.slug\n                            )");
        // Only the event name differs from the add not-now handler.
        eventTracker.trackElementClick("ALERT_SUGGEST_REPLACE_NOT_NOW", map);
    }

    public SuggestReplaceNotNowListener(CourierDetailFragment courierDetailFragment) {
        this.owner = courierDetailFragment;
    }
}
