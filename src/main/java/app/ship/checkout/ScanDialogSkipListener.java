/*
 * Handles a dialog button on the scan screen by logging a debug message and then opening this
 * app's page in the system settings, using the fragment's context field.
 */
package app.ship.checkout;

import android.content.DialogInterface;

import app.core2.AppUtils;
import app.log.Logger;
import com.normebex.shopper.views.ship.fragment.ShipScanCardFragment;

import kotlin.jvm.internal.Intrinsics;

// open the app settings
public final class ScanDialogSkipListener implements DialogInterface.OnClickListener {
    public final ShipScanCardFragment fragment;

    public ScanDialogSkipListener(ShipScanCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ShipScanCardFragment fragment = this.fragment;
        int initialIndex = ShipScanCardFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Logger.logKVpairsD("ShipScanCardFragment \u8df3\u8f6c\u7cfb\u7edf");
        // The context field is read when the button is clicked, not captured when the listener is
        // built.
        AppUtils.openAppSettings(fragment.context);
    }
}
