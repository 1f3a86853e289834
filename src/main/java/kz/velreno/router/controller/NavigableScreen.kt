/*
 * Contract for parent-route screens that navigate with NavigationArgs and expose a root route.
 */
package kz.velreno.router.controller

import kz.velreno.router.graph.route.ParentRoute
import kz.velreno.router.graph.route.Route

interface NavigableScreen<R : ParentRoute> : Screen<R> {
  fun navigateWithArgs(args: NavigationArgs)
  val rootRoute: Route
}
