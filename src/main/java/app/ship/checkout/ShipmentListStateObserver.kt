/*
 * Renders ShipmentListViewState on ShippingFragment. It toggles the loading dialog, stops a
 * running pull-to-refresh, and submits copies of the offset-range entries and ship items to their
 * two adapters. The item adapter then gets hasMore from hasNextPage and loading from isLoading,
 * both set after its list is submitted.
 */
package app.ship.checkout

import app.log.Logger
import app.ship.entity.ShipItemEntity
import app.ship.entity.ShipListEmptyEntity
import app.shipment.state.ShipmentListViewState
import java.util.ArrayList

class ShipmentListStateObserver(private val fragment: ShippingFragment) : Function1<ShipmentListViewState, Unit> {

    override fun invoke(state: ShipmentListViewState) {
        val shipOffsetRanges = state.offsetRanges
        Logger.logKVpairsD(
            "jdoe",
            Logger.KeyValue("空列表数据", shipOffsetRanges.size),
            Logger.KeyValue("item 列表数据", state.shipItemEntityList.size)
        )
        // The dialog stays up while loading; otherwise loading is dismissed.
        if (state.isLoading) {
            fragment.showDefaultDialog()
        } else {
            fragment.dismissLoading()
        }
        fragment.binding.shippingRefreshLayout.apply {
            // Cleared on every state, loading included, and only when a refresh is showing.
            if (isRefreshing) {
                isRefreshing = false
            }
        }
        // Each submitList gets a new ArrayList rather than the state's own list object.
        val offsetItemList = ArrayList<ShipListEmptyEntity>()
        offsetItemList.addAll(state.offsetRanges)
        fragment.shipListEmptyAdapter.submitList(offsetItemList)

        val shipItemEntityList = ArrayList<ShipItemEntity?>()
        shipItemEntityList.addAll(state.shipItemEntityList)
        fragment.shipListListAdapter.submitList(shipItemEntityList)
        fragment.shipListListAdapter.apply {
            this.hasMore = state.hasNextPage
            this.loading = state.isLoading
        }
    }
}
