/*
 * Manages child controllers for a parent route: subclasses supply currentChild, and view,
 * visibility, results and root-route lookups delegate to that child. buildChild and
 * prepareLocationForEnter need the parent attached to an activity, since they hand its activity
 * and saved state to the child. navigate always forces instant navigation before calling
 * navigateWithArgs.
 */
package kz.velreno.router.controller

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.ParentRoute
import kz.velreno.router.graph.route.Route
import kz.velreno.router.nested.NestedController

/**
 * A partial implementation of [BaseController] which handles some of the complexity involved in managing child [BaseController] instances.
 */
abstract class ParentController<R : ParentRoute> : BaseController<R>(), NavigableScreen<R> {

    /**
     * Results pass only to the current child; with no child they are dropped.
     */
    final override fun dispatchResult(args: Bundle?, result: Any?) {
        currentChild?.dispatchResult(args, result)
    }

    /**
     * Descends nested NavigableScreen children to the deepest root; a plain child gives its own
     * route, and no child gives this controller's route.
     */
    override val rootRoute: Route
        get() {
            val currentChild = currentChild

            return if (currentChild != null) {
                if (currentChild is NavigableScreen<*>) {
                    currentChild.rootRoute
                } else {
                    currentChild.route
                }
            } else {
                route
            }

        }

    /**
     * Returns the current child of this controller or null if it has no children.
     */
    abstract val currentChild: BaseController<*>?

    fun buildChild(graph: NavigationGraph, route: Route, targetRoute: Route, container: ViewGroup, index: Int = -1): BaseController<*> {
        val activity = activity ?: throw IllegalStateException("buildChild called when activity is null")

        // The route builds the child, which is then attached with this parent's activity and saved
        // state.
        val controller = route.build(router, graph, targetRoute)
        controller.attachToContainer(activity, savedInstanceState, container, index)

        return controller
    }

    fun containsRoute(route: Route): Boolean {
        if (route == this.route) {
            return true
        }

        // Only the current child chain is searched; a NestedController matches just its own route.
        val currentChild = currentChild
        return when (currentChild) {
            is ParentController<*> -> currentChild.containsRoute(route)
            is NestedController -> currentChild.route == route
            else -> false
        }
    }

    fun prepareLocationForEnter(location: BaseController<*>, container: ViewGroup, index: Int = -1): View {
        val activity = activity ?: throw IllegalStateException("prepareLocationForEnter called when activity is null")

        location.attachToContainer(activity, savedInstanceState, container, index)

        // resume also runs start and show, so the entering controller is fully active before its
        // view is returned.
        location.resume()

        return location.view ?: throw IllegalStateException("View was not properly initialized for location ${location.route.routeKey}")
    }

    fun prepareLocationForExit(location: BaseController<*>?): View? {
        // hide also stops and pauses the location; its view is returned only while it still
        // reports visible.
        location?.hide()
        return if (location?.isVisible == true) location.view else null
    }

    override val view: View?
        get() = currentChild?.view

    override val isVisible: Boolean
        get() = currentChild?.isVisible ?: false

    final override fun navigate(args: NavigationArgs) {
        this.navigateWithArgs(args.copy(
                instant = true
        ))
    }

}
