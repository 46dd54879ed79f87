/*
 * Runnable that moves the wrapper's pager one page in its direction, then reposts itself after
 * wrapper.delay until shouldStop() is true.
 */
package app.activity.util

import com.normebex.shopper.utils.LoopAdapterWrapper

class AutoScrollTask(private val wrapper: LoopAdapterWrapper<*>) : Runnable {
    override fun run() {
        val nextPosition = when {
            wrapper.shouldStop() -> -1
            else -> when (wrapper.direction) {
                Direction.START_TO_END -> wrapper.viewPager.currentItem + 1
                Direction.END_TO_START -> wrapper.viewPager.currentItem - 1
            }
        }
        // Item 0 moving END_TO_START also gives -1, so that case stops too.
        if (nextPosition == -1) {
            wrapper.stopAutoScroll()
        } else {
            wrapper.viewPager.setCurrentItem(nextPosition, true)
            wrapper.viewPager.postDelayed(this, wrapper.delay)
        }
    }
}
