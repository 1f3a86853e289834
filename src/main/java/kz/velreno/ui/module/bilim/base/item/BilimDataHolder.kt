/*
 * Immutable bundle of optional bilim entities and an amount, where every field defaults to null
 * and a caller can set any subset by name.
 */
package kz.velreno.ui.module.bilim.base.item

import kz.velreno.data.entity.bilim.BilimIncomingBillItem
import kz.velreno.data.entity.bilim.BilimPaymentHistoryItem
import kz.velreno.data.entity.bilim.BilimProvider
import kz.velreno.data.entity.bilim.BilimSubscription
import kz.velreno.data.entity.core.Money

data class BilimDataHolder(
    val provider: BilimProvider? = null,
    val subscription: BilimSubscription? = null,
    val payment: BilimPaymentHistoryItem? = null,
    val incomingBill: BilimIncomingBillItem? = null,
    val paymentAmount: Money? = null
)
