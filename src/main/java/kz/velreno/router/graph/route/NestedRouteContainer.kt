package kz.velreno.router.graph.route

import kz.velreno.router.Router
import kz.velreno.router.validation.ValidationResult
import kz.velreno.router.nested.NestedController

/**
 * Holds nested view routes that are attached to a parent controller.
 */
fun interface NestedRouteContainer {

    /**
     * Attaches this container's nested routes to a controller.
     */
    fun attach(parentController: NestedController, router: Router)

    /**
     * Builder side of the container; a route builder can delegate all three methods to one of
     * these.
     */
    interface NestedRouteContainerBuilder {
        fun addNestedViewRoute(nestedViewRoute: ViewRoute.Builder)
        fun getNestedViewRouteBuilders(): List<ViewRoute.Builder>
        // Checks every nested view route builder, merging their results.
        fun validateNestedRoutes(): ValidationResult
    }
}
