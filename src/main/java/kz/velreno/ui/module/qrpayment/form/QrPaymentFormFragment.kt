/*
 * Binds the view_qr_payment_form layout and takes its presenter from the shared injector instead
 * of creating one.
 */
package kz.velreno.ui.module.qrpayment.form

import kz.velreno.R
import kz.velreno.binding.QrPaymentBinding
import kz.velreno.ui.module.qrpayment.base.QrPaymentBaseFragment

class QrPaymentFormFragment : QrPaymentBaseFragment<QrPaymentBinding, QrPaymentFormPresenter>() {

    override val layoutId: Int = R.layout.view_qr_payment_form

    override fun createPresenter(): QrPaymentFormPresenter = injector.formPresenter
}
