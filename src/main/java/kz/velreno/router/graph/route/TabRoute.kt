/*
 * Adds a title resource to a nested controller route so that its controller can be shown as a tab.
 * The builder requires a non-zero title on top of the parent checks and builds a TabRoute with the
 * same nested view routes. buildWithTabs builds the controller with its nested children, makes the
 * tabs container its parent, and pairs it with the title in a TabEntry.
 */
package kz.velreno.router.graph.route

import kz.velreno.router.Router
import kz.velreno.router.stack.TabEntry
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.validation.ValidationResult
import kz.velreno.router.nested.NestedController

/**
 * A special kind of [NestedControllerRoute], associated with a title
 * and used as a tab item.
 */
class TabRoute : NestedControllerRoute {

    private val titleRes: Int

    constructor(
        key: String,
        parentKey: String?,
        cached: Boolean,
        animated: Boolean,
        controllerClass: Class<out NestedController>,
        nestedViewRoutes: List<ViewRoute>,
        titleRes: Int,
    ) : super(
        key, parentKey, cached, animated,
        controllerClass, nestedViewRoutes
    ) {
        this.titleRes = titleRes
    }

    class Builder constructor(key: String) : NestedControllerRoute.Builder(key) {

        /**
         * Zero means unset. setTitleRes and title both write this field, and validate rejects
         * zero.
         */
        private var titleRes = 0

        fun setTitleRes(titleRes: Int) {
            this.titleRes = titleRes
        }

        fun title(titleRes: Int) {
            this.titleRes = titleRes
        }

        override fun validate(): ValidationResult {
            val validation = super.validate()
            validation.addCheck(
                titleRes != 0,
                "titleRes must be defined for tab '$routeKey'"
            )
            return validation
        }

        override fun build(): TabRoute {
            return TabRoute(
                routeKey, parentKey, persistent, transitional, controllerClass!!,
                nestedRouteContainerBuilder.getNestedViewRouteBuilders().map { it.build() },
                titleRes
            )
        }
    }

    fun buildWithTabs(
        router: Router,
        graph: NavigationGraph,
        parent: Route?,
        tabsContainerController: NestedController,
    ): TabEntry {
        val tabController = super.build(router, graph, parent)
        // This runs after super.build, so the nested controllers are already attached to the tab
        // controller by the time it is linked to the tabs container.
        tabController.setParentController(tabsContainerController)
        return TabEntry(titleRes, tabController)
    }
}
