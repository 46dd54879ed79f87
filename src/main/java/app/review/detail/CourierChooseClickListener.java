/*
 * Click handler that opens a list popup of the view helper's label strings. The popup is anchored
 * to the status binding's second icon, and MenuItemClickListener handles a chosen item.
 */
package app.review.detail;

import android.view.View;

import app.core2.AppUtils;
import app.shipment.AppUtilsKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public final class CourierChooseClickListener implements View.OnClickListener {
    public final TrackingDetailFragment owner;

    @Override
    public final void onClick(View view) {
        TrackingDetailFragment trackingDetailFragment = this.owner;
        Pair<HashMap<Integer, String>, List<String>> courierOptions = trackingDetailFragment.viewHelper.labels;
        // Nothing opens when labels is null or its second list is empty, so the popup never shows
        // with zero rows.
        if (courierOptions != null && !AppUtils.isCollectionEmpty((Collection) courierOptions.getSecond())) {
            AppUtilsKt.showListPopup(trackingDetailFragment.requireContext(),
                    trackingDetailFragment.viewHelper.labels.getSecond(),
                    trackingDetailFragment.viewBinding.statusBinding.secondIcon,
                    new MenuItemClickListener(trackingDetailFragment), 0.5F, false);
        }
    }

    public CourierChooseClickListener(TrackingDetailFragment trackingDetailFragment) {
        this.owner = trackingDetailFragment;
    }
}
