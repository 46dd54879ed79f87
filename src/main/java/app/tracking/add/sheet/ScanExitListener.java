/*
 * Dialog button handler for the scan screen whose action depends on openAlbum, which is fixed at
 * construction; the button index is ignored.
 */
package app.tracking.add.sheet;

import android.content.DialogInterface;

import com.normebex.shopper.views.tracking.fragment.ScanFragment;

public final class ScanExitListener implements DialogInterface.OnClickListener {
    public final boolean openAlbum;
    public final ScanFragment scanFragment;

    public ScanExitListener(boolean openAlbum, ScanFragment scanFragment) {
        this.openAlbum = openAlbum;
        this.scanFragment = scanFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean openAlbum = this.openAlbum;
        ScanFragment scanFragment = this.scanFragment;
        // With openAlbum set, it finishes the scan host and does nothing if no host is attached.
        // Otherwise it shows the photo access error.
        if (openAlbum) {
            ScanFragment.ScanHost host = scanFragment.scanHost;
            if (host != null) {
                host.finish();
                return;
            }
            return;
        }
        scanFragment.showPhotoAccessError();
    }
}
