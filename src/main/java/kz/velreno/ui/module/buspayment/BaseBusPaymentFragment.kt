/*
 * Base for bus payment screens; getBusInjector casts the host activity to BusPaymentActivity, so
 * these screens must be hosted there.
 */
package kz.velreno.ui.module.buspayment

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter

abstract class BaseBusPaymentFragment<B : ViewDataBinding, V : BasePresenter<*>> :
    BaseController<B, V>() {

    fun getBusInjector(): BusPaymentInjector {
        return (activity as BusPaymentActivity).getInjector()
    }
}
