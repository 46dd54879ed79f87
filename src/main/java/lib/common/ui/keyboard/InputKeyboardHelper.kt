package lib.common.ui.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps an input layout on screen when the keyboard opens: on each layout of its window while it
 * holds the focus, it asks its scrolling parents to bring it into view.
 */
class InputKeyboardHelper(private val inputView: View) : ViewTreeObserver.OnGlobalLayoutListener {
    var observedView: View? = null
    private val visibleFrame = Rect()
    private var lastVisibleBottom = -1

    fun bind() {
        val root = inputView.rootView
        if (observedView === root) return
        observedView = root
        root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val root = observedView ?: return
        root.getWindowVisibleDisplayFrame(visibleFrame)
        val keyboardOpened = lastVisibleBottom != -1 && visibleFrame.bottom < lastVisibleBottom
        lastVisibleBottom = visibleFrame.bottom
        if (keyboardOpened && inputView.hasFocus()) {
            inputView.requestRectangleOnScreen(Rect(0, 0, inputView.width, inputView.height))
        }
    }
}
