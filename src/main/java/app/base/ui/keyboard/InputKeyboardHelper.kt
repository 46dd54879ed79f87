package app.base.ui.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView

/**
 * Keeps a focused input on screen when the keyboard opens: the scrolling parent whose id
 * parentId() gives is scrolled so that inputLayout's bottom sits above the keyboard; without such a
 * parent, the input's own parents are asked to bring it into view.
 */
class InputKeyboardHelper(
    private val editText: EditText,
    private val inputLayout: View,
    private val parentId: () -> Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    var attachedView: View? = null
    private val visibleFrame = Rect()
    private var lastVisibleBottom = -1

    fun attach() {
        val root = inputLayout.rootView
        if (attachedView === root) return
        attachedView = root
        root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val root = attachedView ?: return
        root.getWindowVisibleDisplayFrame(visibleFrame)
        val keyboardOpened = lastVisibleBottom != -1 && visibleFrame.bottom < lastVisibleBottom
        lastVisibleBottom = visibleFrame.bottom
        if (!keyboardOpened || !editText.hasFocus()) return
        val location = IntArray(2)
        inputLayout.getLocationOnScreen(location)
        val hidden = location[1] + inputLayout.height - visibleFrame.bottom
        when (val parent = root.findViewById<View>(parentId())) {
            is NestedScrollView -> if (hidden > 0) parent.smoothScrollBy(0, hidden)
            is ScrollView -> if (hidden > 0) parent.smoothScrollBy(0, hidden)
            else -> inputLayout.requestRectangleOnScreen(Rect(0, 0, inputLayout.width, inputLayout.height))
        }
    }
}
