/*
 * Starts the refund screen for a bill, passing the id under the key the activity reads, and yields
 * its result.
 */
package kz.velreno.ui.module.bills.refund

import io.reactivex.Single
import kz.velreno.util.bundleOf
import kz.velreno.appupdate.ActivityResultDispatcher.ActivityResult
import kz.velreno.navigation.BaseView

fun BaseView.launchRefundBillActivity(billId: Int): Single<ActivityResult> {
    return this.launchActivityForResult(RefundBillActivity::class.java, bundleOf("EXTRA_BILL_ID" to billId))
}
