/*
 * Lists the twelve presenter and view model accessors that any Dagger component extending this
 * interface must provide. Dagger generates each getter, so every returned type must be
 * constructible within the component's graph, or compilation fails. Unless a type is scoped, each
 * call returns a new instance, so screens should keep what they fetch rather than calling again.
 */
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
 * presenters and view models from the activity's component. Each getter is named after the type
 * it returns.
 */
interface TicketonSubcomponents {

    /**
     * Events, places, event detail and payment use presenters; the other screens use view models.
     */
    fun getEventsPresenter(): EventsPresenter

    fun getPlacesPresenter(): PlacesPresenter

    fun getPremiereHistoryViewModel(): PremiereHistoryViewModel

    fun getEventDetailPresenter(): EventDetailPresenter

    fun getShowDetailViewModel(): ShowDetailViewModel

    fun getSeatReservationViewModel(): SeatReservationViewModel

    fun getSessionsTabViewModel(): SessionsTabViewModel

    fun getPaymentPresenter(): PaymentPresenter

    fun getTicketonHistoryDetailViewModel(): TicketonHistoryDetailViewModel

    fun getTicketonHomeViewModel(): TicketonHomeViewModel

    fun getSubmitReviewViewModel(): SubmitReviewViewModel

    /**
     * Review listing pairs with SubmitReviewViewModel above; both screens sit under
     * cinema_tickets_history in the graph.
     */
    fun getEventReviewsViewModel(): EventReviewsViewModel
}
