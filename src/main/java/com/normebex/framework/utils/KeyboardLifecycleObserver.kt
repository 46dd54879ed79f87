/*
 * Detects the soft keyboard by comparing the physical screen height with the bottom of the
 * window's visible frame, and reports it to a ProgressListener. A height change triggers
 * onProgress and hiding triggers onFinish. The layout listener is attached in onResume and removed
 * in onPause, so measuring happens only while the owner is resumed. onDestroy removes the observer
 * from the owner's lifecycle.
 */
package com.normebex.framework.utils

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.http.listener.ProgressListener

/**
 * 监听键盘的状态
 */
class KeyboardLifecycleObserver(
    private val contentView: View,
    private val listener: ProgressListener
) : DefaultLifecycleObserver, ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardVisible: Boolean = false
    private val visibleFrame = Rect()
    /**
     * -1 means no height has been reported yet, so the first visible measurement always differs
     * from it.
     */
    private var lastKeyboardHeight: Int = -1

    override fun onPause(owner: LifecycleOwner) {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val wm = contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val realSize = Point().also { wm.defaultDisplay.getRealSize(it) }
        val screenHeight = realSize.y // 屏幕总高度

        // 逻辑 1. 导航栏高度
        val top = contentView.rootView.findViewById<View?>(android.R.id.navigationBarBackground)
        // Holds the height of the navigationBarBackground view, not a status bar, and falls back
        // to 0 when the root view has no such view.
        val statusBarHeight = top?.height ?: 0
        // 逻辑 2. 键盘高度
        contentView.getWindowVisibleDisplayFrame(visibleFrame)
        // Example: screen 2400, visible bottom 1500 gives 900 hidden below the frame; minus a 120
        // bar this yields keyboardHeight 780.
        val tmpKeyboardHeight = screenHeight - visibleFrame.bottom
        val keyboardHeight = tmpKeyboardHeight - statusBarHeight

        // A quarter of the content height is the threshold: with content 2000, only more than 500
        // hidden pixels counts as a keyboard, so a bar alone does not.
        if (tmpKeyboardHeight > contentView.height * 0.25f) {
            // Reports only on first showing or on a height change, since global layout fires
            // repeatedly.
            if (!keyboardVisible || tmpKeyboardHeight != lastKeyboardHeight) {
                keyboardVisible = true
                lastKeyboardHeight = tmpKeyboardHeight
                listener.onProgress(tmpKeyboardHeight, keyboardHeight, statusBarHeight)
            }

        } else if (keyboardVisible) {
            // The flag makes onFinish fire once per hide, not on every later layout pass.
            keyboardVisible = false
            listener.onFinish()
        }
    }
}
