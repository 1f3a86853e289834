/*
 * Declares the Kairat navigation graph under R.id.kairat_root. The home route is a view switcher
 * hosting HomeFragment, with shows, ticket history and season tickets as its tabs; the remaining
 * routes sit at top level and are tied to a parent by parentKey. Route keys are plain strings that
 * must match the ones the activity and view models pass to the router.
 */
package kz.velreno.ui.module.premiere.kairat

import kz.velreno.R
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.router.graph.route.ViewSwitcherRoute
import kz.velreno.ui.module.premiere.kairat.hall.KairatHallFragment
import kz.velreno.ui.module.premiere.kairat.history.PremiereHistoryFragment
import kz.velreno.ui.module.premiere.kairat.home.HomeFragment
import kz.velreno.ui.module.premiere.kairat.payment.PaymentFragment
import kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketsController
import kz.velreno.ui.module.premiere.kairat.seatreservation.SeatReservationFragment
import kz.velreno.ui.module.premiere.kairat.shows.ShowsFragment
import kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsFragment

fun createRoutes(): NavigationGraph = NavigationGraph(R.id.kairat_root) {
    addChild(
        ViewSwitcherRoute.Builder("kairat_home").apply {
            // Must be the key of one of the children below; shows is the tab selected first.
            initialRouteKey = "kairat_shows"
            containerId = R.id.kairat_home_root
            controllerClass = HomeFragment::class.java
            addChild(NestedControllerRoute.Builder("kairat_shows").apply {
                controllerClass = ShowsFragment::class.java
            })
            addChild(NestedControllerRoute.Builder("kairat_ticket_history").apply {
                controllerClass = PremiereHistoryFragment::class.java
            })
            addChild(NestedControllerRoute.Builder("kairat_season_tickets").apply {
                controllerClass = SeasonTicketsController::class.java
            })
        }
    )
    addChild(NestedControllerRoute.Builder("kairat_hall").apply {
        // Hall hangs off the shows tab, and seat reservation below hangs off hall, giving the
        // chain shows, hall, seat reservation.
        parentKey = "kairat_shows"
        controllerClass = KairatHallFragment::class.java
    })
    // KairatHallViewModel.openSeatReservation navigates to this key, so renaming it breaks that
    // call.
    addChild(NestedControllerRoute.Builder("kairat_seat_reservation").apply {
        parentKey = "kairat_hall"
        controllerClass = SeatReservationFragment::class.java
    })
    addChild(NestedControllerRoute.Builder("kairat_payment").apply {
        parentKey = "kairat_home"
        controllerClass = PaymentFragment::class.java
    })
    addChild(NestedControllerRoute.Builder("kairat_ticket_details").apply {
        parentKey = "kairat_ticket_history"
        controllerClass = TicketDetailsFragment::class.java
    })
}
