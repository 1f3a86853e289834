package kz.velreno.ui.module.premiere.ticketon

import kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter
import kz.velreno.ui.module.premiere.ticketon.detail.EventsPresenter
import kz.velreno.ui.module.premiere.ticketon.history.PremiereHistoryViewModel
import kz.velreno.ui.module.premiere.ticketon.history.TicketonHistoryDetailViewModel
import kz.velreno.ui.module.premiere.ticketon.home.TicketonHomeViewModel
import kz.velreno.ui.module.premiere.ticketon.payment.PaymentPresenter
import kz.velreno.ui.module.premiere.ticketon.places.PlacesPresenter
import kz.velreno.ui.module.premiere.ticketon.review.EventReviewsViewModel
import kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewViewModel
import kz.velreno.ui.module.premiere.ticketon.seatreservation.SeatReservationViewModel
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel
import kz.velreno.ui.module.premiere.ticketon.sessions.ShowDetailViewModel

/**
 * These accessors are exposed through TicketonInjector, so screens in this module obtain their
 * presenters and view models from the activity's component. Getter names do not always match the
 * returned type: getSessionsComponent returns ShowDetailViewModel, and getSessionsListComponent
 * returns SessionsTabViewModel.
 */
interface TicketonSubcomponents {

    fun getEventsComponent(): EventsPresenter

    fun getPlacesComponent(): PlacesPresenter

    fun getTicketHistoryComponent(): PremiereHistoryViewModel

    fun getEventDetailsComponent(): EventDetailPresenter

    fun getSessionsComponent(): ShowDetailViewModel

    fun getSeatReservationComponent(): SeatReservationViewModel

    fun getSessionsListComponent(): SessionsTabViewModel

    fun getPaymentComponent(): PaymentPresenter

    fun getTicketDetailsComponent(): TicketonHistoryDetailViewModel

    fun getHomeComponent(): TicketonHomeViewModel

    fun getReviewSubmitComponent(): SubmitReviewViewModel

    fun getReviewsComponent(): EventReviewsViewModel
}
