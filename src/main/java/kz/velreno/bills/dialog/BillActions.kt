/*
 * Declares the bill operations a screen can call: server actions on one bill that return RxJava
 * Singles, loading a bill by id, starting a refund, and showing or dismissing a bill dialog.
 */
package kz.velreno.bills.dialog

import io.reactivex.Single
import kz.velreno.api.result.Result
import kz.velreno.data.entity.payment.Bill
import kz.velreno.timedialog.DialogBase
import kz.velreno.common.util.Optional

interface BillActions {
    fun cancelBill(billId: Int): Single<Result<Any>>
    fun rejectBill(billId: Int): Single<Result<Any>>
    fun showBillDialog(bill: Bill): DialogBase?
    fun payBill(bill: Bill, paymentUuid: String, withSms: Boolean): Single<Result<Any>>
    fun dismissDialog()
    fun showBillDialogById(billId: Int): Single<Result<DialogBase?>>
    fun fetchBill(id: Int): Single<Result<Bill>>
    fun launchRefundBill(billId: Int): Single<Optional<Result<Bill>?>>
}
