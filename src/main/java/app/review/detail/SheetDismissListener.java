/*
 * Dismiss listener for the courier detail sheet. It turns a SWITCH_TO_BACKGROUND state into
 * CANCEL, then passes the dismiss on to the fragment's own onDismiss.
 */
package app.review.detail;

import android.content.DialogInterface;

import app.analytics.ShipmentAction;

import kotlin.jvm.internal.Intrinsics;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final CourierDetailFragment owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CourierDetailFragment courierDetailFragment = this.owner;
        int defaultPosition = CourierDetailFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        // Any other state, such as a CANCEL already set by the close button, is left unchanged.
        if (courierDetailFragment.getSuggestViewModel().getState() == ShipmentAction.SWITCH_TO_BACKGROUND) {
            courierDetailFragment.getSuggestViewModel().setState(ShipmentAction.CANCEL);
        }
        // Forwarding is needed because setting this listener on the dialog replaces the fragment's
        // own dismiss handling.
        courierDetailFragment.onDismiss(dialogInterface);
    }

    public SheetDismissListener(CourierDetailFragment courierDetailFragment) {
        this.owner = courierDetailFragment;
    }
}
