/*
 * Works out the sheet height from the notify bar's laid-out height, stores it in the helper's
 * shared pendingHeight, and applies it at once.
 */
package app.feed.detail;

import app.core2.AppUtils;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.helper.TrackingDetailViewHelper;

public final class PeekHeightRunnable implements Runnable {
    public final TrackingDetailViewHelper helper;

    public PeekHeightRunnable(TrackingDetailViewHelper helper) {
        this.helper = helper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackingDetailViewHelper helper = this.helper;
        // For example, a bar 150 px tall with dp_12 resolving to 36 px gives 114. getHeight is 0
        // until the bar has been laid out.
        helper.pendingHeight = (int) (helper.binding.notifyBarBinding.root.getHeight() - AppUtils.getDimensionValue(R.dimen.dp_12));
        helper.setSheetHeight(helper.pendingHeight);
    }
}
