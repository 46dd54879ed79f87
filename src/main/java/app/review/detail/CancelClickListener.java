/*
 * Handles a tap on the cancel control of the courier detail dialog: it dismisses the dialog first,
 * then sets the suggestion view model state to ShipmentAction.CANCEL.
 */
package app.review.detail;

import android.view.View;

import app.analytics.ShipmentAction;
import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final CourierDetailFragment dialog;

    @Override
    public final void onClick(View view) {
        CourierDetailFragment courierDetailFragment = this.dialog;
        // Throws NullPointerException if the listener was built with a null fragment, before
        // anything is dismissed.
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        courierDetailFragment.dismiss();
        courierDetailFragment.getSuggestViewModel().setState(ShipmentAction.CANCEL);
    }

    public CancelClickListener(CourierDetailFragment courierDetailFragment) {
        this.dialog = courierDetailFragment;
    }
}
