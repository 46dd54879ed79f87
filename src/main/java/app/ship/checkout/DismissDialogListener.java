/*
 * A shared, stateless dialog button handler that does nothing on click, so the dialog only closes
 * through the button's normal dismissal.
 */
package app.ship.checkout;

import android.content.DialogInterface;

import com.normebex.shopper.views.ship.fragment.ShipScanCardFragment;

// closes the dialog without further action
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initialIndex = ShipScanCardFragment.INITIAL_INDEX;
    }
}
