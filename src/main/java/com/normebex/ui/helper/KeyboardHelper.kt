/*
 * Tracks whether the soft keyboard is showing by comparing the display's real height with the
 * bottom of the window's visible frame, and reports changes to a ProgressListener. The nested
 * observer is tied to a lifecycle: it listens for global layouts only between resume and pause,
 * and detaches from the lifecycle on destroy. Each layout pass recomputes the heights, but the
 * listener hears only about a new show, a changed height or a hide.
 */
package com.normebex.ui.helper

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.http.listener.ProgressListener

class KeyboardHelper {

    class KeyboardLifecycleObserver(
        private val contentView: View,
        private val listener: ProgressListener
    ) :
        DefaultLifecycleObserver, ViewTreeObserver.OnGlobalLayoutListener {

        private val visibleFrame = Rect()
        /**
         * Starts at -1 so the first height seen always differs. It stores the full height
         * difference, navigation bar included, not the keypad height.
         */
        private var lastKeyboardHeight = -1
        private var keyboardShown = false

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
        }

        override fun onGlobalLayout() {
            val wm =contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayRealSize = Point()
            wm.defaultDisplay.getRealSize(displayRealSize)
            val screenHeight = displayRealSize.y

            val navigationBar = contentView.rootView.findViewById<View>(android.R.id.navigationBarBackground)
            // A missing navigation bar view counts as zero height.
            val navigationBarHeight = navigationBar?.height ?: 0

            // 获取当前界面可视部分
            contentView.getWindowVisibleDisplayFrame(visibleFrame)

            // Example: real height 2400, visible bottom 1400 gives 1000; with a 130 px navigation
            // bar the keypad height is 870.
            val heightDifference = screenHeight - visibleFrame.bottom
            val keypadHeight = heightDifference - navigationBarHeight

            // Shown only when the hidden strip exceeds a quarter of the content view's height,
            // e.g. 1000 > 2200 * 0.25 = 550.
            val keyboardShown = heightDifference > contentView.height * 0.25f

            if (keyboardShown) {
                // Repeated layouts at the same height are ignored, so onProgress fires on first
                // show and on each height change.
                if (!this.keyboardShown || heightDifference != lastKeyboardHeight) {
                    this.keyboardShown = true
                    lastKeyboardHeight = heightDifference
                    listener.onProgress(heightDifference, keypadHeight, navigationBarHeight)
                }
            } else {
                // onFinish fires once per hide, not on every layout while hidden.
                if (this.keyboardShown) {
                    this.keyboardShown = false
                    listener.onFinish()
                }
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        override fun onPause(owner: LifecycleOwner) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
