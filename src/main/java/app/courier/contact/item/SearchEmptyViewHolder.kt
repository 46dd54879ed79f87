/*
 * Holds the empty search row; the binding is dropped because nothing binds it.
 */
package app.courier.contact.item

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchEmptyBinding

class SearchEmptyViewHolder(binding: SearchEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
}
