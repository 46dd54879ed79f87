/*
 * Folds an expanded country row. It collects the rows right after the clicked header, one per
 * child phone and stopping at the list end, removes them, and notifies the header change and the
 * removed range. It then marks every remaining phone row as not IPR-enabled and records
 * FOLDER_CLICKED.
 */
package app.courier.contact.item

import android.view.View
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener
import app.contact.model.ContactItemEntity

class FolderClickListener(
    private val item: ContactItemEntity,
    private val adapter: ContactAdapter,
    private val holder: CountryViewHolder
) : ThrottledClickListener() {

    override fun onThrottledClick(v: View) {
        if (item.childContactList.isNullOrEmpty()) return
        item.isExpand = false
        val removedValues: MutableList<ContactItemEntity> = ArrayList()
        // For example, a header at 3 with two phones collects the rows at 4 and 5.
        for (i in 1..item.childContactList.size) {
            val position = holder.bindingAdapterPosition
            if (position + i < adapter.items.size) {
                removedValues.add(adapter.items[position + i])
            }
        }
        // fold
        adapter.notifyItemChanged(holder.bindingAdapterPosition)
        adapter.items.removeAll(removedValues)
        adapter.notifyItemRangeRemoved(holder.bindingAdapterPosition + 1, item.childContactList.size)
        for (entity in adapter.items) {
            if (entity.viewType == 1) {
                EventTracker.trackDevEvent("folder_click_set_enableIprContactItem")
                entity.enableIprContactItem = false
            }
        }
        adapter.expandState = ContactAdapter.ExpandState.FOLDER_CLICKED
    }
}
