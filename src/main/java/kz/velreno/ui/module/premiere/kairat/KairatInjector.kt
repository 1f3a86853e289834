package kz.velreno.ui.module.premiere.kairat

import kz.velreno.di.component.ActivityComponent
import kz.velreno.ui.module.premiere.kairat.hall.KairatHallViewModel
import kz.velreno.ui.module.premiere.kairat.history.PremiereHistoryViewModel
import kz.velreno.ui.module.premiere.kairat.home.HomeViewModel
import kz.velreno.ui.module.premiere.kairat.payment.PaymentViewModel
import kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketsViewModel
import kz.velreno.ui.module.premiere.kairat.seatreservation.SeatReservationViewModel
import kz.velreno.ui.module.premiere.kairat.shows.ShowsPresenter
import kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsPresenter

/**
 * Dagger component for one KairatActivity, also returned as its ActivityComponent. The other
 * methods hand out the presenters and view models that Kairat screens return from createPresenter.
 */
interface KairatInjector : ActivityComponent {
    fun inject(activity: KairatActivity)
    fun hallViewModel(): KairatHallViewModel
    fun homeViewModel(): HomeViewModel
    fun paymentViewModel(): PaymentViewModel
    fun seasonTicketsViewModel(): SeasonTicketsViewModel
    fun seatReservationViewModel(): SeatReservationViewModel
    fun showsPresenter(): ShowsPresenter
    fun ticketDetailsPresenter(): TicketDetailsPresenter
    fun historyViewModel(): PremiereHistoryViewModel
}
