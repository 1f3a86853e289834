/*
 * Refund body pairing a full-refund flag with a newAmount in Money.
 */
package kz.velreno.data.api.request

import kz.velreno.data.entity.core.Money

data class RefundRequest(
    val fullRefund: Boolean,
    val newAmount: Money
)
