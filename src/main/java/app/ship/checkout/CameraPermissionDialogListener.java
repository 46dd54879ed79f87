/*
 * Dialog button handler on the add-card screen that shows a snackbar, anchored on the binding's
 * root view, saying the camera cannot be accessed. Which button was pressed is ignored.
 */
package app.ship.checkout;

import android.content.DialogInterface;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment;

import app.core2.AppUtils;
import app.ui.binding.ShipAddCardBinding;
import util.snackbar.SnackbarWrapper;

public final class CameraPermissionDialogListener implements DialogInterface.OnClickListener {
    public final ShipAddCardFragment fragment;

    public CameraPermissionDialogListener(ShipAddCardFragment shipAddCardFragment) {
        this.fragment = shipAddCardFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShipAddCardFragment fragment = this.fragment;
        ShipAddCardBinding binding = fragment.binding;
        SnackbarWrapper snackbar = SnackbarWrapper.make(binding.rootView);
        snackbar.setMessage(AppUtils.getStringRes(R.string.scan_unable_access_camera));
        // The duration field is set on the wrapper before show(), so that value applies to this
        // display.
        snackbar.duration = 0;
        snackbar.show();
    }
}
