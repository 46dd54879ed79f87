/*
 * Loads the customer id, the Stripe key and the cards one after another on the IO dispatcher, and
 * for each result that is neither null nor empty switches to the main thread to store a copy of
 * the current state with just that field replaced.
 */
package app.ship.model

import app.shipment.state.ShippingListViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the customer id, the Stripe key and the cards into [ShipConfigModel.shipConfigState].
 */
suspend fun initUspsConfig(shipConfigModel: ShipConfigModel) {
    withContext(Dispatchers.IO) {
        shipConfigModel.loadCustomerId().takeUnless{ it.isNullOrEmpty() }?.apply {
            withContext(Dispatchers.Main) {
            // The write happens on Main because LiveData.value may only be set there; a null
            // current state throws and stops the remaining steps.
            shipConfigModel.shipConfigState.value =
                shipConfigModel.shipConfigState.value?.copy(externalCustomerId = this@apply)
                    ?: throw NullPointerException("MutableLiveData<${ShippingListViewState::class.java}> not contain value.")
            }
        }

        // Stripe is set up with the key before the key is written to state.
        shipConfigModel.loadStripeKey().takeUnless { it.isNullOrEmpty() }?.also { stripeKey ->
            shipConfigModel.initStripe(stripeKey)

            withContext(Dispatchers.Main) {
            shipConfigModel.shipConfigState.value =
                shipConfigModel.shipConfigState.value?.copy(stripePublicKey = stripeKey)
                    ?: throw NullPointerException("MutableLiveData<${ShippingListViewState::class.java}> not contain value.")
            }
        }

        shipConfigModel.loadCards().takeUnless { it.isNullOrEmpty() }?.apply {
            withContext(Dispatchers.Main) {
            shipConfigModel.shipConfigState.value =
                shipConfigModel.shipConfigState.value?.copy(cardList = this@apply)
                    ?: throw NullPointerException("MutableLiveData<${ShippingListViewState::class.java}> not contain value.")
            }
        }
    }
}
