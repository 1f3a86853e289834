/*
 * Builds the navigation graph of the bus payment flow; its route keys are the strings the activity
 * passes to replaceRoot. The bus_home route takes one of two shapes, chosen by the configuration's
 * showBusMap flag. The payment form, history, search, ticket details and ticket check routes are
 * added in both cases.
 */
package kz.velreno.ui.module.buspayment

import kz.velreno.R
import kz.velreno.data.entity.bus.BusConfiguration
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.router.graph.route.TabRoute
import kz.velreno.router.graph.route.TabsRoute
import kz.velreno.router.graph.route.ViewRoute
import kz.velreno.ui.module.buspayment.history.BusTicketHistoryFragment
import kz.velreno.ui.module.buspayment.buslocation.IntroMapFragment
import kz.velreno.ui.module.buspayment.location.details.BusLocationDetailsFragment
import kz.velreno.ui.module.buspayment.main.BusPaymentIntroFragment
import kz.velreno.ui.module.buspayment.main.BusPaymentIntroMenuFragment
import kz.velreno.ui.module.buspayment.search.BusSearchFragment
import kz.velreno.ui.module.buspayment.routefavorites.RouteListFragment
import kz.velreno.ui.module.buspayment.stopdetails.BusStopDetailsController
import kz.velreno.ui.module.buspayment.ticketcheck.TicketCheckFragment
import kz.velreno.ui.module.buspayment.ticketinfo.TicketInfoFragment
import kz.velreno.ui.module.buspayment.zone.BusPaymentFormFragment

/**
 * The activity calls this while restoring state, with a configuration made from the bus id; keys
 * here must match those used in replaceRoot and onNavigated.
 */
fun buildRouteConfig(busConfig: BusConfiguration): NavigationGraph {
    return NavigationGraph {
        // With the map, bus_home hosts a pager with menu and route list tabs; without it, bus_home
        // is one intro screen, and the tab keys do not exist.
        if (busConfig.showBusMap) {
            // Bus Home Tabs (Intro Map)
            addChild(TabsRoute.Builder("bus_home").apply {
                containerId(R.id.tab_layout)
                viewPager(R.id.view_pager)
                controller(IntroMapFragment::class.java)

                // Nested View Routes within the TabsRoute
                addNestedViewRoute(ViewRoute.Builder("bus_home_stop_details").apply {
                    setContainerId(R.id.container_bus_stop_details)
                    controller(BusStopDetailsController::class.java)
                })
                addNestedViewRoute(ViewRoute.Builder("bus_home_location_details").apply {
                    setContainerId(R.id.container_bus_location_details)
                    controller(BusLocationDetailsFragment::class.java)
                })

                // These two tab keys are the ones the activity's onNavigated switches on.
                addChild(TabRoute.Builder("bus_home_menu").apply {
                    title(R.string.label_payment)
                    controller(BusPaymentIntroMenuFragment::class.java)
                })
                addChild(TabRoute.Builder("bus_home_route_list").apply {
                    title(R.string.label_buses)
                    controller(RouteListFragment::class.java)
                })
            })
        } else {
            // Intro screen without map
            addChild(NestedControllerRoute.Builder("bus_home").apply {
                controller(BusPaymentIntroFragment::class.java)
            })
        }



        // Payment Forms
        addChild(NestedControllerRoute.Builder("bus_payment_form").apply {
            controller(BusPaymentFormFragment::class.java)
        })


        // History and search name bus_home as parent, a key that exists in both branches above.
        addChild(NestedControllerRoute.Builder("bus_history").apply {
            parent("bus_home")
            controller(BusTicketHistoryFragment::class.java)
        })

        addChild(NestedControllerRoute.Builder("bus_search").apply {
            parent("bus_home")
            controller(BusSearchFragment::class.java)
        })

        // Ticket details and ticket check have no parent; ticket check is chosen as root before
        // the fare form whenever the intent brought a ticket.
        addChild(NestedControllerRoute.Builder("bus_ticket_details").apply {
            controller(TicketInfoFragment::class.java)
        })
        addChild(NestedControllerRoute.Builder("bus_ticket_check").apply {
            controller(TicketCheckFragment::class.java)
        })
    }
}
