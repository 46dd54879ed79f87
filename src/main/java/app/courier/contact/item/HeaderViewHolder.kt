/*
 * Holds a header row; the binding isn't kept because binding sets nothing.
 */
package app.courier.contact.item

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContactHeaderBinding

class HeaderViewHolder(binding: ContactHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
}
