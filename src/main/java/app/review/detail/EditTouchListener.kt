package app.review.detail

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets the review text field scroll its own text: while a finger is down on it, the scroll view
 * around it does not take the gesture.
 */
object EditTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val inGesture = event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL
        v.parent?.requestDisallowInterceptTouchEvent(inGesture)
        return false
    }
}
