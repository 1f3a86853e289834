/*
 * Hosts the bus search screen with the view_bus_payment_search layout, closes the keyboard on
 * touches to its root layout, and takes its view model from the bus injector.
 */
package kz.velreno.ui.module.buspayment.search

import android.os.Bundle
import android.view.View

import kz.velreno.R
import kz.velreno.binding.ViewBusPaymentSearchBinding
import kz.velreno.ui.base.util.closeKeyboardOnTouch
import kz.velreno.ui.module.buspayment.BaseBusPaymentFragment

class BusSearchFragment :
    BaseBusPaymentFragment<ViewBusPaymentSearchBinding, BusSearchViewModel>() {
    override val layoutId: Int = R.layout.view_bus_payment_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBinding() may return null, and in that case no keyboard-closing touch handler is
        // attached.
        getBinding()?.rootLayout?.closeKeyboardOnTouch()
    }

    /**
     * The view model comes from getBusInjector() instead of being built here.
     */
    override fun createPresenter(): BusSearchViewModel = getBusInjector().getSearchComponent()
}
