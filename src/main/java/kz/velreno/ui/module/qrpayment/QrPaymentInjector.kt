package kz.velreno.ui.module.qrpayment

import kz.velreno.di.component.ActivityComponent
import kz.velreno.ui.module.qrpayment.form.QrPaymentFormPresenter
import kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessViewModel

/**
 * This is the screen's component, which the activity returns as its ActivityComponent. Controllers pull
 * their presenters from it.
 */
interface QrPaymentInjector : ActivityComponent {

    val formPresenter: QrPaymentFormPresenter

    val successViewModel: QrPaymentSuccessViewModel

    fun inject(activity: QrPaymentActivity)
}
