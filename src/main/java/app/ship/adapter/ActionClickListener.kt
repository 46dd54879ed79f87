/*
 * Closes any opened swipe row through the owner's swipeHelper, then reports the item to the
 * owner's listener, if one is set.
 */
package app.ship.adapter

import android.view.View
import app.base.ui.ThrottledClickListener
import app.ship.entity.ShipItemEntity

class ActionClickListener(
        private val owner: ShipmentListAdapter,
        private val item: ShipItemEntity
) : ThrottledClickListener() {
    override fun onThrottledClick(view: View) {
        owner.swipeHelper.closeOpened()
        owner.listener?.onItemStatusChanged(item)
    }
}
