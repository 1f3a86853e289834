/*
 * Forwards a bound Bill, possibly null, to BillStatus.setBill, where null clears the label and
 * icon.
 */
@file:JvmName("BillStatusBindingKt")

package kz.velreno.ui.widget.billstatus

import kz.velreno.data.entity.payment.Bill

fun bindBill(billStatus: BillStatus, bill: Bill?) {
    billStatus.setBill(bill)
}
