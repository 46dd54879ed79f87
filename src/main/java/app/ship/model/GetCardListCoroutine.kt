/*
 * Fetches the card list from the view model's shipRepository and returns it unchanged, including
 * null.
 */
package app.ship.model

import com.normebex.shopper.views.ship.state.CardEntity

class GetCardListCoroutine(private val viewModel: ShipShareViewModel){
    suspend fun run(): List<CardEntity>? {
        return viewModel.shipRepository.getCardList()
    }
}
