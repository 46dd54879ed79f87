/*
 * Touch listener, matching DetailTouchListener, that passes every touch on its view to the review
 * sheet's dismissOnTouchOutside.
 */
package app.review.detail;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DetailTouchListenerB implements View.OnTouchListener {
    public final ReviewDetailBottomSheet owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ReviewDetailBottomSheet reviewDetailBottomSheet = this.owner;
        int defaultPosition = ReviewDetailBottomSheet.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(reviewDetailBottomSheet, "this$0");
        // A null event throws before dismissOnTouchOutside is reached.
        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
        reviewDetailBottomSheet.dismissOnTouchOutside(motionEvent);
        // False marks the touch as not consumed, so the view's own touch handling still runs.
        return false;
    }

    public DetailTouchListenerB(ReviewDetailBottomSheet reviewDetailBottomSheet) {
        this.owner = reviewDetailBottomSheet;
    }
}
