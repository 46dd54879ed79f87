/*
 * Dialog button handler on the scan screen that writes a debug log entry and then opens the app
 * settings page through AppUtils, using the scan fragment's context field. The dialog and the
 * button index are not used.
 */
package app.tracking.add.sheet;

import android.content.DialogInterface;

import app.core2.AppUtils;
import app.log.Logger;

import com.normebex.shopper.views.tracking.fragment.ScanFragment;

public final class ScanRedirectListener implements DialogInterface.OnClickListener {
    public final ScanFragment scanFragment;

    public ScanRedirectListener(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Logger.logKVpairsD("ScanFragment 跳转系统");
        AppUtils.openAppSettings(scanFragment.context);
    }
}
