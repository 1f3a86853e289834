package kz.velreno.router

import android.app.Activity
import android.os.Bundle
import kz.velreno.router.config.TransitionConfig
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.Route
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.router.util.Direction
import kz.velreno.router.widget.ScreenContainer

/**
 * Core interface for managing navigation flow in the app.
 *
 * [Router] is responsible for:
 * - Navigating between routes defined in a [NavigationGraph]
 * - Managing navigation history and commands
 * - Handling lifecycle events and back presses
 *
 * Used within an [Activity] that hosts a [ScreenContainer].
 *
 * @see NavigationGraph
 * @see ScreenContainer
 * @see Route
 */
interface Router : BackPressHandler {

    /**
     * Replaces the root screen with the specified route.
     *
     * @param key Target route.
     * @param bundle Optional arguments.
     * @param data Optional transient data.
     * @param clearHistory Whether to clear the backstack.
     */
    fun replaceRoot(key: String, bundle: Bundle? = null, data: Any? = null, clearHistory: Boolean = false)

    /**
     * Navigate forward to the given route.
     *
     * @param key Target route.
     * @param bundle Optional arguments.
     * @param data Optional transient data.
     * @param clearHistory Whether to clear the backstack.
     */
    fun navigate(key: String, bundle: Bundle? = null, data: Any? = null, clearHistory: Boolean = false)

    /**
     * Replaces the current route.
     *
     * @param key Target route.
     * @param bundle Optional arguments.
     * @param data Optional transient data.
     * @param clearHistory Whether to clear the backstack.
     * @param level Navigation level, 1 by default.
     */
    fun replace(key: String, bundle: Bundle? = null, data: Any? = null, clearHistory: Boolean = false, level: Int = 1)

    /**
     * Saves the navigation state into [outState].
     *
     * @param outState A bundle receiving the navigation state.
     */
    fun saveState(outState: Bundle)

    /**
     * Returns the key of the route the graph resolves from the two given routes, or `null` if there is none.
     *
     * @param sourceKey Source route.
     * @param targetKey Target route.
     *
     * @return String or `null` if not found.
     */
    fun getTransitionKey(sourceKey: String, targetKey: String): String?

    /**
     * Attempts to navigate back in the backstack.
     *
     * @return `true` if the back navigation was handled or queued, `false` otherwise.
     */
    fun back(): Boolean

    /**
     * The current transition configuration.
     */
    val config: TransitionConfig

    /**
     * Navigate back to the given route.
     *
     * @param key Destination route.
     * @param bundle Optional arguments.
     * @param data Optional transient data.
     * @param clearHistory Whether to clear the backstack.
     */
    fun backTo(key: String, bundle: Bundle? = null, data: Any? = null, clearHistory: Boolean = false)

    /**
     * Adds a navigation event listener.
     *
     * @param listener Listener for route change notifications.
     */
    fun addListener(listener: Listener)

    /**
     * Checks whether the given [routeKey] is registered in the current [NavigationGraph].
     */
    fun hasRoute(routeKey: String): Boolean

    /**
     * Checks whether the root navigator contains the route with the given [key].
     */
    fun isRouteActive(key: String): Boolean

    /**
     * Allows customizing transition configuration via a callback.
     *
     * @param configFn Lambda to modify the [TransitionConfig].
     * @return The router itself for fluent calls.
     */
    fun configure(configFn: TransitionConfig.() -> Unit): Router

    /**
     * The current route.
     */
    val currentRoute: Route?

    /**
     * Resumes the root navigator, after the configured delay if there is one.
     */
    fun resume()

    /**
     * Attaches the router to the given [activity] and [NavigationGraph].
     *
     * @param activity The host activity.
     * @param savedInstanceState Optional saved bundle for restoring navigation state.
     * @param newGraph Navigation graph with routes.
     * @param initializer Called to start navigation when no state was restored.
     */
    fun attach(activity: Activity, savedInstanceState: Bundle?, newGraph: NavigationGraph, initializer: () -> Unit)

    /**
     * Pauses the root navigator.
     */
    fun pause()

    /**
     * Called when current route changes.
     *
     * @param previousRoute Previous active route.
     * @param currentRoute New active route.
     * @param navigationDirection Direction of navigation.
     */
    fun onRouteChanged(previousRoute: Route, currentRoute: Route, navigationDirection: Direction)

    /**
     * Whether [attach] has completed.
     */
    val isInitialized: Boolean

    /**
     * Removes a previously added navigation event listener.
     */
    fun removeListener(listener: Listener)

    /**
     * The root [ScreenContainer] bound to this router, or `null` if the container wasn't bound yet.
     */
    val screenContainer: ScreenContainer?

    /**
     * Callback listener for navigation events.
     */
    interface Listener {

        /**
         * Called when the user is about to leave the current route.
         *
         * @param route The route being left.
         */
        fun onRouteLeaving(route: Route?)

        /**
         * Called after navigation has occurred to a new route.
         *
         * @param previousRoute The route navigated from.
         * @param currentRoute The route navigated to.
         * @param navigationDirection Direction of the new navigation.
         */
        fun onNavigated(previousRoute: Route?, currentRoute: Route?, navigationDirection: Direction)
    }

    /**
     * create returns a new router with no graph. Until attach sets a graph and root navigator,
     * navigation commands do nothing and back returns false.
     */
    companion object RouterFactory {
        /**
         * Creates a new instance of the default [Router] implementation.
         */
        fun create(): Router = DefaultRouter()
    }
}
