/*
 * Touch listener that hands each touch event to the owning review sheet's dismissOnTouchOutside.
 */
package app.review.detail;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DetailTouchListener implements View.OnTouchListener {
    public final ReviewDetailBottomSheet owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ReviewDetailBottomSheet reviewDetailBottomSheet = this.owner;
        int defaultPosition = ReviewDetailBottomSheet.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(reviewDetailBottomSheet, "this$0");
        // A null event throws here and never reaches dismissOnTouchOutside.
        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
        reviewDetailBottomSheet.dismissOnTouchOutside(motionEvent);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }

    public DetailTouchListener(ReviewDetailBottomSheet reviewDetailBottomSheet) {
        this.owner = reviewDetailBottomSheet;
    }
}
