/*
 * Assigns a card item, possibly null, to a CardNumber's cardUiModel.
 */
package kz.velreno.ui.widget

import kz.velreno.ui.module.cards.CardItem

fun setCardUiModel(cardNumber: CardNumber, cardUiModel: CardItem?) {
    cardNumber.cardUiModel = cardUiModel
}
