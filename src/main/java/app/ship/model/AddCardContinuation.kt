/*
 * Adds a payment card: when the token is non-null, it is wrapped in AddCardParams and sent to the
 * insight API of the tracking service, and a null token does nothing.
 */
package app.ship.model

import com.normebex.framework.http.params.shipping.AddCardParams
import app.net.observer.TrackingService

suspend fun ShipShareViewModel.addCard(cardToken: String?) {

    if (cardToken != null) {
        val remoteDataSource = settingsRepository.remoteDataSource
        var addCardParams = AddCardParams(cardToken)
        var networkResult =
            TrackingService.getInstance().getInsightApi().addPaymentCard(addCardParams)
        var data = networkResult.getData()
    }
}
