/*
 * Handles a dialog button on the scan screen. Depending on the flag given at construction, it
 * either finishes the hosting activity or shows the fragment's album access error.
 */
package app.ship.checkout;

import android.content.DialogInterface;

import com.normebex.shopper.views.ship.fragment.ShipScanCardFragment;

import kotlin.jvm.internal.Intrinsics;

// finish the activity, or show the album access error
public final class ScanDialogCancelListener implements DialogInterface.OnClickListener {
    public final boolean finishOnCancel;
    public final ShipScanCardFragment fragment;

    public ScanDialogCancelListener(boolean finishOnCancel, ShipScanCardFragment fragment) {
        this.finishOnCancel = finishOnCancel;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean finishOnCancel = this.finishOnCancel;
        ShipScanCardFragment fragment = this.fragment;
        int initialIndex = ShipScanCardFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (finishOnCancel) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this path needs the fragment still attached at click time.
            fragment.requireActivity().finish();
        } else {
            fragment.showAlbumAccessError();
        }
    }
}
