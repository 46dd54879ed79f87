/*
 * Wraps the nullable track status into a list of zero or one item for the adapter, so a null value
 * submits an empty list rather than being skipped.
 */
package app.ship.checkout

import app.ship.entity.ShipTrackStatusEntity

class TrackStatusStateFunction(private val fragment: ShipDetailFragment) : (ShipTrackStatusEntity?) -> Unit {
    override fun invoke(value: ShipTrackStatusEntity?) {
        val items = mutableListOf<ShipTrackStatusEntity>()
        value?.let {
            items.add(it)
        }
        fragment.mShipTrackStatusAdapter.submitList(items, null)
    }
}
