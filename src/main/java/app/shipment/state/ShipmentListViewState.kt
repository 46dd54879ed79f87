/*
 * Bundles shipment list state: loading, UI and refresh flags, separate current and past offsets,
 * item and header lists, a next-page flag and an error string.
 */
package app.shipment.state

import app.ship.entity.ShipItemEntity
import app.ship.entity.ShipListEmptyEntity

data class ShipmentListViewState(
    val isLoading: Boolean,
    val loadUi: Boolean,
    val needLoadLocalDb: Boolean,
    val offsetCurrent: Int,
    val offsetPast: Int,
    val shipItemEntityList: MutableList<ShipItemEntity>,
    val shipHeaderEntityList: List<Any>,
    val hasNextPage: Boolean,
    val errorType: String,
    val isRefresh: Boolean = false
){
    /**
     * Recomputed on each read: empty while any items exist, otherwise one ShipListEmptyEntity(0,
     * 1).
     */
    val offsetRanges: List<ShipListEmptyEntity>
        get() = if (this.shipItemEntityList.isNotEmpty()) emptyList() else arrayListOf(
            ShipListEmptyEntity(0, 1)
        )
}
