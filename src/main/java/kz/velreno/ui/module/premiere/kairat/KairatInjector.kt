package kz.velreno.ui.module.premiere.kairat

import kz.velreno.di.component.AppComponent
import kz.velreno.ui.module.premiere.kairat.hall.KairatHallViewModel
import kz.velreno.ui.module.premiere.kairat.history.PremiereHistoryViewModel
import kz.velreno.ui.module.premiere.kairat.home.HomeViewModel
import kz.velreno.ui.module.premiere.kairat.payment.PaymentViewModel
import kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketsViewModel
import kz.velreno.ui.module.premiere.kairat.seatreservation.SeatReservationViewModel
import kz.velreno.ui.module.premiere.kairat.shows.ShowsPresenter
import kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsPresenter

/**
 * Dagger component for one KairatActivity, also returned as its AppComponent. The *Subcomponent
 * methods hand out the presenters and view models that Kairat screens return from createPresenter.
 */
interface KairatInjector : AppComponent {
    fun inject(activity: KairatActivity)
    fun hallSubcomponent(): KairatHallViewModel
    fun homeSubcomponent(): HomeViewModel
    fun paymentSubcomponent(): PaymentViewModel
    fun seasonTicketsSubcomponent(): SeasonTicketsViewModel
    fun seatReservationSubcomponent(): SeatReservationViewModel
    fun showsSubcomponent(): ShowsPresenter
    fun ticketDetailsSubcomponent(): TicketDetailsPresenter
    fun ticketHistorySubcomponent(): PremiereHistoryViewModel
}
