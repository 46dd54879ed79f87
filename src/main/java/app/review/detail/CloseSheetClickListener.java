/*
 * Close button handler for the courier detail sheet. It dismisses the sheet, sets the suggest view
 * model's state to CANCEL and records the click for analytics.
 */
package app.review.detail;

import android.view.View;

import app.analytics.EventTracker;
import app.analytics.ShipmentAction;

import kotlin.jvm.internal.Intrinsics;

public final class CloseSheetClickListener implements View.OnClickListener {
    public final CourierDetailFragment owner;

    @Override
    public final void onClick(View view) {
        CourierDetailFragment courierDetailFragment = this.owner;
        int defaultPosition = CourierDetailFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        // Dismissal comes first; the state change and the tracking still run afterward in the same
        // call.
        courierDetailFragment.dismiss();
        courierDetailFragment.getSuggestViewModel().setState(ShipmentAction.CANCEL);
        EventTracker eventTracker = EventTracker.INSTANCE;
        // The clicked view must be non-null; a null view throws here before tracking.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        eventTracker.trackViewClick(view);
    }

    public CloseSheetClickListener(CourierDetailFragment courierDetailFragment) {
        this.owner = courierDetailFragment;
    }
}
