/*
 * Pairs a premiere seat with its chosen price type; priceInfo is null until a price type is set.
 */
package kz.velreno.domain.payment.details

import kz.velreno.data.entity.premiere.PremierePriceType
import kz.velreno.data.entity.premiere.PremiereSeat

class SeatUiModel(val seat: PremiereSeat) {
    var priceType: PremierePriceType? = null
    val priceInfo: String?
        get() = priceType?.priceInfo
}
