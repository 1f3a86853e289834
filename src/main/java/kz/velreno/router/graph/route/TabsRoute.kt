/*
 * Describes a tabbed parent route and turns it into a TabsScreen at navigation time. Builder
 * collects only tab builders plus nested view route builders, validate checks the view pager id,
 * controller and tab count, and build produces the TabsRoute. When TabsRoute.build runs, it
 * creates and attaches one controller, builds every tab with that controller, initializes the
 * screen and preselects the tab whose key equals the given parentRoute. NestedRouteContainer calls
 * are forwarded to a container that holds the nested view routes.
 */
package kz.velreno.router.graph.route

import kz.velreno.router.Router
import kz.velreno.router.controller.ParentController
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.nested.NestedController
import kz.velreno.router.stack.TabsScreen
import kz.velreno.router.validation.ValidationResult

class TabsRoute internal constructor(
    key: String,
    parentKey: String?,
    persistent: Boolean,
    transitional: Boolean,
    private val viewPagerId: Int,
    private val containerId: Int?,
    private val controllerClass: Class<out NestedController>,
    private val tabs: List<TabRoute>,
    nestedViewRoutes: List<ViewRoute>,
    private val nestedRouteContainer: NestedRouteContainer = DefaultNestedRouteContainer(
        nestedViewRoutes
    )
) : ParentRoute(key, parentKey, persistent, transitional),
    NestedRouteContainer by nestedRouteContainer {

    override fun iterator(): Iterator<Route> {
        return tabs.iterator()
    }

    override fun buildRoute(router: Router, graph: NavigationGraph, parentRoute: Route?): ParentController<out ParentRoute> {
        return build(router, graph, parentRoute)
    }

    override fun build(
        router: Router, graph: NavigationGraph, parentRoute: Route?
    ): TabsScreen {
        // Created and attached first, so that this one instance can be handed to every tab's
        // buildWithTabs.
        val controller = createController(controllerClass, router)

        attach(controller, router)

        // Tabs are built in list order, so each entry's position matches its index in tabs, which
        // the selection lookup below relies on.
        val tabEntries = tabs.map { tabRoute ->
            tabRoute.buildWithTabs(
                router,
                graph,
                parentRoute,
                controller
            )
        }

        return TabsScreen(viewPagerId, containerId, tabEntries, controller).apply {
            initialize(this@TabsRoute, router)
            if (parentRoute != null) {
                // Only a direct match selects a tab. With tabs keyed home, feed and profile, a
                // parentRoute keyed feed gives index 1. Any other key gives -1 and leaves the
                // screen's own default selection.
                val selectedIndex: Int = tabs.indexOfFirst { it.routeKey == parentRoute.routeKey }
                if (selectedIndex >= 0) {
                    setSelectedIndex(selectedIndex)
                }
            }
        }
    }

    class Builder(key: String, private val nestedRouteContainerBuilder: NestedRouteContainer.NestedRouteContainerBuilder =
        DefaultNestedRouteContainer.DefaultNestedRouteContainerBuilder()
    ) : ParentRouteBuilder(key),
        NestedRouteContainer.NestedRouteContainerBuilder by nestedRouteContainerBuilder,Iterable<RouteBuilder> {
        private val tabs = mutableListOf<TabRoute.Builder>()
        /**
         * validate does not require this, so an unset value reaches TabsRoute as 0 rather than
         * null.
         */
        var containerId = 0
        var viewPagerId = 0
        var controllerClass: Class<out NestedController>? = null

        fun containerId(containerId: Int) {
            this.containerId = containerId
        }

        fun viewPager(viewPagerId: Int) {
            this.viewPagerId = viewPagerId
        }

        fun controller(controllerClass: Class<out NestedController>) {
            this.controllerClass = controllerClass
        }

        override fun iterator(): Iterator<RouteBuilder> {
            return tabs.iterator()
        }

        override fun validate(): ValidationResult {
            // Extends the base route's result, so base-route and nested-route checks are reported
            // alongside these TABS checks.
            return super.validate().apply {
                addCheck(viewPagerId != 0, "Route [$routeKey]: viewPagerId not defined for TABS route")
                addCheck(controllerClass != null, "Route [$routeKey]: controllerClass not defined for TABS route")
                addCheck(tabs.isNotEmpty(), "Route [$routeKey]: TABS route contains 0 tabs")
                merge(nestedRouteContainerBuilder.validateNestedRoutes())
            }
        }

        override fun addChild(builder: RouteBuilder) {
            // Anything other than a tab builder is rejected immediately, whereas removeChild below
            // silently ignores such builders.
            if (builder !is TabRoute.Builder) {
                throw IllegalStateException("'TABS' route should only contain 'tab' children")
            }
            tabs.add(builder)
        }

        override fun removeChild(builder: RouteBuilder) {
            if (builder is TabRoute.Builder) {
                tabs.remove(builder)
            }
        }

        /**
         * This relies on validate having passed: a missing controllerClass throws here through
         * the non-null assertion.
         */
        override fun build(): TabsRoute {
            return TabsRoute(
                routeKey,
                parentKey,
                persistent,
                transitional,
                viewPagerId,
                containerId,
                controllerClass!!,
                tabs.map { it.build() },
                getNestedViewRouteBuilders().map { it.build() })
        }
    }
}
