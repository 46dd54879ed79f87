/*
 * Dialog button handler on the add-card screen that opens the app's system settings page using the
 * fragment's context. Which button was pressed is ignored.
 */
package app.ship.checkout;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment;

import app.core2.AppUtils;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final ShipAddCardFragment fragment;

    public AppSettingsDialogListener(ShipAddCardFragment shipAddCardFragment) {
        this.fragment = shipAddCardFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Fragment fragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the button is pressed.
        AppUtils.openAppSettings(fragment.requireContext());
    }
}
