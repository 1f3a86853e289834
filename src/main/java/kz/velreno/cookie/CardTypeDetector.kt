/*
 * Maps a card number to a CardType by testing its leading digits against each brand's prefix
 * ranges in a fixed order, and the first rule that matches wins.
 */
package kz.velreno.cookie

import kz.velreno.ui.module.cards.CardType

/**
 * Tells a card's brand from the leading digits of its (masked) number, e.g. "440043******1234".
 */
object CardTypeDetector {

    @JvmStatic
    fun detect(cardNumber: String?): CardType {
        // Only the leading run of digits counts, so "440043******1234" is read as 440043. Null
        // gives UNKNOWN, and an empty or non-digit start falls through every rule to UNKNOWN.
        val digits = cardNumber?.takeWhile { it.isDigit() } ?: return CardType.UNKNOWN
        // This gives -1 when there are too few digits, a value no range below contains.
        fun prefix(length: Int): Int = if (digits.length >= length) digits.substring(0, length).toInt() else -1

        return when {
            digits.startsWith("4") -> CardType.VISA
            prefix(2) in 51..55 || prefix(4) in 2221..2720 -> CardType.MASTER_CARD
            prefix(2) == 34 || prefix(2) == 37 -> CardType.AMERICAN_EXPRESS
            prefix(3) in 300..305 || prefix(2) == 36 || prefix(2) == 38 || prefix(2) == 39 -> CardType.DINERS_CLUB
            prefix(4) == 6011 || prefix(3) in 644..649 || prefix(2) == 65 -> CardType.DISCOVER
            prefix(4) in 3528..3589 -> CardType.JCB
            prefix(2) == 62 -> CardType.UNION_PAY
            // Order matters here. Prefixes 62, 65 and 6011 are taken above, so only other numbers
            // starting with 6, such as 6304, reach this rule.
            prefix(2) == 50 || prefix(2) in 56..58 || digits.startsWith("6") -> CardType.MAESTRO
            else -> CardType.UNKNOWN
        }
    }
}
