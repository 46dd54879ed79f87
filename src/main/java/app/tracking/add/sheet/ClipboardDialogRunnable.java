package app.tracking.add.sheet;

import com.normebex.NormeBex.R;

import app.core2.AppUtils;

public final class ClipboardDialogRunnable implements Runnable {
    public final EmailDetailWebFragment fragment;
    public final String trackingNumber;

    public ClipboardDialogRunnable(EmailDetailWebFragment emailDetailWebFragment, String str) {
        this.fragment = emailDetailWebFragment;
        this.trackingNumber = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final EmailDetailWebFragment emailDetailWebFragment = this.fragment;
        final String str = this.trackingNumber;
        // The title embeds the tracking number, and the confirm button gets a CopyTrackingListener
        // for that same number. Cancel uses the shared, stateless CopyCancelListener.
        emailDetailWebFragment.showConfirmDialog(AppUtils.getStringFormatted(R.string.shipment_clipboard_dialog_title_pre, str), AppUtils.getStringRes(R.string.shipment_clipboard_message), AppUtils.getStringRes(R.string.shipment_clipboard_dialog_positive_btn_text), new CopyTrackingListener(emailDetailWebFragment, str), AppUtils.getStringRes(R.string.common_dialog_cancel), CopyCancelListener.INSTANCE);
    }
}
