/*
 * Handles the text decoded from an imported image on the scan screen. A non-null result while the
 * fragment still has a context is tracked as success with code "1" and returned through
 * finishWithResult. Otherwise the attempt is tracked with "-1", live decoding resumes and a
 * failure message is shown. requestId ties both tracking calls to the decode request that produced
 * this result.
 */
package app.ship.checkout;

import app.log.Logger;
import app.task.ResultCallback;
import com.normebex.shopper.views.ship.fragment.ShipScanCardFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// handles the recognition result of an imported image
public final class ScanResultCallback implements ResultCallback {
    public final ShipScanCardFragment fragment;
    public final long requestId;

    public ScanResultCallback(ShipScanCardFragment fragment, long requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(Object obj) {
        ShipScanCardFragment fragment = this.fragment;
        long requestId = this.requestId;
        String result = (String) obj;
        int initialIndex = ShipScanCardFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // unit stays null on every failure path: a null result, or a result arriving when the
        // context is gone. That null is what sends control to the fallback below.
        Unit unit = null;
        if (result != null) {
            Logger.logKVpairsD(Intrinsics.stringPlus("\u56fe\u7247\u5bfc\u5165\u8bc6\u522b\u7ed3\u679c:", result));
            if (fragment.context != null) {
                fragment.trackPhotoDecode(requestId, "1");
                fragment.finishWithResult(result);
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null) {
            fragment.trackPhotoDecode(requestId, "-1");
            fragment.scanController.resumeDecode();
            fragment.showScanFailure();
        }
    }
}
