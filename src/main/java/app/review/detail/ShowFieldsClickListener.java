/*
 * On click, calls the fragment's openFeedback; the tapped view is ignored, so any view wired to
 * this listener behaves the same.
 */
package app.review.detail;

import android.view.View;

public final class ShowFieldsClickListener implements View.OnClickListener {
    public final TrackingDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.openFeedback();
    }

    public ShowFieldsClickListener(TrackingDetailFragment trackingDetailFragment) {
        this.fragment = trackingDetailFragment;
    }
}
