/*
 * Deferred task that asks the email detail fragment to show a confirmation dialog about a tracking
 * number.
 */
package app.tracking.add.sheet;

import com.normebex.NormeBex.R;

import app.core2.AppUtils;

public final class ClipboardDialogRunnable implements Runnable {
    public final EmailDetailWebFragment fragment;
    public final String trackingNumber;

    public ClipboardDialogRunnable(EmailDetailWebFragment fragment, String trackingNumber) {
        this.fragment = fragment;
        this.trackingNumber = trackingNumber;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final EmailDetailWebFragment fragment = this.fragment;
        final String trackingNumber = this.trackingNumber;
        // The title is formatted with the tracking number. The positive button opens the
        // add-tracking flow through CopyTrackingListener, and cancel only logs through the shared
        // CopyCancelListener.
        fragment.showConfirmDialog(AppUtils.getStringFormatted(R.string.shipment_clipboard_dialog_title_pre, trackingNumber), AppUtils.getStringRes(R.string.shipment_clipboard_message), AppUtils.getStringRes(R.string.shipment_clipboard_dialog_positive_btn_text), new CopyTrackingListener(fragment, trackingNumber), AppUtils.getStringRes(R.string.common_dialog_cancel), CopyCancelListener.INSTANCE);
    }
}
