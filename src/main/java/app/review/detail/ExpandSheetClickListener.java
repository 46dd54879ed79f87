/*
 * On click, opens the fragment's review sheet, passing the fixed argument 5 through unchanged to
 * openReviewSheet.
 */
package app.review.detail;

import android.view.View;

public final class ExpandSheetClickListener implements View.OnClickListener {
    public final TrackingDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.openReviewSheet(5);
    }

    public ExpandSheetClickListener(TrackingDetailFragment trackingDetailFragment) {
        this.fragment = trackingDetailFragment;
    }
}
