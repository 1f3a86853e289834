package kz.velreno.router.graph.route

import kz.velreno.router.Router
import kz.velreno.router.controller.BaseController
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.validation.ValidationError
import kz.velreno.router.validation.ValidationResult
import kz.velreno.router.nested.NestedController

/**
 * A base class for all route entries.
 *
 * Routes form a tree structure describing a navigation graph. They
 * may be leaf entries or container entries, in which case they are [ParentRoute]
 * instances.
 */
abstract class Route(
    val routeKey: String,
    private val parentKey: String?,
    val cached: Boolean,
    val animated: Boolean,
) {
    /**
     * Keys of ancestor routes; isInPathOf reads it, and setKeyPath replaces its contents.
     */
    val keyPath = mutableListOf<String>()

    /**
     * The parent argument is the route this one is built for; subclasses use or ignore it.
     */
    abstract fun build(
        router: Router,
        graph: NavigationGraph,
        parent: Route?,
    ): BaseController<out Route>

    /**
     * Uses the runtime class name, so routes of different classes with the same key get different
     * keys; e.g. a ViewRoute "home" gives "kz.velreno.router.graph.route.ViewRoute.arguments.home".
     */
    val argumentsKey: String
        get() = javaClass.name + ".arguments." + routeKey

    val viewStateKey: String
        get() = javaClass.name + ".viewState." + routeKey

    private fun containsKeyInPath(route: Route): Boolean {
        return keyPath.contains(route.routeKey)
    }

    /**
     * Follows parentKey up to a route without one and inserts at the front, so the result runs
     * from root to this route. A cycle in parentKey makes this loop forever.
     */
    fun buildPath(graph: NavigationGraph): List<Route> {
        val path = mutableListOf<Route>()
        var current: Route? = this
        while (current != null) {
            path.add(0, current)
            current = current.parentKey?.let { graph.getRoute(it) }
        }
        return path
    }

    /**
     * Same runtime class and same key; hashCode agrees with this.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        return routeKey == (other as Route).routeKey
    }

    override fun hashCode(): Int {
        return javaClass.hashCode() + routeKey.hashCode()
    }

    abstract class RouteBuilder(val routeKey: String) {

        var parentKey: String? = null

        fun parent(parentKey: String) {
            this.parentKey = parentKey
        }

        var persistent = false
            private set

        var transitional = false

        open fun validate(): ValidationResult {
            return ValidationResult(ValidationError(true))
        }

        abstract fun build(): Route
    }

    fun createController(
        controllerClass: Class<out NestedController>,
        router: Router,
    ): NestedController {
        // Reflection requires a public no-argument constructor and throws if it is missing.
        val controller = controllerClass.getConstructor().newInstance()
        controller.initialize(this, router)
        return controller
    }

    /**
     * True for this route itself or when this key is in the target's keyPath.
     */
    fun isInPathOf(targetRoute: Route): Boolean {
        return this == targetRoute || targetRoute.containsKeyInPath(this)
    }

    /**
     * Copies the entries, so later changes to the argument are not seen here.
     */
    fun setKeyPath(keyPath: List<String>) {
        this.keyPath.clear()
        this.keyPath.addAll(keyPath)
    }

    override fun toString(): String {
        return routeKey
    }
}
