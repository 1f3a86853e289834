/*
 * Holds one navigation request: graph, target route, optional bundle and argument, and whether to
 * navigate instantly.
 */
package kz.velreno.router.controller

import android.os.Bundle
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.Route

data class NavigationArgs(
    val graph: NavigationGraph,
    val targetRoute: Route,
    val bundle: Bundle?,
    val argument: Any?,
    val instant: Boolean
)
