package app.tracking.add;

import android.content.DialogInterface;

import app.core2.AppUtils;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

import java.util.Objects;

/**
 * Dialog button that opens this app's system settings page; the button index and dialog are
 * ignored.
 */
public final class TrackingAddSettingsDialogListener implements DialogInterface.OnClickListener {
    public final TrackingAddActivity activity;

    public TrackingAddSettingsDialogListener(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TrackingAddActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AppUtils.openAppSettings(activity);
    }
}
