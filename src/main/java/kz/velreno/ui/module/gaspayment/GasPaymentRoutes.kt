/*
 * Builds the navigation graph that GasPaymentActivity attaches to its router.
 */
package kz.velreno.ui.module.gaspayment

import kz.velreno.R
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.router.graph.route.TabRoute
import kz.velreno.router.graph.route.TabsRoute
import kz.velreno.ui.module.gaspayment.stationlist.GasStationListFragment
import kz.velreno.ui.module.gaspayment.map.GasStationsMapFragment
import kz.velreno.ui.module.gaspayment.presenter.SubmitByAmountFragment
import kz.velreno.ui.module.gaspayment.presenter.SubmitByLitersFragment
import kz.velreno.ui.module.gaspayment.presenter.SubmitFragment
import kz.velreno.ui.module.gaspayment.pumps.GasPumpsScreen
import kz.velreno.ui.module.gaspayment.stations.GasPaymentStationsFragment
import kz.velreno.ui.module.gaspayment.success.SuccessFragment
import kz.velreno.ui.module.gaspayment.types.GasTypesScreen

/**
 * Route names are the strings router.navigate uses, such as gas_home and gas_payment. Parents form
 * a chain: gas_home, then gas_pumps, then gas_types, then gas_payment. gas_home and gas_payment
 * are tab routes that share R.id.view_pager, each with two tab children added before the route
 * itself is added to the graph.
 */
fun createGraph() = NavigationGraph(R.id.gas_payment_root) {
    val home = TabsRoute.Builder("gas_home")
    home.containerId(R.id.custom_app_bar)
    home.viewPager(R.id.view_pager)
    home.controller(GasPaymentStationsFragment::class.java)
    val mapTab = TabRoute.Builder("gas_stations_map")
    mapTab.title(R.string.label_on_map)
    mapTab.controller(GasStationsMapFragment::class.java)
    home.addChild(mapTab)
    val listTab = TabRoute.Builder("gas_stations_list")
    listTab.title(R.string.label_as_list)
    listTab.controller(GasStationListFragment::class.java)
    home.addChild(listTab)
    addChild(home)

    // Nested under gas_home; GasPumpsScreen is the screen for it.
    val pumps = NestedControllerRoute.Builder("gas_pumps")
    pumps.parent("gas_home")
    pumps.controller(GasPumpsScreen::class.java)
    addChild(pumps)

    val types = NestedControllerRoute.Builder("gas_types")
    types.parent("gas_pumps")
    types.controller(GasTypesScreen::class.java)
    addChild(types)

    // Tab route under gas_types that holds the by-amount and by-liters tabs in R.id.tab_layout.
    val payment = TabsRoute.Builder("gas_payment")
    payment.containerId(R.id.tab_layout)
    payment.viewPager(R.id.view_pager)
    payment.parent("gas_types")
    payment.controller(SubmitFragment::class.java)
    val byAmountTab = TabRoute.Builder("gas_payment_by_amount")
    byAmountTab.title(R.string.action_enter_amount)
    byAmountTab.controller(SubmitByAmountFragment::class.java)
    payment.addChild(byAmountTab)
    val byLitersTab = TabRoute.Builder("gas_payment_by_liters")
    byLitersTab.title(R.string.action_enter_liters)
    byLitersTab.controller(SubmitByLitersFragment::class.java)
    payment.addChild(byLitersTab)
    addChild(payment)

    // Has no parent set, unlike the other nested routes.
    val success = NestedControllerRoute.Builder("gas_payment_success")
    success.controller(SuccessFragment::class.java)
    addChild(success)
}
