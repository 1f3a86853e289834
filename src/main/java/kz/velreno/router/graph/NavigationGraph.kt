/*
 * Builds a route tree from a builder block under a stack route keyed ROOT, then indexes every
 * route by key and gives each one its key path from the root. Key lookups, finding the next step
 * toward a target and finding the nearest shared container all work from those key paths. Two
 * graphs are equal when their dotted key descriptions match.
 */
package kz.velreno.router.graph

import kz.velreno.router.util.getFromEnd
import kz.velreno.router.graph.route.ParentRoute
import kz.velreno.router.graph.route.Route
import kz.velreno.router.graph.route.StackRoute

class NavigationGraph(
    val startId: Int,
    rootInitializer: StackRoute.Builder.() -> Unit
) {

    constructor(
        rootInitializer: StackRoute.Builder.() -> Unit
    ) : this(0, rootInitializer)

    private val routes = mutableMapOf<String, Route>()
    private val description: String

    val rootRoute: ParentRoute

    init {
        val rootBuilder = StackRoute.Builder("ROOT")
        rootBuilder.rootInitializer()
        rootBuilder.setImplicitDefault(true)
        // Validation runs before build, so the tree is complete and checked before any key is
        // registered.
        rootBuilder.validate()
        rootRoute = rootBuilder.build()

        // Routes are registered twice; the map from the first pass is cleared before the second
        buildRoutes(rootRoute)
        routes.clear()
        description = buildRoutes(rootRoute)
    }

    /**
     * Walks both paths while their keys match and returns the last key that matched. Returns null
     * when the first keys differ or either path is empty. Example: [ROOT,A,B] and [ROOT,A,C] give
     * A.
     */
    private fun findCommonKey(keyPath1: List<String>, keyPath2: List<String>): String? {
        var i = 0
        while (i < keyPath1.size) {
            if (i >= keyPath2.size || keyPath1[i] != keyPath2[i]) {
                break
            }
            i++
        }
        if (i > 0) {
            return keyPath1[i - 1]
        }
        return null
    }

    /**
     * Walks the tree depth-first: registers the route, throws on a repeated key, sets its key path
     * and recurses into its children. All calls share one StringBuilder, so the result lists every
     * key in visit order joined by dots, for example ROOT.A.B.C. It records order but not nesting.
     */
    private fun buildRoutes(route: Route, description: StringBuilder? = null, keyPath: List<String>? = null): String {
        if (routes.containsKey(route.routeKey)) {
            throw IllegalArgumentException("Duplicate route key found: '${route.routeKey}'")
        }
        routes[route.routeKey] = route

        val curDescription = description?.append(".".plus(route.routeKey)) ?: StringBuilder(route.routeKey)
        // plus builds a new list, so each child's key path is separate from its siblings' paths.
        val curKeyPath = keyPath?.plus(listOf(route.routeKey)) ?: listOf(route.routeKey)

        route.setKeyPath(curKeyPath)

        if (route is ParentRoute) {
            for (childRoute in route) {
                buildRoutes(childRoute, curDescription, curKeyPath)
            }
        }
        return curDescription.toString()
    }

    /**
     * Finds the source key in the target's key path and returns the route one step after it.
     * Returns null when the source is not on that path or is the target itself. Example: source A
     * with target path [ROOT,A,B] gives B.
     */
    fun findNextRoute(source: Route, target: Route): Route? {
        val fromKey = source.routeKey
        val toKeyPath = target.keyPath

        for (i in toKeyPath.indices) {
            if (toKeyPath[i] == fromKey && i < toKeyPath.size - 1) {
                if (i < toKeyPath.size - 1) {
                    return getRoute(toKeyPath[i + 1])
                }
            }
        }
        return null
    }

    /**
     * For equal keys, returns the entry that getFromEnd(1) picks from the route's key path, cast
     * to ParentRoute. Otherwise returns the deepest route shared by both paths, or null. Example:
     * [ROOT,A,B] against [ROOT,A] gives A.
     */
    fun findCommonContainer(firstKey: String, secondKey: String): ParentRoute? {
        val fromRoute = getRoute(firstKey)

        return if (firstKey == secondKey) {
            val parentKey = fromRoute.keyPath.getFromEnd(1)
            val parentRoute = getRoute(parentKey) as ParentRoute
            parentRoute
        } else {
            val toRoute = getRoute(secondKey)
            val commonKey = findCommonKey(fromRoute.keyPath, toRoute.keyPath)
            commonKey?.let { key -> getRoute(key) as ParentRoute }
        }
    }

    fun findRouteOrNull(key: String): Route? = routes[key]

    override fun equals(other: Any?): Boolean {
        // Only the description is compared, and startId plays no part.
        if (other?.javaClass != NavigationGraph::class.java) return false
        return description == (other as NavigationGraph).description
    }

    override fun hashCode(): Int {
        return description.hashCode()
    }

    fun getRoute(key: String) : Route {
       return findRouteOrNull(key)
           ?: throw NoSuchElementException("Route definition for key '$key' not found")
    }

    fun hasRoute(key: String) = findRouteOrNull(key) != null
}
