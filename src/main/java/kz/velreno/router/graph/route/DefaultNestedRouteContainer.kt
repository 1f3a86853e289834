/*
 * Turns a fixed list of view routes into child controllers of a parent controller, and collects
 * and validates the builders those routes come from. attach creates one controller per route in
 * list order, links it back to the parent, and registers it under the route's key and container
 * id. The builder only gathers ViewRoute.Builder instances and merges their validation results.
 */
package kz.velreno.router.graph.route

import kz.velreno.router.Router
import kz.velreno.router.graph.route.NestedRouteContainer.NestedRouteContainerBuilder
import kz.velreno.router.validation.ValidationResult
import kz.velreno.router.nested.NestedController

class DefaultNestedRouteContainer(val nestedViewRoutes: List<ViewRoute>) : NestedRouteContainer {

    override fun attach(
        parentController: NestedController,
        router: Router,
    ) {
        for (viewRoute in nestedViewRoutes) {
            // createController makes a new instance on every call, so each attach produces a fresh
            // set of controllers.
            val controller = viewRoute.createController(viewRoute.controllerClass, router)
            controller.setParentController(parentController)
            parentController.addNestedController(
                NestedRouteEntry(viewRoute.routeKey, viewRoute.containerId, controller)
            )
        }
    }

    class DefaultNestedRouteContainerBuilder : NestedRouteContainerBuilder {

        private val nestedViewRouteBuilders = mutableListOf<ViewRoute.Builder>()

        override fun getNestedViewRouteBuilders(): List<ViewRoute.Builder> {
            // Returns the backing mutable list itself, so callers also see routes that are added
            // later.
            return nestedViewRouteBuilders
        }

        override fun validateNestedRoutes(): ValidationResult {
            val validation = ValidationResult()
            for (nestedBuilder in getNestedViewRouteBuilders()) {
                validation.merge(nestedBuilder.validate())
            }
            return validation
        }

        override fun addNestedViewRoute(nestedViewRoute: ViewRoute.Builder) {
            nestedViewRouteBuilders += nestedViewRoute
        }
    }
}
