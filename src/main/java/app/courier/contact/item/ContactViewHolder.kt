/*
 * Keeps the contact row binding for the adapter to fill.
 */
package app.courier.contact.item

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeTextBinding3

class ContactViewHolder(val binding: RelativeTextBinding3) : RecyclerView.ViewHolder(binding.root) {
}
