/*
 * Runnable that scrolls the scroll view of the owning review sheet's feedback form all the way to
 * the bottom.
 */
package app.review.detail;

import android.view.View;

import app.ui.binding.FeedbackFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingScrollRunnable implements Runnable {
    public final ReviewDetailBottomSheet owner;

    @Override
    public final void run() {
        ReviewDetailBottomSheet reviewDetailBottomSheet = this.owner;
        int defaultPosition = ReviewDetailBottomSheet.DEFAULT_POSITION;
        // A null owner throws here, before the binding is read.
        Intrinsics.checkNotNullParameter(reviewDetailBottomSheet, "this$0");
        FeedbackFormBinding binding = reviewDetailBottomSheet.binding;
        // A binding that is still null throws an uninitialized-property exception instead of
        // scrolling, so this must run only after the binding is assigned.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // FOCUS_DOWN makes fullScroll jump to the end of the content.
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    public BindingScrollRunnable(ReviewDetailBottomSheet reviewDetailBottomSheet) {
        this.owner = reviewDetailBottomSheet;
    }
}
