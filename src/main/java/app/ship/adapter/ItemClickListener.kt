/*
 * Click handler for a swipe row that first closes the row's swipe content. It then sends the
 * holder's current layoutPosition and the item to onLeftFunClick when isOpen is true, or to
 * onRightFunClick otherwise. Nothing is reported if the owner has no listener.
 */
package app.ship.adapter

import android.view.View
import app.base.ui.ThrottledClickListener
import app.ship.entity.ShipItemEntity
import app.ui.binding.SwipeShipmentBinding

class ItemClickListener(
        private val binding: SwipeShipmentBinding,
        private val owner: ShipmentListAdapter,
        private val isOpen: Boolean,
        private val viewHolder: ShipmentListAdapter.ShipmentItemHolder,
        private val item: ShipItemEntity
) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        binding.contentSwipe.close(true, true)
        owner.listener?.apply {
            if (isOpen) {
                onLeftFunClick(viewHolder.layoutPosition, item)
            } else {
                onRightFunClick(viewHolder.layoutPosition, item)
            }
        }
    }
}
