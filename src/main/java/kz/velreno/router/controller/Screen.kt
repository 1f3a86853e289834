/*
 * Contract every routed screen implements: view creation and placement in a container, state
 * saving, result dispatch, child creation and navigation, plus back-press and lifecycle handling
 * inherited from its parent interfaces.
 */
package kz.velreno.router.controller

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.Route
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.router.nested.ControllerLifecycle

interface Screen<R : Route> : BackPressHandler, ControllerLifecycle {
  val view: View?

  fun addViewToContainer(container: ViewGroup, index: Int = -1): Boolean

  /**
   * Writes this screen's state into outState.
   */
  fun saveState(outState: Bundle)

  /**
   * Called when the controller's view needs to be created.
   *
   * @return Whether a view was created
   */
  fun prepareView(container: ViewGroup): Boolean

  fun dispatchResult(args: Bundle?, result: Any?)

  val isVisible: Boolean


  fun createChild(graph: NavigationGraph, route: Route): Screen<out Route>?

  fun navigate(args: NavigationArgs)
}
