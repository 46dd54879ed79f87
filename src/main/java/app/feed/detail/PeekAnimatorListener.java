/*
 * A lifecycle listener for the peek animation. When the animation starts it calls setVisibleOrGone
 * with false on the notify bar's root view. When it ends it clears the helper's pendingHeight,
 * which PeekHeightRunnable sets and SlideOffsetRunnable reads.
 */
package app.feed.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.activity.util.ShipmentHelper;

import com.normebex.shopper.views.shipment.helper.TrackingDetailViewHelper;

public class PeekAnimatorListener extends AnimatorListenerAdapter {
    public final TrackingDetailViewHelper helper;

    public PeekAnimatorListener(TrackingDetailViewHelper helper) {
        super();
        this.helper = helper;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // With pendingHeight at 0, any later SlideOffsetRunnable run computes a sheet height of 0,
        // whatever the slide offset.
        this.helper.pendingHeight = 0;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        ShipmentHelper.setVisibleOrGone(this.helper.binding.notifyBarBinding.root, false);
    }
}
