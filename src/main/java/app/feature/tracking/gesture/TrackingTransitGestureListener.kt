/*
 * Fires the address view's listener when a single tap lands inside its rect.
 */
package app.feature.tracking.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.normebex.shopper.views.shipment.detail.widget.TrackingTransitAddressView

class TrackingTransitGestureListener constructor(private val addressView: TrackingTransitAddressView) :
    GestureDetector.SimpleOnGestureListener() {

    /**
     * When the view returns the detector's result, returning false here would stop later events of
     * the gesture from reaching it.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (e != null) {
            if (addressView.rect.contains(e.x, e.y)) {
                addressView.listener?.invoke()
                return true
            }
        }
        // Taps outside rect fall through to onSingleTapConfirmed, which is not overridden here and
        // so returns false.
        return onSingleTapConfirmed(e)
    }

}
