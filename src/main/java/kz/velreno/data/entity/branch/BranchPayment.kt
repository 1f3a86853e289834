/*
 * Branch subclass holding an order id, an optional Money amount, whether that amount may be
 * changed, and a service fee percentage.
 */
package kz.velreno.data.entity.branch

import kz.velreno.data.entity.core.Money

class BranchPayment(
    id: Int,
    name: String?,
    address: String?,
    comment: String?,
    workingHours: String?,
    phone: String?,
    status: Int,
    val orderId: Int,
    val amount: Money?,
    val canChangeAmount: Boolean,
    val serviceFeePercent: Float
) : Branch(
    id = id,
    name = name,
    statusId = status,
    address = address
)
