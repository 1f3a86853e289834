/*
 * Builds the explicit intent that starts QrPaymentActivity, using the same extra keys that its
 * readExtras looks up.
 */
package kz.velreno.ui.module.qrpayment

import android.content.Intent
import kz.velreno.data.entity.branch.BranchPayment
import kz.velreno.navigation.BaseView

fun BaseView.getQrPaymentActivityIntent(
    branchPayment: BranchPayment,
    qrCode: String
): Intent {
    val intent = Intent(getActivity(), QrPaymentActivity::class.java)
    intent.putExtra("EXTRA_BRANCH_PAYMENT", branchPayment)
    intent.putExtra("EXTRA_QR_CODE", qrCode)
    return intent
}
