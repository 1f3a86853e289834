/*
 * Describes a parking subscription by its duration and cost; promo, expiry date and vehicle number
 * default to null.
 */
package kz.velreno.data.entity.parking

import kz.velreno.data.entity.core.Money

data class ParkingSubscription(
    val duration: String,
    val cost: Money,
    val promo: String? = null,
    val expireDate: String? = null,
    val vehicleRegNumber: String? = null
)
