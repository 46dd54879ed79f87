/*
 * Animator listener that, whether the guide animation ends or is cancelled, hands the captured end
 * values to TrackingGuideHelper.applyGuideState so the guide view never stays mid-animation.
 */
package com.normebex.shopper.views.shipment.helper

import android.animation.Animator
import app.main.common.widget.listener.SimpleAnimatorListener

class GuideAnimationListener(
    private val helper: TrackingGuideHelper,
    private val show: Boolean,
    private val translationX: Float,
    private val alpha: Float,
) : SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        helper.applyGuideState(show, translationX, alpha)
    }

    override fun onAnimationCancel(animation: Animator) {
        helper.applyGuideState(show, translationX, alpha)
    }
}
