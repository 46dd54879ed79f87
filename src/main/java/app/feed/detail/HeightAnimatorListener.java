/*
 * An animator update listener that passes each animated value to the helper's setSheetHeight, so
 * the sheet height follows the animation frame by frame.
 */
package app.feed.detail;

import android.animation.ValueAnimator;

import com.normebex.shopper.views.shipment.helper.TrackingDetailViewHelper;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final TrackingDetailViewHelper helper;

    public HeightAnimatorListener(TrackingDetailViewHelper helper) {
        this.helper = helper;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator it) {
        // The cast to Integer requires an animator built from int values; a float animator would
        // throw ClassCastException here.
        this.helper.setSheetHeight((Integer) it.getAnimatedValue());
    }
}
