/*
 * Handles the replace button on the courier suggestion sheet. It logs the tap with a map of the
 * shipment's tracking id, the detail page's courier slug and the shipment's current courier slug,
 * then shows a confirm dialog whose confirm and not-now buttons go to the replace listeners. Each
 * value is read through the sheet entity's chain and becomes null where any link is missing.
 */
package app.review.detail;

import android.view.View;

import com.normebex.NormeBex.R;

import app.activity.util.ShipmentHelper;
import app.shipment.detail.adapter.SuggestSheetEntity;
import app.shipment.detail.state.CourierInfo;
import app.shipment.list.ShipmentItemEntity;
import app.core2.AppUtils;
import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SuggestReplaceClickListener implements View.OnClickListener {
    public final CourierDetailFragment dialog;

    @Override
    public final void onClick(View view) {
        CourierDetailFragment courierDetailFragment = this.dialog;
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        EventTracker eventTracker = EventTracker.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The sheet entity is fetched again for each value; a null entity yields null for all
        // three, and the map is then built from three nulls rather than skipped.
        SuggestSheetEntity suggestSheetEntity = courierDetailFragment.getSuggestSheetEntity();
        String slug = null;
        ShipmentItemEntity shipmentItemEntity;
        String trackingId;
        if (suggestSheetEntity != null && (shipmentItemEntity = suggestSheetEntity.getShipmentItemEntity()) != null) {
            trackingId = shipmentItemEntity.getTrackingId();
        } else {
            trackingId = null;
        }
        SuggestSheetEntity suggestSheetEntity2 = courierDetailFragment.getSuggestSheetEntity();
        String detailPageCourierSlug = suggestSheetEntity2 == null ? null : suggestSheetEntity2.getDetailPageCourierSlug();
        SuggestSheetEntity suggestSheetEntity3 = courierDetailFragment.getSuggestSheetEntity();
        if (suggestSheetEntity3 != null) {
            ShipmentItemEntity shipmentItemEntity2 = suggestSheetEntity3.getShipmentItemEntity();
            if (shipmentItemEntity2 != null) {
                CourierInfo courierEntity = shipmentItemEntity2.getCourierEntity();
                if (courierEntity != null) {
                    // Stays null when the shipment has no courier entity, even though the sheet
                    // and shipment exist.
                    slug = courierEntity.slug;
                }
            }
        }
        HashMap<String, Object> map = ShipmentHelper.buildSlugChangeParams(trackingId, detailPageCourierSlug, slug);
        // Throws NullPointerException if buildSlugChangeParams returns null, so the click is never
        // logged without a map.
        Intrinsics.checkNotNullExpressionValue(map, "buildSuggestReplaceClickMap(\n                    suggestSheetEntity?.shipmentItemEntity?.trackingId,\n                    suggestSheetEntity?.detailPageCourierSlug,\n                    suggestSheetEntity?.shipmentItemEntity?.courierEntity?.slug\n                )");
        eventTracker.trackViewClick(view, map);
        // The dialog appears whether or not any of the three values was found; the confirm
        // listener only gets the fragment and reads the sheet again when pressed.
        courierDetailFragment.showAlertDialog(AppUtils.getStringRes(R.string.suggest_bottom_sheet_replace_dialog_title_text), AppUtils.getStringRes(R.string.suggest_bottom_sheet_replace_dialog_content_text), AppUtils.getStringRes(R.string.common_confirm_text), new SuggestReplaceConfirmListener(courierDetailFragment), AppUtils.getStringRes(R.string.feedback_not_now), new SuggestReplaceNotNowListener(courierDetailFragment), true);
    }

    public SuggestReplaceClickListener(CourierDetailFragment courierDetailFragment) {
        this.dialog = courierDetailFragment;
    }
}
