/*
 * Keeps the pager, the tab styling and analytics in step with TabLayout selections. Tab positions
 * are used directly as indexes into FeedTabs.tabs, so the tabs must be added in that list's order.
 */
package app.feed.detail

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventTracker
import app.feed.list.state.Typefaces
import app.log.Logger
import com.normebex.framework.constants.FeedsTabEnum
import com.google.android.material.tabs.TabLayout
import java.util.HashMap

class FeedTabListener(
    val pager: ViewPager2,
    val tabSelectedListener: ((position: Int, key: FeedsTabEnum) -> Unit)?
) : TabLayout.OnTabSelectedListener {
    /**
     * Only reselection reaches tabSelectedListener, passing the position and its enum key. The
     * position must lie within FeedTabs.tabs for this lookup.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        val position  =tab.position
        val key = FeedTabs.tabs[position].first
        tabSelectedListener?.invoke(
            position,
            key
        )
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        pager.setCurrentItem(tab.position, true)
        // The custom view must be a TextView or the cast throws. A selected tab gets medium
        // sans-serif, and an unselected one gets plain sans-serif.
        val view = tab.customView as TextView
        view.isSelected = true
        view.typeface = Typefaces.sansSerifMedium
        statisticsTabClickEvent(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tab = tab.customView as TextView
        tab.isSelected = false
        tab.typeface = Typefaces.sansSerif
    }

    private fun statisticsTabClickEvent(position: Int) {
        // A bad position is logged and skipped instead of throwing; for example, position 4 with
        // four tabs sends no event.
        if (position < 0 || position >= FeedTabs.tabs.size) {
            Logger.logError("statisticsTabClickEvent position invalid: $position")
            return
        }
        val params = HashMap<String, Any?>()
        params["tab_name"] = FeedTabs.tabs[position].first.routeName
        EventTracker.trackClick(
            "tracking_list_tab_click",
            params
        )
    }
}
