/*
 * Matches header items for DiffUtil by itemType alone, so headers sharing an itemType count as one
 * item and differ only in content, checked with equals.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.tracking.add.model.CourierRecommendedHeaderData as RecommendedHeaderData

class SimpleDiffCallback : DiffUtil.ItemCallback<RecommendedHeaderData>() {

    override fun areItemsTheSame(
        oldItem: RecommendedHeaderData,
        newItem: RecommendedHeaderData
    ): Boolean {
        return oldItem.itemType == newItem.itemType
    }

    override fun areContentsTheSame(
        oldItem: RecommendedHeaderData,
        newItem: RecommendedHeaderData
    ): Boolean {
        return oldItem == newItem
    }

}
