/*
 * Tells DiffUtil that two suggestion rows are the same item when their courierSlug values match,
 * and that they are unchanged only when the entities are equal.
 */
package app.tracking.diff

import androidx.recyclerview.widget.DiffUtil

import app.shipment.detail.adapter.SuggestItemEntity

class CheckPointDiffCallback : DiffUtil.ItemCallback<SuggestItemEntity>() {

    override fun areItemsTheSame(old: SuggestItemEntity, aNew: SuggestItemEntity): Boolean {
        return old.courierSlug == aNew.courierSlug
    }


    override fun areContentsTheSame(old: SuggestItemEntity, aNew: SuggestItemEntity): Boolean = old == aNew
}
