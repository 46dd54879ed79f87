/*
 * Mirrors ViewPager2 paging onto a TabLayout.
 */
package app.feed.detail

import androidx.viewpager2.widget.ViewPager2
import app.shipment.selectTab
import com.google.android.material.tabs.TabLayout

class TabPageChangeListener(val tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback(){

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // During a drag this moves only the indicator, without changing the selected tab view; for
        // example, position 1 with offset 0.5 places it halfway toward tab 2.
        tabLayout.setScrollPosition(position, positionOffset, false, true)

    }

    /**
     * Settled pages select the matching tab through the selectTab extension.
     */
    override fun onPageSelected(position: Int) {
        tabLayout.selectTab(position)
    }
}
