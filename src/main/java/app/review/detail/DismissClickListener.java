/*
 * Click handler that closes the owning review detail sheet.
 */
package app.review.detail;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final ReviewDetailBottomSheet owner;

    @Override
    public final void onClick(View view) {
        ReviewDetailBottomSheet reviewDetailBottomSheet = this.owner;
        int defaultPosition = ReviewDetailBottomSheet.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(reviewDetailBottomSheet, "this$0");
        // dismissAllowingStateLoss closes the sheet even after its state has been saved, where a
        // plain dismiss would throw. A dismissal made then may not survive a state restore.
        reviewDetailBottomSheet.dismissAllowingStateLoss();
    }

    public DismissClickListener(ReviewDetailBottomSheet reviewDetailBottomSheet) {
        this.owner = reviewDetailBottomSheet;
    }
}
