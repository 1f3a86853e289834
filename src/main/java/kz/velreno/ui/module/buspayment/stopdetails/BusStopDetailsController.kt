/*
 * Shows the stop details panel inside an IntroMapFragment. On presenter creation it forwards each
 * stop selected in the parent to BusStopDetailsViewModel.setStop and gives the view model a
 * reference back, so it can clear the route selection.
 */
package kz.velreno.ui.module.buspayment.stopdetails

import android.view.View
import kz.velreno.R
import kz.velreno.common.extensions.onFieldChanged
import kz.velreno.binding.ViewBusPaymentBusStopDetailsBinding
import kz.velreno.ui.module.buspayment.BaseBusPaymentFragment
import kz.velreno.ui.module.buspayment.buslocation.BusMapView
import kz.velreno.ui.module.buspayment.buslocation.IntroMapFragment

class BusStopDetailsController : BaseBusPaymentFragment<ViewBusPaymentBusStopDetailsBinding, BusStopDetailsViewModel>(), BusMapView {

    override val layoutId: Int
        get() = R.layout.view_bus_payment_bus_stop_details

    override val mapView: View?
        get() = getBinding()?.routeContainer

    override fun createPresenter(): BusStopDetailsViewModel {
        // Needs this controller to sit inside a IntroMapFragment whose presenter
        // already exists. Otherwise the cast or the !! throws.
        val parentViewModel = (parentController as IntroMapFragment).getPresenter()!!
        // The safe call drops any stop delivered while no presenter is available.
        parentViewModel.selectedStopLiveData.onFieldChanged { newStop ->
            getPresenter()?.setStop(newStop)
        }
        return getBusInjector().getStopDetailsComponent().apply {
            // Must be set before a stop arrives, because the view model's stop listener calls
            // collapseRouteSelection through this lateinit field.
            controller = this@BusStopDetailsController
        }
    }

    fun collapseRouteSelection() {
        val binding = getBinding() ?: return

        binding.routeSelection?.clearSelection()
    }
}
