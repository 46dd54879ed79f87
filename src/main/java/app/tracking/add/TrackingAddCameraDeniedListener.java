package app.tracking.add;

import android.content.DialogInterface;

import app.core2.AppUtils;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.tracking.TrackingAddActivity;

import java.util.Objects;

/**
 * Any button on this dialog only shows a snackbar that the camera cannot be accessed; nothing else
 * is requested.
 */
public final class TrackingAddCameraDeniedListener implements DialogInterface.OnClickListener {
    public final TrackingAddActivity activity;

    public TrackingAddCameraDeniedListener(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TrackingAddActivity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.showSnackbar(AppUtils.getStringRes(R.string.scan_unable_access_camera));
    }
}
