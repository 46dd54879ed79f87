/*
 * Expands a folded country row in ContactAdapter. It inserts one phone row (viewType 1) per child
 * phone directly below the clicked row and marks the country expanded. It then notifies the
 * changed header and the inserted range instead of redrawing the whole list.
 */
package app.courier.contact.item

import android.view.View
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener
import app.contact.model.ContactItemEntity

class ExpandClickListener(
    private val item: ContactItemEntity,
    private val adapter: ContactAdapter,
    private val holder: CountryViewHolder
) : ThrottledClickListener() {

    override fun onThrottledClick(view: View) {
        // With no children there is nothing to insert, so the row stays folded.
        if (item.childContactList.isNullOrEmpty()) {
            return
        }
        // disable the IPR input on the existing dialing code items
        for (entity in adapter.items) {
            if (entity.viewType == 1) {
                EventTracker.trackDevEvent("expand_click_set_enableIprContactItem")
                entity.enableIprContactItem = false
            }
        }
        item.isExpand = true
        // use RecyclerView no notifyDataSetChanged
        item.childContactList.forEachIndexed { index, contactEntity ->
            adapter.items.add(
                holder.bindingAdapterPosition + index + 1,
                ContactItemEntity(
                    viewType = 1,
                    courierSlug = item.courierSlug,
                    countryName = item.countryName,
                    countryCode = item.countryCode,
                    contactPhone = contactEntity,
                    enableIprContactItem = true
                )
            )
        }
        EventTracker.trackDevEvent("fold_click")
        adapter.expandState = ContactAdapter.ExpandState.EXPAND_CLICKED
        // Rebinding the header turns its arrow up and gives it a FolderClickListener.
        adapter.notifyItemChanged(holder.bindingAdapterPosition)
        adapter.notifyItemRangeInserted(
            holder.bindingAdapterPosition + 1,
            item.childContactList.size
        )
    }
}
