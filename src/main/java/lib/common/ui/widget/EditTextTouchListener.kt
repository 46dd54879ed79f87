package lib.common.ui.widget

import android.view.MotionEvent
import android.view.View

/**
 * Lets a multi-line field scroll its own text inside a scrolling page: while the finger is down on
 * a field that can scroll, the page does not take the gesture.
 */
object EditTextTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            val release = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
            view.parent?.requestDisallowInterceptTouchEvent(!release)
        }
        return false
    }
}
