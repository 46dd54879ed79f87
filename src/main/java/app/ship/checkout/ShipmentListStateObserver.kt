package app.ship.checkout

import app.log.Logger
import app.shipment.state.ShipmentListViewState
import java.util.ArrayList

class ShipmentListStateObserver(private val fragment: ShippingFragment) : Function1<ShipmentListViewState, Unit> {

    override fun invoke(state: ShipmentListViewState) {
        val shipOffsetRanges = state.getOffsetRanges()
        Logger.logKVpairsD(
            "jdoe",
            Logger.KeyValue("空列表数据", shipOffsetRanges.size),
            Logger.KeyValue("item 列表数据", state.shipItemEntityList.size)
        )
        // The dialog stays up while more pages exist; otherwise loading is dismissed.
        if (state.hasNextPage) {
            fragment.showDefaultDialog()
        } else {
            fragment.dismissLoading()
        }
        fragment.binding.refreshLayout.apply {
            if (isRefreshing) {
                isRefreshing = false
            }
        }
        // A new list instance is built for each state, so each adapter receives a different list
        // object every time.
        val offsetItemList = ArrayList<ItemOffsetCalculator.ItemOffset>()
        offsetItemList.addAll(state.getOffsetRanges())
        fragment.shipListEmptyAdapter.submitList(offsetItemList)

        val shipItemEntityList = ArrayList<ShipItemEntity?>()
        shipItemEntityList.addAll(state.shipItemEntityList)
        fragment.shipListListAdapter.submitList(shipItemEntityList)
        fragment.shipListListAdapter.apply {
            this.hasMore = state.offsetCurrent
            this.loading = state.isLoading
        }
    }
}
