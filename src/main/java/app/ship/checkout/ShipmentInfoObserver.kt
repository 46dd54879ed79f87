/*
 * Submits the ship info to the fragment's adapter as a list of zero or one items. A null value
 * submits an empty list. Otherwise the entity's non-null title is first pushed to the toolbar
 * title listener.
 */
package app.ship.checkout

import app.ship.entity.ShipInfoEntity

class ShipmentInfoObserver(private val fragment: ShipDetailFragment) :
    (ShipInfoEntity?) -> Unit {
    override fun invoke(shipInfoEntity: ShipInfoEntity?) {
        val shipInfoEntityList =
            mutableListOf<ShipInfoEntity>().apply {
                shipInfoEntity?.let {
                    add(it)
                    it.title?.let { title ->
                        fragment.mIToolbarTitleChange.onToolbarTitleChanged(title)
                    }
                }
            }
        fragment.mShipmentInfoAdapter.submitList(shipInfoEntityList)
    }
}
