/*
 * Applies each new feed list view state to a tracking tab fragment. For every category item it
 * finds the matching wrapper by status group and feeds its title and shipment lists to that item's
 * two adapters. It then handles the one-shot scroll-up event, the sync banner and a posted
 * follow-up runnable. Tab badge counts are updated only while loading, and it always refreshes the
 * home-screen widget list, marks the data as loaded and sets the loading, empty and past-shipments
 * visibility.
 */
package app.shipment.tracking

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.lifecycle.Observer
import app.feed.list.state.FeedListViewState
import app.shipment.list.PastShipmentsState
import com.normebex.NormeBex.R
import com.normebex.framework.constants.FeedsTabEnum
import com.normebex.shopper.views.widget.receiver.NormeBexWidgetProvider

class TrackingStateObserver(val fragment: TrackingListTabFragment) : Observer<FeedListViewState> {
    override fun onChanged(viewState: FeedListViewState) {
        val dataValid = viewState.isDataValid
        // A null validity flag means the state is not ready, so the whole update is skipped and no
        // adapter, badge or widget changes.
        if (dataValid == null) return
        val hasMore = viewState.hasMore
        for (item in fragment.categoryItems) {
            val entities = item.feedCategoryEnum
            val entitiesWrapper =
                viewState.feedsWrapperEntities.firstOrNull { it.feedCategoryEnum == entities }
            // A category with no matching wrapper has both of its adapters cleared with null.
            if (entitiesWrapper == null) {
                item.titleAdapter.submitList(null)
                item.feedAdapter.submitList(null)
            } else {
                item.titleAdapter.submitList(entitiesWrapper.titleEntityList)
                // ApplyFlagRunnable gets the hasMore flag and is passed as the commit callback, so
                // it runs after the diff is applied.
                item.feedAdapter.submitList(entitiesWrapper.feedEntityList, ApplyFlagRunnable(fragment, hasMore))
            }
        }

        // consume() makes the scroll-up event fire once, so a re-delivered state does not scroll
        // again.
        if (viewState.needScrollUpEvent?.consume() == true) {
            fragment.viewBinding.trackingRcv.smoothScrollToPosition(0)
        }

        fragment.deliveryAdapter?.let { deliveryAdapter ->
            if (fragment.canShowSyncBanner(viewState)) {
                // A one-element list holding the default state shows the sync banner, and an empty
                // list removes it.
                deliveryAdapter.submitList(listOf(PastShipmentsState.DEFAULT))
            } else {
                deliveryAdapter.submitList(emptyList())
            }
        }
        // Posting defers the work until after the RecyclerView's current layout pass.
        fragment.viewBinding.trackingRcv.post(ViewStateRunnable(fragment, viewState, hasMore))

        if (fragment.loading) {
            fragment.parentCallback?.run {
                // The second argument is the total of all wrapper lists; for example, wrappers
                // with 3 and 2 items give 5.
                updateTabBadge(viewState.countPending(false),
                    viewState.feedsWrapperEntities.sumBy { it.feedEntityList.size },
                    viewState.countPending(true) > 0)
            }
        }

        // Tells every widget instance of the provider that its shipment list data changed.
        AppWidgetManager.getInstance(fragment.requireContext()).run {
            notifyAppWidgetViewDataChanged(
                getAppWidgetIds(ComponentName(fragment.requireContext(), NormeBexWidgetProvider::class.java)),
                R.id.shipment_list_lv)
        }
        fragment.onDataLoaded()
        if (fragment.isAllNewTab()) {
            // Within this branch, loading is set to false only when the tab is ALL_NEW and the
            // data is invalid, and to true in all other cases.
            fragment.parentCallback?.setLoading(!(fragment.tabEnum == FeedsTabEnum.ALL_NEW && !dataValid))
        }
        fragment.setEmptyVisible(!dataValid)
        // Here validity is known to be non-null, so the middle condition is the same as the data
        // being invalid.
        fragment.setPastShipmentsVisible(
            (fragment.tabEnum == FeedsTabEnum.ALL_NEW || fragment.tabEnum == FeedsTabEnum.DELIVERED)
                    && viewState.isDataValid != true
                    && viewState.needPastEnter
        )
    }
}
