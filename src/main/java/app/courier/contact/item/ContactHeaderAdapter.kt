/*
 * Lists header strings with a ListAdapter, so each submitted list is diffed by the given callback
 * off the main thread. Every row inflates the same header layout, and binding does nothing, so a
 * row shows only what that layout holds.
 */
package app.courier.contact.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContactHeaderBinding

class ContactHeaderAdapter(diffCallback: DiffUtil.ItemCallback<String>) :
    ListAdapter<String, RecyclerView.ViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HeaderViewHolder(
            ContactHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }
}
