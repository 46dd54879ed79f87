/*
 * Result callback for reading a code from an imported photo. A non-null recognized string with an
 * available context marks the scan as successful and logs a success event for the photo source. It
 * then opens TrackingAddActivity with the text and a QR-scan source, and hides the progress bar.
 * Any other outcome shows the photo scan failure.
 */
package app.tracking.add.sheet;

import android.content.Context;

import app.tracking.add.source.AddTrackingSource;
import app.task.ResultCallback;
import app.log.Logger;

import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.tracking.fragment.ScanFragment;

import kotlin.Unit;

public final class PhotoScanResultCallback implements ResultCallback {
    public final ScanFragment scanFragment;

    public PhotoScanResultCallback(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override // app.task.ResultCallback
    public final void onResult(Object result) {
        ScanFragment scanFragment = this.scanFragment;
        // The result must be a String or null; any other type fails this cast.
        String scannedText = (String) result;
        // Stays null unless a recognized result could be handed on; then the failure path runs.
        Unit handled = null;
        if (scannedText != null) {
            Logger.logKVpairsD("图片导入识别结果:" + scannedText);
            Context context = scanFragment.context;
            if (context != null) {
                scanFragment.scanSuccess = true;
                scanFragment.trackScanEvent("success", "photo");
                TrackingAddActivity.start(context, scannedText, AddTrackingSource.SCAN_QRCODE);
                scanFragment.setProgressBarVisible(false);
                handled = Unit.INSTANCE;
            }
        }
        if (handled == null) {
            scanFragment.showScanFailed("photo");
        }
    }
}
