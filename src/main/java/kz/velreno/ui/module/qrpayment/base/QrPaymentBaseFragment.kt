/*
 * Lets QR payment controllers reach the host activity's injector; the cast requires
 * QrPaymentActivity as host, and its injector must already be built.
 */
package kz.velreno.ui.module.qrpayment.base

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.qrpayment.QrPaymentActivity
import kz.velreno.ui.module.qrpayment.QrPaymentInjector

abstract class QrPaymentBaseFragment<B : ViewDataBinding, P : BasePresenter<*>> : BaseController<B, P>() {

    protected val injector: QrPaymentInjector get() = (activity as QrPaymentActivity).injector
}
