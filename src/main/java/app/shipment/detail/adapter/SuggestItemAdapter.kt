/*
 * Shows courier suggestions in a RecyclerView, with entries of type 1 drawn as a header row
 * showing a count and all other entries drawn as courier rows. getItemViewType passes each
 * entity's type to onCreateViewHolder, which picks the layout and holder class. onBindViewHolder
 * then fills the views by checking which holder class it received. submitList always passes a
 * newly built list to ListAdapter.
 */
package app.shipment.detail.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity.util.ShipmentHelper
import app.activity.util.ShipmentHelper.displayImage
import app.activity.util.ShipmentHelper.setVisibleOrGone
import app.core2.AppUtils
import app.tracking.diff.CheckPointDiffCallback
import app.tracking.holder.FooterViewHolder
import app.tracking.holder.ItemViewHolder
import com.normebex.NormeBex.R
import com.normebex.NormeBex.databinding.LayoutSuggestListContentItemBinding
import com.normebex.NormeBex.databinding.LayoutSuggestListHeaderItemBinding

/**
 * An adapter for courier suggestions bottom sheet view.
 */
class SuggestItemAdapter(val listener: SuggestItemListener?) : ListAdapter<SuggestItemEntity, RecyclerView.ViewHolder>(
        ShipmentHelper.newBackgroundLoader<SuggestItemEntity>(CheckPointDiffCallback())) {

    override fun getItemViewType(position: Int): Int {
        // The entity's own type field is the view type, so only the value 1 produces a header row
        // and any other value produces a courier row.
        return getItem(position).type
    }

    override fun submitList(list: List<SuggestItemEntity>?) {
        // A new ArrayList is built on every call, so a null or empty input becomes an empty list.
        // The list handed on is never the caller's instance, so resubmitting the same list after
        // changing it still gets compared against the current contents.
        val submitList: MutableList<SuggestItemEntity> = ArrayList() // must has
        if (list?.isNotEmpty()==true) {
            submitList.addAll(list)
        }
        // No commit callback is needed, so null is passed.
        super.submitList(submitList, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header rows use the header binding wrapped in FooterViewHolder; every other view type
        // uses the content binding in ItemViewHolder.
        return if (viewType == 1) {
            val binding: LayoutSuggestListHeaderItemBinding = LayoutSuggestListHeaderItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false
            )
            FooterViewHolder(binding)
        } else {
            val binding: LayoutSuggestListContentItemBinding = LayoutSuggestListContentItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FooterViewHolder -> {
                val suggestTitleEntity: SuggestItemTitleEntity? = getItem(position).suggestItemTitleEntity
                // A count of exactly 1 uses the singular title. Any other count, for example 3, is
                // formatted into the list title. If the title entity is null the comparison is
                // false and null is passed as the format argument.
                holder.binding.titleTv.text = if (suggestTitleEntity?.suggestItemSize == 1){
                    AppUtils.getStringRes(R.string.layout_suggest_single_title_text)
                }else{
                    AppUtils.getStringFormatted(R.string.layout_suggest_list_title_text,suggestTitleEntity?.suggestItemSize)
                }
            }
            is ItemViewHolder -> {

                val suggestItemEntity: SuggestItemEntity = getItem(position)

                // The logo is loaded with the default courier icon as placeholder, then hidden
                // when the URL is null or empty, because TextUtils.isEmpty treats null as empty.
                displayImage(holder.binding.courierLogoImg, suggestItemEntity.courierLogoUrl,
                        ShipmentHelper.getPlaceholderOptions(R.drawable.shipment_list_courier_default_ic))
                setVisibleOrGone(holder.binding.courierLogoImg, !TextUtils.isEmpty(suggestItemEntity.courierLogoUrl))
                holder.binding.courierNameTv.text = suggestItemEntity.courierName
                setVisibleOrGone(holder.binding.courierNameTv, !TextUtils.isEmpty(suggestItemEntity.courierName))
                holder.binding.messageTv.text = suggestItemEntity.checkingPointMessage
                setVisibleOrGone(holder.binding.messageTv, !TextUtils.isEmpty(suggestItemEntity.checkingPointMessage))
                // A new listener is built on each bind, so a recycled holder's click refers to the
                // entity now at this position.
                holder.binding.viewTv.setOnClickListener(
                        SuggestSheetClickListener(this,suggestItemEntity))
                holder.binding.locationTv.text = suggestItemEntity.checkingPointLocation
                setVisibleOrGone(holder.binding.locationTv, !TextUtils.isEmpty(
                        suggestItemEntity.checkingPointLocation))
                // Visibility is decided from the raw time string, not from the formatted result.
                holder.binding.timeTv.text = ShipmentHelper.formatDeliveryTime(
                        suggestItemEntity.checkingPointTimeISO8086Str)
                setVisibleOrGone(holder.binding.timeTv, !TextUtils.isEmpty(
                        suggestItemEntity.checkingPointTimeISO8086Str))

                // The status icon resource comes from trackingStatus. The image is set even if the
                // drawable is null, and statusImg never has its visibility changed.
                val drawable: Drawable? = AppUtils.getDrawableRes(
                        ShipmentHelper.getTrackingStatusIcon(suggestItemEntity.trackingStatus))

                holder.binding.statusImg.setImageDrawable(drawable)
            }
        }
    }

    /**
     * The interface declares no members; the adapter only stores the instance it is given.
     */
    interface SuggestItemListener
}
