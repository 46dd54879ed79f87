/*
 * Click handler whose only action is to call openFeedback on the owning tracking detail fragment.
 */
package app.review.detail;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final TrackingDetailFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.openFeedback();
    }

    public RetryClickListener(TrackingDetailFragment trackingDetailFragment) {
        this.owner = trackingDetailFragment;
    }
}
