/*
 * Delivers one scan result. The registered handler gets it first. When there is no handler, or the
 * handler returns false, the activity is finished with RESULT_OK and an Intent holding the text
 * under the SCAN_RESULT key.
 */
package app.scan;

import android.app.Activity;
import android.content.Intent;

public final class ScanResultRunnable implements Runnable {

    public final ScanCameraState controller;
    public final String scanResult;

    public ScanResultRunnable(ScanCameraState controller, String scanResult) {
        this.controller = controller;
        this.scanResult = scanResult;
    }

    @Override
    public final void run() {
        ScanCameraState controller = this.controller;
        String scanResult = this.scanResult;
        ScanResultHandler handler = controller.resultHandler;

        // Stays false when no handler is registered, so in that case the activity is always
        // finished.
        boolean handled = false;

        if (handler != null) {
            handled = handler.onScanResult(scanResult);
        }
        if (!handled) {
            Intent data = new Intent();
            data.putExtra("SCAN_RESULT", scanResult);

            Activity activity = controller.activity;
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

}
