/*
 * On a single tap, if the last applied state was LOADING, republishes currentState to the button's
 * LiveData and runs its task. The tap is never consumed.
 */
package app.base.message

import android.view.GestureDetector
import android.view.MotionEvent
import com.normebex.common.widget.submit.SubmitButton

class SubmitTapListener(private val button: SubmitButton) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (button.nextState == ButtonState.LOADING) {
            button.stateMutableLiveData.value = button.currentState
            button.btnTaskListener?.onTask()
        }
        return false
    }
}
