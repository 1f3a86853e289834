/*
 * Describes a leaf route whose controller is placed in a container view by id. Its builder reuses
 * NestedControllerRoute.Builder for the controller class and its checks, adds a check for a
 * non-zero container id, and builds a ViewRoute from these values. Building the route creates its
 * controller and does nothing else.
 */
package kz.velreno.router.graph.route

import kz.velreno.router.Router
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.validation.ValidationResult
import kz.velreno.router.nested.NestedController

/**
 * A leaf route entry.
 *
 * Its controller is placed in the container view identified by [containerId].
 */
class ViewRoute(
    key: String,
    parentKey: String?,
    cached: Boolean,
    animated: Boolean,
    val controllerClass: Class<out NestedController>,
    val containerId: Int,
) : Route(key, parentKey, cached, animated) {


    class Builder(key: String) : NestedControllerRoute.Builder(key) {

        /**
         * Zero means unset, and validate reports it as an error.
         */
        private var containerId: Int = 0

        fun setContainerId(containerId: Int) {
            this.containerId = containerId
        }

        override fun validate(): ValidationResult {
            val validation = super.validate()
            validation.addCheck(containerId != 0, "containerId not defined for nested view route")
            return validation
        }

        override fun build(): ViewRoute {
            return ViewRoute(
                routeKey,
                parentKey,
                persistent,
                transitional,
                controllerClass!!,
                containerId
            )
        }
    }

    override fun build(router: Router, graph: NavigationGraph, parent: Route?): NestedController {
        return createController(controllerClass, router)
    }
}
