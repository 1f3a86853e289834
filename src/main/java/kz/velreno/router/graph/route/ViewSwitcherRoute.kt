/*
 * Describes a parent route that shows one of several child routes in a single container and builds
 * it into a ScreenTabRoute. Builder gathers any kind of child builder plus nested view route
 * builders. validate requires the container id, the initial key, the controller and at least one
 * child, and build then produces the route. At navigation time every child is built and the screen
 * is initialized. The selected child comes from the graph's path towards parentRoute or, failing
 * that, from the initial key. NestedRouteContainer calls go to a container that holds the nested
 * view routes.
 */
package kz.velreno.router.graph.route

import kz.velreno.router.Router
import kz.velreno.router.controller.ParentController
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.nested.NestedController
import kz.velreno.router.stack.ScreenItem
import kz.velreno.router.stack.ScreenTabRoute
import kz.velreno.router.validation.ValidationResult

class ViewSwitcherRoute(
    key: String,
    parentKey: String?,
    persistent: Boolean,
    transitional: Boolean,
    private val initialRouteKey: String,
    private val containerId: Int,
    private val controllerClass: Class<out NestedController>,
    private val children: List<Route>,
    nestedViewRoutes: List<ViewRoute>,
    private val nestedRouteContainer: NestedRouteContainer = DefaultNestedRouteContainer(
        nestedViewRoutes
    )
) : ParentRoute(key, parentKey, persistent, transitional), NestedRouteContainer by nestedRouteContainer,
    Iterable<Route> {

    override fun build(
        router: Router, graph: NavigationGraph, parentRoute: Route?
    ): ScreenTabRoute {
        // Each build call creates and attaches a fresh controller, and this happens before the
        // children are built.
        val controller = createController(controllerClass, router)

        attach(controller, router)

        // Every child is built eagerly, not only the selected one, each with the same parentRoute
        // this route received. Each is stored under its routeKey so that setSelectedKey can
        // address it.
        val screenTabRoute = ScreenTabRoute(containerId, controller, children.map {
            ScreenItem(
                it.routeKey, it.build(
                    router, graph, parentRoute
                )
            )
        })

        screenTabRoute.initialize(this, router)

        // When a route is being opened, the graph decides which child leads towards it. Otherwise
        // the child matching initialRouteKey is selected.
        val nextRoute = parentRoute?.let { graph.findNextRoute(this, it) }
        if (nextRoute != null) {
            screenTabRoute.setSelectedKey(nextRoute.routeKey)
        } else {
            // Safe only if validation has run: validate requires at least one child, and an empty
            // list would throw here.
            screenTabRoute.setSelectedKey(findInitialRoute().routeKey)
        }

        return screenTabRoute
    }

    override fun iterator(): Iterator<Route> {
        return children.iterator()
    }

    override fun buildRoute(router: Router, graph: NavigationGraph, parentRoute: Route?): ParentController<out ParentRoute> {
        return build(router, graph, parentRoute)
    }

    /**
     * Falls back to the first child when no key matches: with children a and b and initialRouteKey
     * c, a is returned. validate does not check that initialRouteKey names an existing child, so
     * this fallback is what covers a mismatch.
     */
    fun findInitialRoute(): Route {
        return children.firstOrNull { it.routeKey == initialRouteKey } ?: children[0]
    }

    class Builder(
        key: String,
        private val nestedRouteContainerBuilder: NestedRouteContainer.NestedRouteContainerBuilder = DefaultNestedRouteContainer.DefaultNestedRouteContainerBuilder()
    ) : ParentRouteBuilder(key),
        NestedRouteContainer.NestedRouteContainerBuilder by nestedRouteContainerBuilder,
        Iterable<RouteBuilder> {
        var controllerClass: Class<out NestedController>? = null
        var initialRouteKey: String? = null
        var containerId = 0

        fun controller(controllerClass: Class<out NestedController>) {
            this.controllerClass = controllerClass
        }

        fun initialRoute(initialRouteKey: String) {
            this.initialRouteKey = initialRouteKey
        }

        fun containerId(containerId: Int) {
            this.containerId = containerId
        }

        /**
         * Unlike the TABS builder, children may be any RouteBuilder, since addChild performs no
         * type check. The order children are added in is the order they are built and iterated in.
         */
        private val children = mutableListOf<RouteBuilder>()

        override fun iterator(): Iterator<RouteBuilder> {
            return children.iterator()
        }

        /**
         * Checks are appended to the base route's result and then merged with the nested-route
         * result, so one ValidationResult carries base, switcher and nested-route checks.
         */
        override fun validate(): ValidationResult {
            return super.validate().apply {
                addCheck(
                    containerId != 0,
                    "Route [$routeKey]: containerId not defined for VIEW_SWITCHER"
                )
                addCheck(
                    initialRouteKey != null,
                    "Route [$routeKey]: initialRouteKey not defined for VIEW_SWITCHER"
                )
                addCheck(
                    controllerClass != null,
                    "Route [$routeKey]: controllerClass not defined for VIEW_SWITCHER"
                )
                addCheck(
                    children.isNotEmpty(),
                    "Route [$routeKey]: must define at least on child for VIEW_SWITCHER"
                )
                merge(nestedRouteContainerBuilder.validateNestedRoutes())
            }
        }

        override fun addChild(builder: RouteBuilder) {
            children.add(builder)
        }

        override fun removeChild(builder: RouteBuilder) {
            // Removes only the first equal builder; an absent builder leaves the list unchanged.
            children.remove(builder)
        }

        /**
         * The non-null assertions on initialRouteKey and controllerClass throw if build is called
         * without a passing validate.
         */
        override fun build(): ViewSwitcherRoute {
            return ViewSwitcherRoute(
                routeKey,
                parentKey,
                persistent,
                transitional,
                initialRouteKey!!,
                containerId,
                controllerClass!!,
                children.map { it.build() },
                getNestedViewRouteBuilders().map { it.build() })
        }
    }
}
