/*
 * Links the bus payment form layout to its view model, which it obtains from the bus injector's
 * payment form component.
 */
package kz.velreno.ui.module.buspayment.zone

import kz.velreno.R
import kz.velreno.binding.AbstractBusPaymentBinding
import kz.velreno.ui.module.buspayment.BaseBusPaymentFragment

class BusPaymentFormFragment :
    BaseBusPaymentFragment<AbstractBusPaymentBinding, BusPaymentFormViewModel>() {

    override val layoutId = R.layout.view_bus_payment_form

    override fun createPresenter(): BusPaymentFormViewModel =
        getBusInjector().getPaymentFormComponent()
}
