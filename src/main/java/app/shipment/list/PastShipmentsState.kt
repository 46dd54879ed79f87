/*
 * Holds the enabled flag for the past-shipments row and the DiffUtil callback that compares such
 * states.
 */
package app.shipment.list

import androidx.recyclerview.widget.DiffUtil

class PastShipmentsState(
    val enabled: Boolean = true
) {
  companion object {
    val DEFAULT = PastShipmentsState()

    val diffCallback = object : DiffUtil.ItemCallback<PastShipmentsState>() {
      override fun areItemsTheSame(oldItem :PastShipmentsState,
                                   newItem :PastShipmentsState) :Boolean {
        // The class has no equals override, so this is reference identity: two separate instances
        // are never the same item.
        return oldItem == newItem
      }

      override fun areContentsTheSame(oldItem :PastShipmentsState,
                                      newItem :PastShipmentsState) :Boolean {
        return oldItem.enabled == newItem.enabled
      }
    }
  }
}
