package app.shipment.list

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.detail.FeedTabs

class TrackingPagerAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    /**
     * There is one page per entry in FeedTabs.tabs, so the page count follows that list.
     */
    override fun getItemCount(): Int = FeedTabs.tabs.size

    /** Each page comes from the registered factory for the tab at that position. */
    override fun createFragment(position: Int): Fragment =
        FeedTabs.factory!!.createFragment(FeedTabs.tabs[position].first)!!

}
