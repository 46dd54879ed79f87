/*
 * Shows a shipment track banner only when the entity's status is exactly shipped. A null entity or
 * any other status leaves the adapter's current list untouched.
 */
package app.ship.checkout

import app.ship.entity.ShipTrackBannerEntity

class ShipTrackBannerStateFunction(private val fragment: ShipDetailFragment) : Function1<ShipTrackBannerEntity?, Unit> {
    override fun invoke(entity: ShipTrackBannerEntity?) {
        if (entity?.status == "shipped") {
            fragment.mShipTrackBannerAdapter.submitList(
                mutableListOf<ShipTrackBannerEntity?>().apply {
                    add(entity)
                }, null
            )
        }
    }
}
