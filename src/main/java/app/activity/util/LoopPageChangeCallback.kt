/*
 * Maps the looped pager position to a real index by modulo realCount, e.g. 7 % 5 = 2, before
 * calling the listener.
 */
package app.activity.util

import androidx.viewpager2.widget.ViewPager2
import com.normebex.shopper.utils.LoopAdapterWrapper

class LoopPageChangeCallback(private val wrapper: LoopAdapterWrapper<*>) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val realPosition = position % wrapper.realCount
        wrapper.onPageSelectedListener?.invoke(realPosition)
    }
}
