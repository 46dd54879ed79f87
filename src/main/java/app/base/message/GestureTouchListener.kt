/*
 * Passes every touch event to a GestureDetector, then lets the optional delegate decide whether it
 * is consumed. Without a delegate, events are never consumed.
 */
package app.base.message

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener(
    private val delegate: View.OnTouchListener?,
    private val detector: GestureDetector
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return delegate?.onTouch(view, event) == true
    }
}
