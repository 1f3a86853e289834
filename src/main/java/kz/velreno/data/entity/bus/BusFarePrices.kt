/*
 * Shared non-null price contract implemented by BusFare and BusArrivalZone.
 */
package kz.velreno.data.entity.bus

import kz.velreno.data.entity.core.Money

interface BusFarePrices {
    val adultPrice: Money
    val childPrice: Money
    val preferentialPrice: Money
}
