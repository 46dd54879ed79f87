/*
 * Feeds a RecyclerView a flat list that mixes entry rows for countries or regions with section
 * title rows. itemType picks the layout: 0 inflates an entry row with a divider and a right-hand
 * area that shows an arrow or a check mark, 1 inflates a title row, and any other value throws.
 * The owner fills the list through setItems and marks rows through setItemSelected, which changes
 * the shared item objects in place. A click on an entry row goes to an ItemClickListener built
 * from the holder and this adapter, and onItemClickListener is the hook the owner assigns.
 */
package app.feed.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CountryItemBinding
import app.ui.binding.CountryTitleItemBinding
import com.normebex.NormeBex.R

class CountryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every position-based lookup; it is replaced only through setItems so the
     * RecyclerView is notified.
     */
    val items: MutableList<CountryListItemEntity> = ArrayList()
    
    @JvmField
    var onItemClickListener: ((Int, CountryListItemEntity) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * The view type is the item's own itemType, so a list item may only carry 0 or 1, or
     * onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType

    fun getItem(position: Int): CountryListItemEntity = items[position]

    /**
     * Returns false and changes nothing for a position outside the list, such as -1 or items.size.
     * Otherwise it sets the flag on that item only and rebinds only that row. Other rows keep
     * their flags, so a caller that wants a single selection must clear the old row itself.
     */
    fun setItemSelected(position: Int, selected: Boolean): Boolean {
        return if (position < 0 || position >= items.size) {
            false
        } else {
            items[position].isSelected = selected
            notifyItemChanged(position)
            true
        }
    }

    /**
     * For each layout, every required child is looked up, and a NullPointerException naming the
     * missing resource id is thrown if one is absent. The root casts assume a RelativeLayout root
     * for entry rows and a FrameLayout root for title rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> { // VIEW_ITEM
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_country_item_view, parent, false)
                
                val arrowRightIv = itemView.findViewById<ImageView>(R.id.arrow_right_iv)
                if (arrowRightIv != null) {
                    val divider = itemView.findViewById<View>(R.id.divider)
                    if (divider != null) {
                        val rightFl = itemView.findViewById<FrameLayout>(R.id.right_fl)
                        if (rightFl != null) {
                            val selectedIv = itemView.findViewById<ImageView>(R.id.selected_iv)
                            if (selectedIv != null) {
                                val titleTv = itemView.findViewById<TextView>(R.id.title_tv)
                                if (titleTv != null) {
                                    val binding = CountryItemBinding(
                                        itemView as RelativeLayout,
                                        arrowRightIv,
                                        divider,
                                        rightFl,
                                        selectedIv,
                                        titleTv
                                    )
                                    val holder = ItemViewHolder(binding)
                                    // The listener is attached once when the holder is created,
                                    // not on each bind, so a recycled holder keeps the same
                                    // listener for whatever item it shows later.
                                    holder.itemView.setOnClickListener(ItemClickListener(holder, this))
                                    holder
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: " + (
                                            itemView.resources.getResourceName(R.id.title_tv)
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: " + (
                                        itemView.resources.getResourceName(R.id.selected_iv)
                                    )
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: " + (
                                    itemView.resources.getResourceName(R.id.right_fl)
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: " + (
                                itemView.resources.getResourceName(R.id.divider)
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: " + (
                            itemView.resources.getResourceName(R.id.arrow_right_iv)
                        )
                    )
                }
            }
            1 -> { // VIEW_TITLE
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_country_title_item_view, parent, false)
                
                val titleTv = itemView.findViewById<TextView>(R.id.title_tv)
                if (titleTv != null) {
                    TitleViewHolder(CountryTitleItemBinding(itemView as FrameLayout, titleTv))
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: " + (
                            itemView.resources.getResourceName(R.id.title_tv)
                        )
                    )
                }
            }
            else -> throw IllegalArgumentException("not support viewType: $viewType")
        }
    }

    /**
     * Entry rows take their text and their arrow, check mark and divider states from the item and
     * its neighbour; title rows only get their text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = items[position]
        if (holder is ItemViewHolder) {
            // Defaults to false, so region rows and rows without a country never show the arrow.
            var hasStates = false
            if (listItem.countryEntity != null) {
                val countryEntity = listItem.countryEntity!!
                holder.binding.titleTv.text = countryEntity.countryName
                hasStates = countryEntity.hasStates
            }
            // When an item carries both a country and a region, the region's name wins because it
            // is written last.
            if (listItem.regionEntity != null) {
                holder.binding.titleTv.text = listItem.regionEntity!!.stateName
            }
            val rightFl = holder.binding.rightFl
            val isSelected = listItem.isSelected

            // INVISIBLE rather than GONE keeps the right-hand area's space in the layout. For
            // example, hasStates=true and isSelected=true give a visible area, a hidden arrow and
            // a visible check mark.
            rightFl.visibility = if (hasStates || isSelected) View.VISIBLE else View.INVISIBLE
            // The arrow shows only for a country that has states and is not selected; a selected
            // row shows the check mark instead.
            holder.binding.arrowRightIv.visibility =
                if (hasStates && !listItem.isSelected) View.VISIBLE else View.GONE
            holder.binding.selectedIv.visibility =
                if (listItem.isSelected) View.VISIBLE else View.GONE
            
            // No divider right before a title row
            val nextPosition = position + 1
            // Any itemType other than 0 counts as a title. For example, at position 3 in a 5-item
            // list whose item 4 is a title, the divider is hidden. On the last row nextPosition
            // equals the size, so the divider stays visible.
            val nextIsTitle = nextPosition >= 0 && nextPosition < items.size && getItem(nextPosition).itemType != 0
            val dividerVisibility = if (nextIsTitle) View.GONE else View.VISIBLE
            holder.binding.divider.visibility = dividerVisibility
            
        } else if (holder is TitleViewHolder) {
            holder.binding.titleTv.text = listItem.title
        }
    }

    /**
     * Null clears the list. The new list's elements are copied into items, so later changes to the
     * passed list are not seen, but the item objects are shared. notifyDataSetChanged rebinds
     * every row.
     */
    fun setItems(newItems: List<CountryListItemEntity>?) {
        items.clear()
        if (newItems != null) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    /**
     * Entry-row holder that only keeps the binding; all state is applied in onBindViewHolder.
     */
    class ItemViewHolder(val binding: CountryItemBinding) : RecyclerView.ViewHolder(binding.root)

    class TitleViewHolder(val binding: CountryTitleItemBinding) : RecyclerView.ViewHolder(binding.root)
}
