/*
 * Positive-button handler of the clipboard dialog that starts TrackingAddActivity for a tracking
 * number. It logs EVENT_DETAIL_COPY_DIALOG_TRACK, then gathers the current account id, the email
 * address from the fragment's view model and the message id from its saved state. It packs these
 * with the tracking number into TrackingAddArgs and marks the launch source as EMAIL_SEARCH.
 */
package app.tracking.add.sheet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.tracking.add.source.AddTrackingSource;
import app.analytics.EventTracker;
import app.util.helper.AppHelper;

import com.normebex.shopper.views.shipment.detail.model.EmailDetailProfileEntity;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;
import com.normebex.shopper.views.tracking.TrackingAddActivity;

public final class CopyTrackingListener implements DialogInterface.OnClickListener {
    public final EmailDetailWebFragment fragment;
    public final String trackingNumber;

    public CopyTrackingListener(EmailDetailWebFragment fragment, String trackingNumber) {
        this.fragment = fragment;
        this.trackingNumber = trackingNumber;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        final EmailDetailWebFragment fragment = this.fragment;
        EventTracker.INSTANCE.trackElementClick("EVENT_DETAIL_COPY_DIALOG_TRACK");
        // requireContext throws IllegalStateException if the fragment is not attached, so a click
        // on a detached fragment fails here, after the event is already logged.
        Context context = fragment.requireContext();
        final String accountId = AppHelper.getAccountId();
        final String emailAddress = fragment.getViewModel().getEmailAddress();
        // The message id is read from saved state under the key message_id. If nothing was stored,
        // the cast yields null and the entity carries a null messageId.
        final String messageId = (String) fragment.getViewModel().getSavedState().get("message_id");
        if (context != null) {
            Intent intent = new Intent(context, (Class<?>) TrackingAddActivity.class);
            TrackingAddArgs trackingAddArgs = new TrackingAddArgs();
            trackingAddArgs.trackingNumber = trackingNumber;
            EmailDetailProfileEntity emailDetailProfileEntity = new EmailDetailProfileEntity();
            emailDetailProfileEntity.accountId = accountId;
            emailDetailProfileEntity.emailAddress = emailAddress;
            emailDetailProfileEntity.messageId = messageId;
            trackingAddArgs.emailDetailProfileEntity = emailDetailProfileEntity;
            intent.putExtra("tracking_add_args", trackingAddArgs);
            intent.putExtra("tracking_add_scene_enum", AddTrackingSource.EMAIL_SEARCH);
            context.startActivity(intent);
        }
    }
}
