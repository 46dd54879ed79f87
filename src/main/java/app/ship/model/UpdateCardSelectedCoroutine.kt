/*
 * Marks only the repository cards equal to the given card (by ==) as selected and clears every
 * other; a null or empty list is left as is.
 */
package app.ship.model

import com.normebex.shopper.views.ship.state.CardEntity

/**
 * 仅将与 cardEntity 相同的卡标记为选中
 */
fun updateCardSelectedCoroutine(viewModel: ShipShareViewModel, cardEntity: CardEntity) {
  val repository = viewModel.shipRepository
  val cardList = repository.cardList
  if (cardList.isNullOrEmpty()) {
    return
  }

  for (card in cardList) {
    card.isSelected = card == cardEntity
  }
}
