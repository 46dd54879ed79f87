/*
 * Keeps the country group binding for setting icon, name and arrow.
 */
package app.courier.contact.item

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CountryGroupBinding

class CountryViewHolder(val binding: CountryGroupBinding) : RecyclerView.ViewHolder(binding.root) {
}
