/*
 * Holds a divider row; the binding isn't kept since nothing is bound.
 */
package app.courier.contact.item

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DividerBinding

class DividerViewHolder(binding: DividerBinding) : RecyclerView.ViewHolder(binding.root) {
}
