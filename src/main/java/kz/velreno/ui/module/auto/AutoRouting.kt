/*
 * Builds the navigation graph rooted at R.id.erc_root with two nested routes; "qaz_auto_home" maps
 * to AutoHomeFragment and "qaz_auto_check" to AutoCheckFragment, and the route names are what
 * router.navigate receives.
 */
package kz.velreno.ui.module.auto

import kz.velreno.R
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.ui.module.auto.check.AutoCheckFragment
import kz.velreno.ui.module.auto.home.AutoHomeFragment

fun createRouteConfig(): NavigationGraph {
    return NavigationGraph(R.id.erc_root) {
        addChild(NestedControllerRoute.Builder("qaz_auto_home").apply {
            controllerClass = AutoHomeFragment::class.java
        })

        addChild(NestedControllerRoute.Builder("qaz_auto_check").apply {
            controllerClass = AutoCheckFragment::class.java
        })
    }
}
