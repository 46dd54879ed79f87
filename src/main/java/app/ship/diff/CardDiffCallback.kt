/*
 * Compares CardEntity rows for DiffUtil, pairing old and new cards by paymentMethodId and
 * rebinding a paired card only when equals reports a difference.
 */
package app.ship.diff

import androidx.recyclerview.widget.DiffUtil
import com.normebex.shopper.views.ship.state.CardEntity

class CardDiffCallback : DiffUtil.ItemCallback<CardEntity>() {
    override fun areContentsTheSame(oldItem: CardEntity, newItem: CardEntity): Boolean {
        return oldItem.equals(newItem)
    }
    override fun areItemsTheSame(oldItem: CardEntity, newItem: CardEntity): Boolean {
        return oldItem.paymentMethodId == newItem.paymentMethodId
    }
}
