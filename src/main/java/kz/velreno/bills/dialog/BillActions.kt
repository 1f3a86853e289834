package kz.velreno.bills.dialog

import j.c.s
import kz.velreno.api.result.Result
import kz.velreno.data.entity.payment.Bill
import kz.velreno.timedialog.DialogBase
import kz.velreno.util.Optional

/**
 * Bill actions and dialogs for one screen.
 */
interface BillActions {
    fun cancelBill(billId: Int): s<Result<Any>>
    fun rejectBill(billId: Int): s<Result<Any>>
    /**
     * Returns null when no dialog was shown.
     */
    fun showBillDialog(bill: Bill): DialogBase?
    fun payBill(bill: Bill, paymentUuid: String, withSms: Boolean): s<Result<Any>>
    fun dismissDialog()
    fun showBillDialogById(billId: Int): s<Result<DialogBase?>>
    fun fetchBill(id: Int): s<Result<Bill>>
    /**
     * Gives an empty Optional when there is no reloaded bill to report.
     */
    fun launchRefundBill(billId: Int): s<Optional<Result<Bill>>>
}
