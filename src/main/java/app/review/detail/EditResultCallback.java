/*
 * Handles the result of a launched edit screen by refreshing the tracking detail only when that
 * screen reports success.
 */
package app.review.detail;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

public final class EditResultCallback implements ActivityResultCallback<ActivityResult> {
    public final TrackingDetailFragment fragment;

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        TrackingDetailFragment trackingDetailFragment = this.fragment;
        // Throws NullPointerException when built without a fragment, before the result is read.
        Objects.requireNonNull(trackingDetailFragment);
        // -1 is RESULT_OK
        if (activityResult.getResultCode() == -1) {
            // A cancelled result (0) or any other code leaves the detail unchanged.
            trackingDetailFragment.refreshDetail();
        }
    }

    public EditResultCallback(TrackingDetailFragment trackingDetailFragment) {
        this.fragment = trackingDetailFragment;
    }
}
