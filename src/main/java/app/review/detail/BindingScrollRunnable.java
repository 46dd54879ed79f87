package app.review.detail;

import app.ui.binding.FeedbackFormBinding;

import l.x.c.Intrinsics;

public final class BindingScrollRunnable implements Runnable {
    public final ReviewDetailBottomSheet owner;

    @Override
    public final void run() {
        ReviewDetailBottomSheet reviewDetailBottomSheet = this.owner;
        int defaultPosition = ReviewDetailBottomSheet.DEFAULT_POSITION;
        Intrinsics.e(reviewDetailBottomSheet, "this$0");
        FeedbackFormBinding binding = reviewDetailBottomSheet.binding;
        // If the binding is still null when this runs, it throws rather than skipping the call.
        if (binding == null) {
            Intrinsics.l("binding");
            throw null;
        }
        binding.scrollView.q(130);
    }

    public BindingScrollRunnable(ReviewDetailBottomSheet reviewDetailBottomSheet) {
        this.owner = reviewDetailBottomSheet;
    }
}
