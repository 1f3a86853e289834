/*
 * Declares the Dagger component of the bus payment module, extending ActivityComponent. It hands
 * out one presenter or view model for each screen of the flow, and injects members into the
 * activity and the route list screen. BusPaymentActivity builds it through the generated builder
 * and calls injectActivity. Screens reach it through getBusInjector.
 */
package kz.velreno.ui.module.buspayment

import kz.velreno.di.component.ActivityComponent
import kz.velreno.ui.module.buspayment.history.BusTicketHistoryPresenter
import kz.velreno.ui.module.buspayment.buslocation.BusMapPresenter
import kz.velreno.ui.module.buspayment.location.details.BusLocationDetailsViewModel
import kz.velreno.ui.module.buspayment.main.BusPaymentIntroPresenter
import kz.velreno.ui.module.buspayment.search.BusSearchViewModel
import kz.velreno.ui.module.buspayment.routefavorites.BusRoutePresenter
import kz.velreno.ui.module.buspayment.routefavorites.RouteListFragment
import kz.velreno.ui.module.buspayment.stopdetails.BusStopDetailsViewModel
import kz.velreno.ui.module.buspayment.ticketcheck.TicketCheckPresenter
import kz.velreno.ui.module.buspayment.ticketinfo.TicketInfoPresenter
import kz.velreno.ui.module.buspayment.zone.BusPaymentFormViewModel

/**
 * Injector for bus payment module.
 */
interface BusPaymentInjector : ActivityComponent {



    /**
     * Returns the search component.
     */
    fun getSearchComponent(): BusSearchViewModel


    /**
     * Returns the ticket details component.
     */
    fun getTicketDetailsComponent(): TicketInfoPresenter

    /**
     * Injects activity.
     */
    fun injectActivity(activity: BusPaymentActivity)


    /**
     * Serves the payment form screen, which the activity opens as root when the launch intent
     * carried a fare.
     */
    fun getPaymentFormComponent(): BusPaymentFormViewModel

    fun getBusMapComponent(): BusMapPresenter

    fun getBusMenuComponent(): BusPaymentIntroPresenter


    /**
     * Get history component.
     */
    fun getHistoryComponent(): BusTicketHistoryPresenter

    /**
     * Serves the ticket check screen, which the activity opens as root when the intent held a
     * ticket and a QR code.
     */
    fun getTicketCheckComponent(): TicketCheckPresenter

    fun getLocationDetailsComponent(): BusLocationDetailsViewModel
    fun getStopDetailsComponent(): BusStopDetailsViewModel
    fun getRouteListComponent(): BusRoutePresenter


    /**
     * Unlike the getters above, this one fills the fragment's injected members instead of
     * returning an object.
     */
    fun injectRouteList(fragment: RouteListFragment)
}
