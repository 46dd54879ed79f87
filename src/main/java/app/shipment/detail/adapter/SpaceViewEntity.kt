/*
 * Describes a blank spacer row of a given size and provides the DiffUtil callback that list
 * adapters use to compare spacer rows.
 */
package app.shipment.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import app.core2.AppUtils
import com.normebex.NormeBex.R

data class SpaceViewEntity(
    var spaceSize: Int
) {
    /**
     * The default size is the dp_16 dimension value truncated to Int.
     */
    constructor() : this(spaceSize = AppUtils.getDimensionValue(R.dimen.dp_16).toInt())

    companion object {
        @JvmField
        val diffCallback = object : DiffUtil.ItemCallback<SpaceViewEntity>() {
            override fun areItemsTheSame(
                oldItem: SpaceViewEntity,
                newItem: SpaceViewEntity,
            ): Boolean {
                // Data-class equality compares spaceSize, so two spacers of different sizes count
                // as different items, not as one item that changed.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: SpaceViewEntity,
                newItem: SpaceViewEntity,
            ): Boolean {
                return oldItem.spaceSize == newItem.spaceSize
            }

        }
    }
}
