/*
 * Records whether Google Pay is selected and holds an optional CardEntity; by default neither is
 * set.
 */
package app.shipment.state

import com.normebex.shopper.views.ship.state.CardEntity

data class PayTypeViewState (
    val isSelectedGooglePay: Boolean = false,
    val cardEntity: CardEntity? = null
)
