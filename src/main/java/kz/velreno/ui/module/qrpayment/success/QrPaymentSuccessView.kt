/*
 * Fragment for the QR payment success screen: it uses the view_qr_payment_success layout and takes
 * its view model from the injector.
 */
package kz.velreno.ui.module.qrpayment.success

import kz.velreno.R
import kz.velreno.binding.QrPaymentBinding
import kz.velreno.ui.module.qrpayment.base.QrPaymentBaseFragment

class QrPaymentSuccessView : QrPaymentBaseFragment<QrPaymentBinding,
    QrPaymentSuccessViewModel>() {

    override val layoutId: Int = R.layout.view_qr_payment_success

    override fun createPresenter(): QrPaymentSuccessViewModel =
        injector.successViewModel

}
