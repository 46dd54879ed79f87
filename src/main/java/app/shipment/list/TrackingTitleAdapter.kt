/*
 * Shows section header rows in a RecyclerView, one label per TrackingTitleEntity, with list
 * updates compared through the entity's diffCallback wrapped by
 * ShipmentHelper.newBackgroundLoader. onCreateViewHolder builds a TitleViewHolder around the
 * inflated label, and onBindViewHolder maps the entity's typeStr to a localized string written
 * into that label.
 */
package app.shipment.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.log.Logger
import app.ui.binding.LabelBinding
import com.normebex.NormeBex.R

class TrackingTitleAdapter :
    ListAdapter<TrackingTitleEntity, RecyclerView.ViewHolder>(ShipmentHelper.newBackgroundLoader(TrackingTitleEntity.diffCallback)) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemEntity = getItem(position) ?: return
        // Only the five listed keys map to a string resource; any other typeStr is logged as an
        // error and the label is set to an empty string instead of failing.
        val title = when (itemEntity.typeStr) {
            "current" -> AppUtils.getStringRes(R.string.shipment_list_item_current_title)
            "past" -> AppUtils.getStringRes(R.string.shipment_list_item_past_title)
            "shipping" -> AppUtils.getStringRes(R.string.text_tracking_list_tab_shipping)
            "ready_to_ship" -> AppUtils.getStringRes(R.string.text_tracking_list_tab_to_be_shipped)
            "delivered" -> AppUtils.getStringRes(R.string.text_tracking_list_tab_delivered)
            else -> {
                Logger.logError("getItemTitleText itemEntity.typeStr invalid: $itemEntity.typeStr")
                ""
            }
        }
        // The cast holds because onCreateViewHolder creates only TitleViewHolder instances,
        // whatever the view type.
        val titleViewHolder = holder as TitleViewHolder
        titleViewHolder.binding.labelTv.text = title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_tracking_list_title_item, parent, false)
            .let {
                // A layout lacking the label view throws at creation, naming the missing resource
                // in the message; the root view must be a LinearLayout for the binding cast below.
                val labelTv = it.findViewById<TextView>(R.id.shipment_list_type_name_tv)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                            .plus(it.resources.getResourceName(R.id.shipment_list_type_name_tv))
                    )
                TitleViewHolder(LabelBinding(it as LinearLayout, labelTv))
            }
    }

    class TitleViewHolder(
        val binding: LabelBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
