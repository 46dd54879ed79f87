/*
 * Renders ShipServiceEntity items as one of four row kinds, chosen by each entity's viewType. 11
 * gives a divider, 12 a service-type row with name and size, 13 a selection text, and any other
 * value a service row with icon, name, prices and time. onCreateViewHolder inflates the matching
 * layout and checks its required child views. onBindViewHolder fills only the service-type and
 * service rows, and tapping a service row passes its entity to listener.
 */
package app.ship.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppUtils
import app.ship.entity.ShipServiceEntity
import app.ui.binding.FrameOnlyBinding
import app.ui.binding.ShipmentItemBinding
import app.ui.binding.TextHolderBinding
import app.ui.binding.TwoTextBinding
import com.normebex.NormeBex.R
import java.util.Objects

class ShipServiceAdapter(diffCallback: DiffUtil.ItemCallback<ShipServiceEntity>) :
    ListAdapter<ShipServiceEntity, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Read when a service row is tapped, not when it is bound, so it can be set or replaced after
     * rows exist. While it is null, taps do nothing.
     */
    var listener: ItemClickListener? = null

    /**
     * Returning the entity's own viewType makes RecyclerView pass it to onCreateViewHolder and
     * reuse holders only between rows of the same kind.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any value other than 11, 12 or 13 falls to else; for example, viewType 0 or 14 yields a
        // service row holder.
        when (viewType) {
            11 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_ship_service_divider_item, parent, false)
                Objects.requireNonNull(view, "rootView")
                return EmptyViewHolder(FrameOnlyBinding(view as FrameLayout))
            }

            12 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_ship_service_item, parent, false)
                // id of the first required view that the layout lacks
                var missingId = R.id.service_type_name_tv
                val nameView = view.findViewById<TextView>(R.id.service_type_name_tv)
                if (nameView != null) {
                    missingId = R.id.service_type_size_tv
                    val sizeView = view.findViewById<TextView>(R.id.service_type_size_tv)
                    if (sizeView != null) {
                        return ShipServiceItemViewHolder(
                            TwoTextBinding(view as LinearLayout, nameView, sizeView)
                        )
                    }
                }
                // Reached only when a lookup above returned null; missingId then holds that
                // lookup's id.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            13 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_ship_service_selection_item, parent, false)
                Objects.requireNonNull(view, "rootView")
                // The root itself is the text view, so it fills both the root slot and the text
                // slot of the binding.
                val textView = view as TextView
                // The holder does not keep the binding, and onBindViewHolder leaves these rows as
                // they were inflated.
                return ShipServiceSelectionViewHolder(TextHolderBinding(textView, textView))
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_ship_service_content_item, parent, false)
                // id of the first required view that the layout lacks
                var missingId = R.id.divider_view
                // Checks run in the order divider, icon, name, other price, price, time; all six
                // must exist before the root is cast to RelativeLayout.
                val dividerView = view.findViewById<View>(R.id.divider_view)
                if (dividerView != null) {
                    missingId = R.id.icon_iv
                    val iconView = view.findViewById<ImageView>(R.id.icon_iv)
                    if (iconView != null) {
                        missingId = R.id.name_tv
                        val nameView = view.findViewById<TextView>(R.id.name_tv)
                        if (nameView != null) {
                            missingId = R.id.other_price_tv
                            val otherPriceView = view.findViewById<TextView>(R.id.other_price_tv)
                            if (otherPriceView != null) {
                                missingId = R.id.price_tv
                                val priceView = view.findViewById<TextView>(R.id.price_tv)
                                if (priceView != null) {
                                    missingId = R.id.time_tv
                                    val timeView = view.findViewById<TextView>(R.id.time_tv)
                                    if (timeView != null) {
                                        return PlaceholderViewHolder(
                                            ShipmentItemBinding(
                                                view as RelativeLayout,
                                                dividerView,
                                                iconView,
                                                nameView,
                                                otherPriceView,
                                                priceView,
                                                timeView
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * Divider and selection rows match neither branch and get no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShipServiceItemViewHolder) {
            val entity = getItem(position)
            // A null item skips the row and leaves its views as last bound.
            entity?.let { _ ->
                holder.binding.subtitleText.text = entity.serviceTypeSize
                holder.binding.titleText.text = entity.serviceTypeName
            }
        } else if (holder is PlaceholderViewHolder) {
            val entity = getItem(position)
            entity?.let { _ ->
                holder.binding.icon.setBackgroundColor(AppUtils.getColorRes(R.color.app_color_primary))
                holder.binding.titleText.text = entity.name
                holder.binding.subtitleText.text = entity.otherPrice
                holder.binding.statusText.text = entity.price
                holder.binding.timeText.text = entity.time

                // Unlike INVISIBLE, GONE also removes the divider's space.
                holder.binding.divider.visibility = if (entity.showDividerView) View.VISIBLE else View.GONE

                // A new lambda replaces the previous handler on each bind and captures this row's
                // entity.
                holder.binding.root.setOnClickListener({ listener?.onItemClick(entity) })
            }
        }
    }

    /**
     * Implemented by the host to receive the entity of a tapped service row.
     */
    interface ItemClickListener {
        fun onItemClick(entity: ShipServiceEntity)
    }
}
