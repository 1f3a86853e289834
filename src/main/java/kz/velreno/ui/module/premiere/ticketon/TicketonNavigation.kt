/*
 * Declares the route tree that the ticketing activity's Router attaches to, rooted in the
 * ticketon_root container. Each builder is configured through apply with a string key and a
 * controller class, and children are nested with addChild. Routes declared at top level link back
 * to another route by parentKey rather than by nesting. TicketonActivity uses cinema_home and
 * cinema_tickets_history as start screens, so those keys must stay in step with it.
 */
package kz.velreno.ui.module.premiere.ticketon

import kz.velreno.R
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.router.graph.route.TabRoute
import kz.velreno.router.graph.route.TabsRoute
import kz.velreno.router.graph.route.ViewSwitcherRoute
import kz.velreno.ui.module.premiere.ticketon.detail.EventsFragment
import kz.velreno.ui.module.premiere.ticketon.detail.TicketonEventDetailFragment
import kz.velreno.ui.module.premiere.ticketon.history.PremiereHistoryFragment
import kz.velreno.ui.module.premiere.ticketon.history.TicketonHistoryDetailFragment
import kz.velreno.ui.module.premiere.ticketon.home.TicketonHomeFragment
import kz.velreno.ui.module.premiere.ticketon.payment.PaymentFragment
import kz.velreno.ui.module.premiere.ticketon.places.PlacesFragment
import kz.velreno.ui.module.premiere.ticketon.review.EventReviewsFragment
import kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewFragment
import kz.velreno.ui.module.premiere.ticketon.seatreservation.SeatReservationController
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsController
import kz.velreno.ui.module.premiere.ticketon.sessions.TodaySessionsController
import kz.velreno.ui.module.premiere.ticketon.sessions.TomorrowSessionsController

/**
 * Each call builds a new graph; TicketonActivity calls it every time it attaches the router.
 */
fun createNavGraph(): NavigationGraph {
    return NavigationGraph(R.id.ticketon_root) {
        // Home is a view switcher that hosts three sibling screens in ticketon_home_root, inside
        // TicketonHomeFragment, and shows cinema_events first when no other child is requested.
        addChild(ViewSwitcherRoute.Builder("cinema_home").apply {
            initialRoute("cinema_events")
            containerId = R.id.ticketon_home_root
            controllerClass = TicketonHomeFragment::class.java

            addChild(NestedControllerRoute.Builder("cinema_events").apply {
                controllerClass = EventsFragment::class.java
            })

            addChild(NestedControllerRoute.Builder("cinema_places").apply {
                controllerClass = PlacesFragment::class.java
            })

            addChild(NestedControllerRoute.Builder("cinema_tickets_history").apply {
                controllerClass = PremiereHistoryFragment::class.java
            })
        })
        // Detail routes are siblings of cinema_home in this tree and are tied to a home tab only
        // through parentKey, here the events screen.
        addChild(NestedControllerRoute.Builder("cinema_event_details").apply {
            parentKey = "cinema_events"
            controllerClass = TicketonEventDetailFragment::class.java
        })
        // Submitting a review, listing reviews and ticket details all name the history tab as
        // their parent.
        addChild(NestedControllerRoute.Builder("cinema_event_submit_review").apply {
            parentKey = "cinema_tickets_history"
            controllerClass = SubmitReviewFragment::class.java
        })
        addChild(NestedControllerRoute.Builder("cinema_event_reviews").apply {
            parentKey = "cinema_tickets_history"
            controllerClass = EventReviewsFragment::class.java
        })
        // The session tabs live in view_pager inside custom_app_bar under SessionsController;
        // there are two tabs, today and tomorrow, titled from string resources, and the whole
        // route is parented on event details.
        addChild(TabsRoute.Builder("cinema_sessions").apply {
            containerId = R.id.custom_app_bar
            viewPagerId = R.id.view_pager

            parentKey = "cinema_event_details"
            controllerClass = SessionsController::class.java

            addChild(TabRoute.Builder("cinema_sessions_today").apply {
                title(R.string.label_today)
                controllerClass = TodaySessionsController::class.java
            })
            addChild(TabRoute.Builder("cinema_sessions_tomorrow").apply {
                title(R.string.label_tomorrow)
                controllerClass = TomorrowSessionsController::class.java
            })
        })
        // Seat reservation and payment name cinema_home itself as their parent, not one of its
        // tabs.
        addChild(NestedControllerRoute.Builder("cinema_seat_reservation").apply {
            parentKey = "cinema_home"
            controllerClass = SeatReservationController::class.java
        })
        addChild(NestedControllerRoute.Builder("cinema_payment").apply {
            parentKey = "cinema_home"
            controllerClass = PaymentFragment::class.java
        })
        addChild(NestedControllerRoute.Builder("cinema_ticket_details").apply {
            parentKey = "cinema_tickets_history"
            controllerClass = TicketonHistoryDetailFragment::class.java
        })
    }
}
