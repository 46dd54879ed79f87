/*
 * Holds the fixed tab order for the feed list and an optional fragment factory assigned from
 * outside.
 */
package app.feed.detail

import androidx.fragment.app.Fragment
import com.normebex.NormeBex.R
import com.normebex.framework.constants.FeedsTabEnum

object FeedTabs {

    val tabs: List<Pair<FeedsTabEnum, Int>>

    /**
     * Stays null until something assigns it; nothing here sets it.
     */
    var factory: TabFragmentFactory? = null

    interface TabFragmentFactory {
        fun createFragment(
            state: FeedsTabEnum
        ): Fragment?
    }

    init {
        // This order fixes the positions the tab listeners use: ALL_NEW 0, SHIPPING 1,
        // TO_BE_SHIPPED 2, DELIVERED 3, each paired with its title string resource.
        val tabList = ArrayList<Pair<FeedsTabEnum, Int>>()
        tabList.add(Pair(FeedsTabEnum.ALL_NEW, R.string.text_tracking_list_tab_all))
        tabList.add(Pair(FeedsTabEnum.SHIPPING, R.string.text_tracking_list_tab_shipping))
        tabList.add(Pair(FeedsTabEnum.TO_BE_SHIPPED, R.string.text_tracking_list_tab_to_be_shipped))
        tabList.add(Pair(FeedsTabEnum.DELIVERED, R.string.text_tracking_list_tab_delivered))
        tabs = tabList
    }
}
