/*
 * Base for container routes. The builder runs its own key-level checks first. Only when those pass
 * does it validate every child, drop the children that fail, and validate itself again. Subclasses
 * provide child storage through iterator, addChild and removeChild, and produce a ParentController
 * from buildRoute.
 */
package kz.velreno.router.graph.route

import kz.velreno.router.Router
import kz.velreno.router.controller.ParentController
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.Route.RouteBuilder
import kz.velreno.router.validation.ValidationResult

/**
 * A container entry, that defines other entries as its children, forming the
 * container hierarchy.
 */
abstract class ParentRoute(
    key: String,
    parentKey: String?,
    cached: Boolean,
    animated: Boolean,
) : Route(key, parentKey, cached, animated), Iterable<Route> {

    abstract class ParentRouteBuilder(key: String) : RouteBuilder(key), Iterable<RouteBuilder> {

        abstract override fun iterator(): Iterator<RouteBuilder>

        override fun validate(): ValidationResult {
            val validation = super.validate()
            if (validation.isValid()) {
                val nestedValidation = ValidationResult()
                val invalidChildren = mutableListOf<RouteBuilder>()

                // Failing children are collected first and removed afterwards, because removing
                // from the collection while iterating over it would break the iteration.
                for (nested in this) {
                    val nestedChildValidation = nested.validate()
                    if (!nestedChildValidation.isValid()) {
                        invalidChildren += nested
                    }
                    nestedValidation.merge(nestedChildValidation)
                }

                for (invalidChild in invalidChildren) {
                    removeChild(invalidChild)
                }

                return super.validate()
            }

            return validation
        }

        abstract fun addChild(builder: RouteBuilder)

        abstract fun removeChild(builder: RouteBuilder)
    }

    /**
     * Subclasses that hold children override this; on this base class, iterating throws.
     */
    override fun iterator(): Iterator<Route> {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    abstract fun buildRoute(
        router: Router,
        graph: NavigationGraph,
        parent: Route?,
    ): ParentController<out ParentRoute>
}
