package app.tracking.holder

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.TrackingInfoBinding

/**
 * Holds the tracking-info row binding for the adapter to fill.
 */
class ItemViewHolder(val binding: TrackingInfoBinding) :
    RecyclerView.ViewHolder(binding.root)
