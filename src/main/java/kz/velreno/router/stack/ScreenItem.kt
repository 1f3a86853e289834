/*
 * Pairs a string key with a child controller, so ScreenTabRoute can select screens by key.
 */
package kz.velreno.router.stack

import kz.velreno.router.controller.BaseController
import kz.velreno.router.graph.route.Route

class ScreenItem(key: String, controller: BaseController<out Route>) {
    val key: String = key
    val route: BaseController<out Route> = controller
}
