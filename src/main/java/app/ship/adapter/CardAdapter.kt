/*
 * Shows a list of saved payment cards in a RecyclerView and diffs list updates through the
 * supplied DiffUtil callback. onCreateViewHolder inflates the card row and wraps its brand icon,
 * last-four text and check icon in an ImageTextBinding held by a CardItemViewHolder.
 * onBindViewHolder then fills those views from the CardEntity at that position. It also attaches a
 * click handler that passes the holder's live adapter position to PositionClickListener.
 */
package app.ship.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ImageView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppUtils
import app.ui.binding.ImageTextBinding
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.state.CardEntity
import com.stripe.android.model.CardBrand

class CardAdapter(diffCallback: DiffUtil.ItemCallback<CardEntity>) : ListAdapter<CardEntity, RecyclerView.ViewHolder>(diffCallback) {

    var cardSelectionListener: PositionListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardItemViewHolder = holder as CardItemViewHolder
        getItem(position)?.let {
            with(cardItemViewHolder.binding) {
                // Google Pay entries show last4 unchanged, while other cards get a mask prefix;
                // for example, last4 "4242" becomes "**** 4242".
                titleView.text = if(it.isGooglePayType) { it.last4 } else { "**** ${it.last4}" }
                val type = CardBrand.fromCode(it.brand)
                if (it.isGooglePayType) {
                    leftIcon.setImageDrawable(AppUtils.getDrawableRes(com.normebex.NormeBex.R.drawable.google_pay_ic))
                } else {
                    leftIcon.setImageResource(type.icon)
                }
                // The check icon's selected state is set on every bind with an item, so a recycled
                // row takes the new card's flag and not the previous one's.
                rightIcon.isSelected = it.isSelected
            }
        }
        // The listener reads the holder's current position at click time. It is set even when the item is null.
        cardItemViewHolder.binding.root.setOnClickListener { v ->
            val currentPosition = cardItemViewHolder.adapterPosition
            // NO_POSITION means the holder is no longer bound to a valid adapter position, so the
            // tap is dropped.
            if (currentPosition != RecyclerView.NO_POSITION) {
                PositionClickListener(this@CardAdapter, currentPosition).onClick(v)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_ship_card_item, parent, false)
        // The inflated root must be a RelativeLayout and all three ids must resolve, otherwise the
        // cast or the !! throws while the row is being created.
        return CardItemViewHolder(ImageTextBinding(view as RelativeLayout, view.findViewById<ImageView>(R.id.card_brand_iv)!!,
                view.findViewById<TextView>(R.id.card_last4_tv)!!, view.findViewById<ImageView>(R.id.check_iv)!!))
    }
}
