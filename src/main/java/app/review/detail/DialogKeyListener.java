/*
 * Watches keys on the courier detail dialog and sets the suggestion view model to
 * ShipmentAction.CANCEL when back is pressed.
 */
package app.review.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.analytics.ShipmentAction;
import kotlin.jvm.internal.Intrinsics;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final CourierDetailFragment dialog;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        CourierDetailFragment courierDetailFragment = this.dialog;
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "$noName_0");
        Intrinsics.checkNotNullParameter(keyEvent, "$noName_2");
        // Android delivers both the down and the up event of one press here, so a single back
        // press can set CANCEL twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            courierDetailFragment.getSuggestViewModel().setState(ShipmentAction.CANCEL);
        }
        // Returning false leaves the key unconsumed, so the dialog's own back handling still runs.
        return false;
    }

    public DialogKeyListener(CourierDetailFragment courierDetailFragment) {
        this.dialog = courierDetailFragment;
    }
}
