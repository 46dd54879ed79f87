/*
 * Shows the courier contact list in one RecyclerView from a flat list of ContactItemEntity, whose
 * viewType picks the row layout. Country rows with folders get an arrow and a click listener that
 * expands or folds their phone rows. Those listeners edit items directly, send fine-grained
 * notifications and record the last action in expandState. Contact rows that have a phone get a
 * ContactItemClickListener built with this adapter and the entity.
 */
package app.courier.contact.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.util.ShipmentHelper
import app.contact.model.ContactItemEntity
import app.core2.AppUtils
import app.ui.binding.CountryGroupBinding
import app.ui.binding.DividerBinding
import app.ui.binding.RelativeTextBinding3
import app.ui.binding.SearchEmptyBinding
import app.ui.binding.TwoTextBinding2
import com.normebex.NormeBex.R

class ContactAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mutated from outside: the result handler replaces it wholesale, and the expand and fold
     * listeners insert and remove rows. Whoever changes it must send the matching notify call.
     */
    val items: MutableList<ContactItemEntity> = ArrayList()
    /**
     * Written by the expand and fold listeners after each click; this adapter never reads it.
     */
    var expandState = ExpandState.NORMAL

    enum class ExpandState {
        NORMAL,
        EXPAND_CLICKED,
        FOLDER_CLICKED
    }

    var listener: ContactSelectListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The row type comes straight from the entity, so items with the same viewType share recycled
     * holders.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Any viewType not matched below, such as the 1 given to expanded phone rows, gets a contact
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 2, 3: country groups, 4: other countries, 5: divider, 6: empty search result, else: contact
        return if (viewType == 2 || viewType == 3) {
            CountryViewHolder(
                CountryGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == 4) {
            OtherCountriesViewHolder(
                TwoTextBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == 5) {
            DividerViewHolder(
                DividerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == 6) {
            SearchEmptyViewHolder(
                SearchEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            ContactViewHolder(
                RelativeTextBinding3.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Divider and empty-result rows need no binding; the other-countries row only sets its fixed
     * second text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CountryViewHolder) {
            bindCountryView(holder, position)
        } else if (holder is OtherCountriesViewHolder) {
            holder.binding.secondTv.text = AppUtils.getStringRes(R.string.courier_other_countries_text)
        } else if (holder is ContactViewHolder) {
            bindContactView(holder)
        }
    }

    /**
     * A missing or empty logo falls back to a local drawable; otherwise the image loads with a
     * default country placeholder. With enableFolders set, the arrow and listener follow isExpand:
     * an up arrow with a fold listener when expanded, a down arrow with an expand listener when
     * folded. Rows without folders hide the arrow and clear the listener, because a recycled
     * holder may still carry one from another country.
     */
    private fun bindCountryView(holder: CountryViewHolder, position: Int) {
        val entity = items[position]
        if (entity.iconLogo.isNullOrEmpty()) {
            holder.binding.countryIcon.setImageResource(R.drawable.contact_courier_others_logo)
        } else {
            ShipmentHelper.displayImage(
                holder.binding.countryIcon, entity.iconLogo,
                ShipmentHelper.getPlaceholderOptions(R.drawable.contact_country_default_ic)
            )
        }
        holder.binding.countryNameTv.text = entity.countryName
        if (entity.enableFolders) {
            holder.binding.arrowDownIv.visibility = View.VISIBLE
            // expand
            if (entity.isExpand) {
                holder.binding.arrowDownIv.setImageResource(R.drawable.arrow_up_iv)
                holder.binding.root.setOnClickListener(
                    FolderClickListener(
                        entity,
                        this,
                        holder
                    )
                )
            } else {
                // fold click
                holder.binding.root.setOnClickListener(
                    ExpandClickListener(
                        entity,
                        this,
                        holder
                    )
                )
                holder.binding.arrowDownIv.setImageResource(R.drawable.arrow_down)
            }
        } else {
            holder.binding.arrowDownIv.visibility = View.GONE
            holder.binding.root.setOnClickListener(null)
        }
    }

    private fun bindContactView(holder: ContactViewHolder) {
        val entity = items[holder.bindingAdapterPosition]
        holder.binding.contentTv.text = entity.contactPhone
        // Only rows with a phone number are clickable; the listener is cleared otherwise because
        // holders are recycled.
        if (entity.contactPhone != null) {
            holder.binding.root.setOnClickListener(
                ContactItemClickListener(this, entity)
            )
        } else {
            holder.binding.root.setOnClickListener(null)
        }

    }
}
