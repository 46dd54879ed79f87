/*
 * Keeps the two-text binding so the adapter can set its second text.
 */
package app.courier.contact.item

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextBinding2

class OtherCountriesViewHolder(val binding: TwoTextBinding2) : RecyclerView.ViewHolder(binding.root) {
}
