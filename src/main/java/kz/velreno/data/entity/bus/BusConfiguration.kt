/*
 * Feature flags read from extraId: 17 enables bus search and promo, 16 enables the map and Astana
 * ticket info, and any other value disables all.
 */
package kz.velreno.data.entity.bus

data class BusConfiguration constructor(val extraId: Int) {

    val showBusSearchItem: Boolean
        get() = extraId == 17

    val showBusMap: Boolean
        get() = extraId == 16

    val showTicketInfoAstana: Boolean
        get() = extraId == 16

    val showPromoOnPage: Boolean
        get() = extraId == 17
}
