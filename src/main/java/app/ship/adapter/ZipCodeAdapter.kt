/*
 * Shows zip-code search results as city-name and code rows. For entities whose viewType is 12, it
 * shows a full-size empty-state message instead. onCreateViewHolder picks the layout from the
 * viewType that getItemViewType copies from each entity, and checks the result row's two text
 * views. onBindViewHolder fills the row and attaches a click handler built from the entity and
 * this adapter.
 */
package app.ship.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppUtils
import app.ui.binding.ShipEmptyViewBinding
import app.ui.binding.TitledRowBinding
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.repository.entity.SearchZipCodeEntity

class ZipCodeAdapter(diffCallback: DiffUtil.ItemCallback<SearchZipCodeEntity>) :
    ListAdapter<SearchZipCodeEntity, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Not read inside this class; it stays reachable through the adapter handed to each row's
     * click handler.
     */
    var listener: ZipCodeSelectListener? = null

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 12 selects the empty view; every other viewType gets a result row.
        if (viewType == 12) {
            return ItemViewHolder(
                ShipEmptyViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_search_zip_code_item, parent, false)
        // id of the first required view that the layout lacks
        var missingId = R.id.city_name_tv
        val cityNameView = view.findViewById<TextView>(R.id.city_name_tv)
        if (cityNameView != null) {
            missingId = R.id.code_tv
            val codeView = view.findViewById<TextView>(R.id.code_tv)
            if (codeView != null) {
                return ZipCodeViewHolder(
                    TitledRowBinding(view as RelativeLayout, cityNameView, codeView)
                )
            }
        }
        // Thrown when city_name_tv or code_tv is missing, naming the first one absent.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item leaves the holder as last bound.
        val entity = getItem(position) ?: return
        when (holder) {
            is ZipCodeViewHolder -> {
                holder.binding.subtitleTv.text = entity.zipCode
                holder.binding.titleTv.text = entity.cityName
                // The click handler gets this row's entity and the adapter, rather than the
                // listener value.
                holder.binding.root.setOnClickListener(
                    ZipCodeClickListener(
                        entity,
                        this
                    )
                )
            }
            is ItemViewHolder -> {
                holder.binding.emptyText.text =
                    AppUtils.getStringRes(R.string.add_tracking_recommended_courier_empty_text)
                // New MATCH_PARENT params replace the container's own, so the empty view fills its
                // parent; the params object assigned is a RelativeLayout.LayoutParams.
                val layoutParams: ViewGroup.LayoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )

                holder.binding.emptyContainer.layoutParams = layoutParams
                holder.binding.emptyContainer.setBackgroundColor(AppUtils.getColorRes(R.color.white))
            }
        }
    }

    /**
     * Receives the SearchZipCodeEntity of a chosen result row.
     */
    interface ZipCodeSelectListener {
        fun onZipCodeSelected(entity: SearchZipCodeEntity)
    }
}
