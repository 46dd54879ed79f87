/*
 * Click handler that forwards a click to the owning tracking fragment's host callback as a back
 * press.
 */
package app.review.detail;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final TrackingDetailFragment owner;

    @Override
    public final void onClick(View view) {
        TrackingDetailFragment.TrackingDetailHost hostCallback = this.owner.hostCallback;
        // With no host callback set, the click is ignored.
        if (hostCallback != null) {
            hostCallback.onBackPressed();
        }
    }

    public BackPressClickListener(TrackingDetailFragment trackingDetailFragment) {
        this.owner = trackingDetailFragment;
    }
}
