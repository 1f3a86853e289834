/*
 * Base class for the gas-payment screens. It gives subclasses the injector held by the host
 * GasPaymentActivity, so these screens only work inside that activity.
 */
package kz.velreno.ui.module.gaspayment.view

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.gaspayment.GasPaymentActivity
import kz.velreno.ui.module.gaspayment.GasPaymentInjector

abstract class GasPaymentBaseScreen<B : ViewDataBinding, V : BasePresenter<*>> : BaseController<B, V>() {

    /**
     * The cast throws if the controller is not attached to a GasPaymentActivity, so only read this
     * while attached.
     */
    protected val gasPaymentInjector: GasPaymentInjector
        get() = (activity as GasPaymentActivity).injector

}
