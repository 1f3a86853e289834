package kz.velreno.ui.module.bills.refund

import io.reactivex.Single
import kz.velreno.util.bundleOf
import kz.velreno.appupdate.ActivityResult
import kz.velreno.navigation.BaseView

/**
 * The extra key must match the one RefundBillActivity reads, or the screen finishes immediately.
 */
fun BaseView.launchRefundBillActivity(billId: Int): Single<ActivityResult> {
    return this.launchForResult(RefundBillActivity::class.java, bundleOf("EXTRA_BILL_ID" to billId))
}
