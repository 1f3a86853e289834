/*
 * Top-up card row that shows either the card or an add-card entry, and tells bindings when its
 * selection changes.
 */
package kz.velreno.ui.module.cards

import kz.velreno.R
import kz.velreno.data.entity.banking.Card
import kz.velreno.ui.widget.repeater.TypedItem

class TopupCardItem(private val topupCard: Card) : CardItem("TYPE_CARDS_CARD", topupCard), TypedItem {

    /**
     * A card with no id gets the add-card layout.
     */
    override fun getViewType(): Int =
        if (topupCard.id != null) R.layout.item_topup_card else R.layout.item_topup_add_card

    var isSelected: Boolean = false
        set(value) {
            field = value
            // Makes bound views re-read this item's properties.
            notifyChange()
        }

}
