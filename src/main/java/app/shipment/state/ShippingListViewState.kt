/*
 * Tracks a LoadingState starting at DEFAULT, plus a customer id, a Stripe public key and a card
 * list, all null until set.
 */
package app.shipment.state

import com.normebex.shopper.views.ship.state.CardEntity

data class ShippingListViewState (
    val loadingState: LoadingState = LoadingState.DEFAULT,
    val externalCustomerId: String? = null,
    val stripePublicKey: String? = null,
    val cardList: List<CardEntity>? = null
    )
