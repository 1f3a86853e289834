/*
 * Wraps an optional bank card as an observable list item for a repeater. Its type string chooses
 * the row layout, and the two companion factories build the two kinds: a card row, or a Masterpass
 * row with no card.
 */
package kz.velreno.ui.module.cards

import androidx.databinding.BaseObservable
import kz.velreno.R
import kz.velreno.data.entity.banking.Card
import kz.velreno.ui.widget.repeater.TypedItem

open class CardItem(private val type: String, val card: Card? = null, suffix: String? = null) : BaseObservable(), TypedItem {

    // Last four digits of the masked card number, computed on first access
    var maskedNumberSuffix: String? = null
        get() {
            // This local copy lets the compiler smart-cast card to non-null.
            val card = card
            if (field == null && card != null)
                // The last four characters are taken as length minus 4 up to length. For example,
                // a 16-character masked number gives substring(12, 16). Once set, the field is
                // non-null, so later reads return the cached value. With no card it stays null.
                field = card.maskedCardNumber.length.let { card.maskedCardNumber.substring(it - 4, it) }

            return field
        }
        private set

    companion object {

        @JvmStatic
        fun ofCard(card: Card?): CardItem = CardItem("TYPE_CARDS_CARD", card)
        @JvmStatic
        fun ofMasterpass(): CardItem = CardItem("TYPE_CARDS_MASTERPASS", null)

    }

    /**
     * Unlike TopupCardItem.isSelected, setting this does not call notifyChange.
     */
    var isChecked: Boolean = false

    /**
     * Any type other than the card type falls back to the Masterpass image layout.
     */
    override fun getViewType(): Int =
        when (type) {
            "TYPE_CARDS_CARD" -> R.layout.item_bank_card
            else -> R.layout.item_masterpass_image
        }

}
