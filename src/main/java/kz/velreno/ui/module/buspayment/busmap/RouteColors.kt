/*
 * Holds five selected-route colour resources; defaultColor is the third, colors[2].
 */
package kz.velreno.ui.module.buspayment.busmap

import kz.velreno.R

object RouteColors {
    val colors = listOf(
        R.color.bus_selected_route1,
        R.color.bus_selected_route2,
        R.color.bus_selected_route3,
        R.color.bus_selected_route4,
        R.color.bus_selected_route5
    )

    val defaultColor = colors[2]
}
