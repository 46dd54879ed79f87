package app.ship.state

import com.normebex.shopper.views.ship.state.CardEntity

/** The account's cards as the add-card page puts a new card in front of them. */
class PaymentCardState(@JvmField var cards: List<CardEntity>? = null)
