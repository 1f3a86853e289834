/*
 * Describes a stack container route and builds a StackNavigator over its child routes. The builder
 * keeps children in insertion order, requires at least one, and builds every child when the route
 * is built. At run time build pushes controllers along the path toward the requested parent route.
 * If no such route is found, it pushes the first child, unless the default is implicit.
 */
package kz.velreno.router.graph.route

import kz.velreno.router.Router
import kz.velreno.router.controller.ParentController
import kz.velreno.router.stack.StackNavigator
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.Route.RouteBuilder
import kz.velreno.router.validation.ValidationResult

/**
 * A container route entry whose children are shown in a stack.
 */
class StackRoute(
    key: String,
    parentKey: String?,
    cached: Boolean,
    animated: Boolean,
    private val implicitDefault: Boolean,
    private val children: List<Route>,
) : ParentRoute(key, parentKey, cached, animated) {

    class Builder(key: String) : ParentRouteBuilder(key) {

        private var implicitDefault = false

        private val children = mutableListOf<RouteBuilder>()

        override fun validate(): ValidationResult {
            // The ParentRouteBuilder check runs first and may already have removed invalid
            // children, so the non-empty check applies only to the children that remain.
            val validation = super.validate()
            validation.addCheck(
                children.isNotEmpty(),
                "Must define at least one child for STACK route '${routeKey}'"
            )
            return validation
        }

        override fun iterator(): Iterator<RouteBuilder> {
            return children.iterator()
        }

        override fun build(): StackRoute {
            return StackRoute(
                routeKey, parentKey,
                persistent, transitional,
                implicitDefault,
                children.map { it.build() }
            )
        }

        override fun addChild(builder: RouteBuilder) {
            children += builder
        }

        override fun removeChild(builder: RouteBuilder) {
            children -= builder
        }

        fun setImplicitDefault(implicitDefault: Boolean) {
            this.implicitDefault = implicitDefault
        }

    }

    override fun iterator(): Iterator<Route> {
        return children.iterator()
    }

    override fun buildRoute(
        router: Router,
        graph: NavigationGraph,
        parent: Route?,
    ): ParentController<out ParentRoute> {
        return build(router, graph, parent)
    }

    override fun build(
        router: Router,
        graph: NavigationGraph,
        parent: Route?,
    ): StackNavigator {
        val stack = StackNavigator(children)
        stack.initialize(this, router)

        // Build the controllers along the path to the desired screen
        var buildingUntil = if (parent != null) graph.findNextRoute(this, parent) else null
        // When parent is given, graph.findNextRoute picks the route under this stack that leads
        // toward it. hasBuiltUntil records whether such a path was pushed, so the default child is
        // then skipped.
        var hasBuiltUntil = buildingUntil != null
        if (buildingUntil != null) {
            val path = buildingUntil.buildPath(graph)
            // Walks the path from its root to the target and pushes the route findNextRoute
            // returns for each key, throwing if there is none. The route equal to buildingUntil is
            // built with the caller's parent; every other route gets the current path key as its
            // parent.
            for (key in path) {
                val parentOfKey = graph.findNextRoute(this, key)
                    ?: error("Invalid parentKey specification for ${key.routeKey}")
                if (parentOfKey == buildingUntil) {
                    stack.push(parentOfKey.build(router, graph, parent))
                } else {
                    stack.push(parentOfKey.build(router, graph, key))
                }
            }
        }

        // If no path was built and the default is not implicit, build the first child
        if (!hasBuiltUntil && !implicitDefault) {
            // children[0] is the first child added; the builder's validate requires at least one
            // child.
            stack.push(children[0].build(router, graph, null))
        }

        return stack
    }
}
