/*
 * Not-now button handler of the suggest-add alert. It cancels the dialog and records an
 * ALERT_SUGGEST_ADD_NOT_NOW click with the shipment's tracking id, the detail page courier slug
 * and the shipment's courier slug. No request is sent and no view model state changes.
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

public final class SuggestAddNotNowListener implements DialogInterface.OnClickListener {
    public final CourierDetailFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CourierDetailFragment courierDetailFragment = this.owner;
        int defaultPosition = CourierDetailFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        // Cancelling comes first, so the dialog closes even if building or sending the event
        // throws later.
        dialog.cancel();
        EventTracker eventTracker = EventTracker.INSTANCE;
        // The sheet entity is fetched three times, each null-checked on its own; a null entity
        // leaves all three values null.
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
        // The courier slug stays null unless the entity, the shipment and the courier entity are
        // all present.
        if (courierSheetEntity != null) {
            ShipmentItemEntity courierItem = courierSheetEntity.getShipmentItemEntity();
            if (courierItem != null) {
                CourierInfo courierInfo = courierItem.getCourierEntity();
                if (courierInfo != null) {
                    courierSlug = courierInfo.slug;
                }
            }
        }
        // For example, for a shipment with no courier entity, the map gets the tracking id and the
        // detail page slug but a null courier slug.
        HashMap<String, Object> map = ShipmentHelper.buildSlugChangeParams(trackingId, detailPageCourierSlug,
                courierSlug);
        Intrinsics.checkNotNullExpressionValue(map, "buildSuggestReplaceClickMap(\n                                suggestSheetEntity?.shipmentItemEntity?.trackingId,\n                                suggestSheetEntity?.detailPageCourierSlug,\n                                suggestSheetEntity?.shipmentItemEntity?.courierEntity?.slug\n                            )");
        // Only the event name differs from the replace not-now handler.
        eventTracker.trackElementClick("ALERT_SUGGEST_ADD_NOT_NOW", map);
    }

    public SuggestAddNotNowListener(CourierDetailFragment courierDetailFragment) {
        this.owner = courierDetailFragment;
    }
}
