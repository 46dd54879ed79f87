/*
 * Compares SearchZipCodeEntity results for DiffUtil by zipCode, keeping rows with an unchanged
 * code in place and redrawing them only when their fields differ.
 */
package app.ship.diff

import androidx.recyclerview.widget.DiffUtil
import com.normebex.shopper.views.ship.repository.entity.SearchZipCodeEntity

class SearchZipCodeDiffCallback : DiffUtil.ItemCallback<SearchZipCodeEntity>() {
    override fun areContentsTheSame(oldItem: SearchZipCodeEntity, newItem: SearchZipCodeEntity): Boolean {
        return oldItem == newItem
    }
    override fun areItemsTheSame(oldItem: SearchZipCodeEntity, newItem: SearchZipCodeEntity): Boolean {
        return oldItem.zipCode == newItem.zipCode
    }
}
