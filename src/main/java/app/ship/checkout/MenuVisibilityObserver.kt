/*
 * Reacts to each menu entity by invalidating the activity's options menu so it is rebuilt. The
 * empty container is shown only when mark-as-shipped applies.
 */
package app.ship.checkout

import android.view.View
import app.shipment.state.ShipmentDetailMenuEntity

class MenuVisibilityObserver(private val fragment: ShipDetailFragment) :
    (ShipmentDetailMenuEntity) -> Unit {
    override fun invoke(shipmentDetailMenuEntity: ShipmentDetailMenuEntity) {
        fragment.requireActivity().invalidateOptionsMenu()
        fragment.binding.emptyFl.visibility =
            if (shipmentDetailMenuEntity.isShowingMarkAsShipped) View.VISIBLE else View.GONE
    }
}
