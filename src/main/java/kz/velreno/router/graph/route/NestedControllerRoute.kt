/*
 * Describes a route whose controller owns nested view controllers. Its builder hands the
 * nested-route bookkeeping to a NestedRouteContainerBuilder. The builder checks that a controller
 * class is set and merges the nested validation; build then turns each nested builder into a
 * ViewRoute. At run time build creates the controller and passes it to the container, which
 * creates and attaches the nested controllers. attach lets the same container attach them to
 * another parent.
 */
package kz.velreno.router.graph.route

import kz.velreno.router.Router
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.DefaultNestedRouteContainer.DefaultNestedRouteContainerBuilder
import kz.velreno.router.graph.route.NestedRouteContainer.NestedRouteContainerBuilder
import kz.velreno.router.graph.route.Route.RouteBuilder
import kz.velreno.router.validation.ValidationResult
import kz.velreno.router.nested.NestedController

open class NestedControllerRoute(
    key: String,
    parentKey: String?,
    cached: Boolean,
    animated: Boolean,
    private val controllerClass: Class<out NestedController>,
    nestedViewRoutes: List<ViewRoute>,
    private val nestedRouteContainer: NestedRouteContainer = DefaultNestedRouteContainer(nestedViewRoutes),
) : Route(key, parentKey, cached, animated), NestedRouteContainer {


    open class Builder @JvmOverloads constructor(
        key: String,
        protected val nestedRouteContainerBuilder: NestedRouteContainerBuilder = DefaultNestedRouteContainerBuilder(),
    ) : RouteBuilder(key), NestedRouteContainerBuilder {

        var controllerClass: Class<out NestedController>? = null

        fun controller(controllerClass: Class<out NestedController>) {
            this.controllerClass = controllerClass
        }

        override fun validate(): ValidationResult {
            val validation = super.validate()
            validation.addCheck(
                controllerClass != null,
                "controllerClass not defined for route '$routeKey'"
            )
            validation.merge(nestedRouteContainerBuilder.validateNestedRoutes())
            return validation
        }


        /**
         * Call only after validate has passed, because a missing controller class throws at the
         * non-null assertion. persistent and transitional become the route's cached and animated
         * flags.
         */
        override fun build(): Route {
            return NestedControllerRoute(
                routeKey, parentKey, persistent, transitional, controllerClass!!,
                nestedRouteContainerBuilder.getNestedViewRouteBuilders().map { it.build() },
            )
        }

        override fun validateNestedRoutes(): ValidationResult {
            return nestedRouteContainerBuilder.validateNestedRoutes()
        }

        override fun addNestedViewRoute(nestedViewRoute: ViewRoute.Builder) {
            nestedRouteContainerBuilder.addNestedViewRoute(nestedViewRoute)
        }

        override fun getNestedViewRouteBuilders(): List<ViewRoute.Builder> {
            return nestedRouteContainerBuilder.getNestedViewRouteBuilders()
        }
    }

    override fun build(
        router: Router,
        graph: NavigationGraph,
        parent: Route?,
    ): NestedController {
        val controller = createController(controllerClass, router)
        // The nested controllers are created after the parent exists, because attach links each
        // one to it through setParentController.
        nestedRouteContainer.attach(controller, router)
        return controller
    }

    override fun attach(parentController: NestedController, router: Router) {
        nestedRouteContainer.attach(parentController, router)
    }
}
