/*
 * Wraps a type string as a list title and supplies its DiffUtil callback.
 */
package app.shipment.list

import androidx.recyclerview.widget.DiffUtil

data class TrackingTitleEntity(val typeStr: String) {
  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<TrackingTitleEntity>() {
      override fun areItemsTheSame(oldItem: TrackingTitleEntity,
                                   newItem: TrackingTitleEntity): Boolean {
        return oldItem.typeStr == newItem.typeStr
      }

      override fun areContentsTheSame(oldItem: TrackingTitleEntity,
                                      newItem: TrackingTitleEntity): Boolean {
        // Data-class equality covers only typeStr, so this is true whenever areItemsTheSame is.
        return oldItem == newItem
      }
    }
  }
}
