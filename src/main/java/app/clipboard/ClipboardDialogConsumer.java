/*
 * Looks up the dialog host from ClipboardLifecycle when the result arrives, not when this consumer
 * is built, so the dialog opens on the page in front at that moment. An empty number or no current
 * page ends the call without a dialog. The title is formatted with the number. The confirm
 * listener carries that number into the add page. Cancel passes a null listener.
 */
package app.clipboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import app.core2.AppUtils;
import app.task.ResultCallback;
import app.tracking.add.source.AddTrackingSource;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;
import com.normebex.shopper.views.tracking.TrackingAddActivity;

/**
 * Receives the tracking number that checkClipboard found, on the main thread, and offers it on the
 * current page; the confirm button opens the add page with that number.
 */
public final class ClipboardDialogConsumer implements ResultCallback<String> {
    public final ClipboardLifecycle lifecycle;

    public ClipboardDialogConsumer(ClipboardLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onResult(final String trackingNumber) {
        // TextUtils treats both null and "" as empty, so neither shows a dialog.
        if (TextUtils.isEmpty(trackingNumber)) {
            return;
        }
        final AbsCommonActivity activity = lifecycle.currentCommonActivity();
        // With no common activity in front, the number is dropped, not kept for later.
        if (activity == null) {
            return;
        }
        activity.showDialogWithOption(
                AppUtils.getStringFormatted(R.string.shipment_clipboard_dialog_title_pre, trackingNumber),
                AppUtils.getStringRes(R.string.shipment_clipboard_message),
                AppUtils.getStringRes(R.string.shipment_clipboard_dialog_positive_btn_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The number goes inside TrackingAddArgs, and the clipboard source goes as
                        // a separate enum extra.
                        TrackingAddArgs args = new TrackingAddArgs();
                        args.trackingNumber = trackingNumber;
                        Intent intent = new Intent(activity, TrackingAddActivity.class);
                        intent.putExtra("tracking_add_args", args);
                        intent.putExtra("tracking_add_scene_enum", AddTrackingSource.CLIPBOARD);
                        // Started from the activity captured when the dialog was shown.
                        activity.startActivity(intent);
                    }
                },
                AppUtils.getStringRes(R.string.common_dialog_cancel),
                null,
                true);
    }
}
