/*
 * Implements Router by turning every navigation and back request into a command. dispatchCommand
 * runs the command at once, or queues it while the navigating flag is set. A running command
 * resolves routes against the attached NavigationGraph and asks the root ParentController for the
 * child navigator. It then tells listeners which route is being left and where navigation ended.
 * attach must run before any navigation: it builds the root navigator, binds it to the activity's
 * ScreenContainer, observes the activity lifecycle and restores a saved route; ON_DESTROY undoes
 * all of it.
 */
package kz.velreno.router

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.util.ArrayDeque
import kz.velreno.router.config.TransitionConfig
import kz.velreno.router.controller.NavigableScreen
import kz.velreno.router.controller.NavigationArgs
import kz.velreno.router.controller.ParentController
import kz.velreno.router.stack.StackNavigator
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.router.graph.route.ParentRoute
import kz.velreno.router.graph.route.Route
import kz.velreno.router.nested.NestedController
import kz.velreno.router.util.Direction
import kz.velreno.router.util.closeKeyboard
import kz.velreno.router.util.post
import kz.velreno.router.util.postDelayed
import kz.velreno.router.util.safeRemoveFromParent
import kz.velreno.router.widget.ScreenContainer

internal class DefaultRouter : Router, LifecycleObserver {
    override var screenContainer: ScreenContainer? = null
        private set
    override var isInitialized: Boolean = false
        private set
    private var graph: NavigationGraph? = null
    private var rootNavigator: ParentController<out ParentRoute>? = null
    private var activity: Activity? = null
    override var currentRoute: Route? = null
        private set
    /**
     * Set while backInternal or navigateInternal runs; while it is true, dispatchCommand queues
     * commands instead of running them.
     */
    private var navigating = false
    override val config: TransitionConfig = TransitionConfig()
    private val listeners: MutableList<Router.Listener> = mutableListOf()
    /**
     * Holds at most five commands; it is drained by dispatchCommand and emptied by resetNavigation
     * and onDestroy.
     */
    private val pendingCommands: ArrayDeque<RouterCommand> = ArrayDeque()

    /**
     * Returns true for a queued command, the back handler's result for a BackCommand, and false
     * for a NavigateCommand that ran. Example: a sixth command arriving while five wait is dropped
     * but still reports true.
     */
    private fun dispatchCommand(command: RouterCommand): Boolean {
        var handler = false
        if (navigating) {
            // Commands arriving during navigation are queued (at most 5); device back presses are dropped
            if ((command !is BackCommand || !command.isFromDevice()) && (pendingCommands.size < 5)) {
                pendingCommands.add(command)
            }
            return true
        } else {
            handler = when (command) {
                is BackCommand -> backInternal(command)
                is NavigateCommand -> {
                    navigateInternal(command)
                    false
                }
            }
        }
        // One queued command is re-dispatched through post, and that call posts the next one if
        // more remain, so the queue drains one entry per callback.
        if (!pendingCommands.isEmpty()) {
            post {
                pendingCommands.poll()?.also {
                    dispatchCommand(it)
                }
            }
        }
        return handler
    }

    private fun unobserveLifecycle(activity: Activity) {
        (activity as? LifecycleOwner)?.run {
            lifecycle.removeObserver(this@DefaultRouter)
        }
    }

    private fun attachContainer(graph: NavigationGraph, activity: Activity, bundle: Bundle?) {
        val rootNavigator = requireRootNavigator()
        // Without a container id the first child of the content view is used
        var container =
            if (graph.startId == 0) {
                (activity.findViewById<ViewGroup>(android.R.id.content))?.getChildAt(0) as? ScreenContainer
            } else {
                activity.findViewById<ScreenContainer>(graph.startId)
            }

        if (container == null) {
            throw IllegalArgumentException("NavigationGraph's root ViewGroup not found or is not instance of ScreenContainer")
        }
        // The root navigator is then attached, prepared, added to the container, given
        // onViewCreated and resumed, in that order; attach and onViewCreated get the same saved
        // bundle.
        screenContainer = container

        rootNavigator.attach(activity, bundle)
        rootNavigator.prepareView(container)
        rootNavigator.addViewToContainer(container)
        rootNavigator.onViewCreated(container, bundle)
        rootNavigator.resume()
    }

    private fun observeLifecycle(activity: Activity) {
        (activity as? LifecycleOwner)?.run {
            lifecycle.addObserver(this@DefaultRouter)
        }
    }

    /**
     * The rootNavigator and graph fields are left set, so callers reassign or null them
     * afterwards.
     */
    private fun resetNavigation() {
        rootNavigator?.hide()
        rootNavigator?.view?.safeRemoveFromParent()
        rootNavigator?.destroy()
        pendingCommands.clear()
    }

    private fun requireGraph(): NavigationGraph {
        return graph ?: throw NullPointerException("Navigation graph is null")
    }

    private fun requireRootNavigator(): ParentController<out ParentRoute> {
        return rootNavigator ?: throw NullPointerException("rootNavigator is null")
    }

    /**
     * Uses the graph's common container of the current and target keys, or the root route when
     * there is no current route or no common container.
     */
    private fun resolveRoute(routeKey: String): ParentRoute {
        val graph = requireGraph()
        return currentRoute?.let { currentRoute ->
            graph.findCommonContainer(currentRoute.routeKey, routeKey)
        } ?: graph.rootRoute
    }

    /**
     * A null child, or one that is not a NavigableScreen, makes this cast throw.
     */
    private fun navigatorFor(route: ParentRoute): NavigableScreen<out ParentRoute> {
        val graph = requireGraph()
        val rootNavigator = requireRootNavigator()
        return rootNavigator.createChild(graph, route) as NavigableScreen<out ParentRoute>
    }

    /**
     * Without a root navigator, returns false and leaves navigating unset. Otherwise listeners
     * hear onRouteLeaving first. If the press is handled, they then get a BACKWARD onNavigated; if
     * not, the activity is finished and no onNavigated is sent.
     */
    private fun backInternal(command: BackCommand): Boolean {
        var handled: Boolean
        val rootNavigator = rootNavigator ?: return false

        navigating = true
        val previousRoute = currentRoute
        activity?.closeKeyboard()
        notifyRouteLeaving(previousRoute)
        handled = rootNavigator.handleBackPress(command.isFromDevice())

        if (handled) {
            currentRoute = rootNavigator.rootRoute
            notifyRouteChanged(previousRoute, currentRoute, Direction.BACKWARD)
        } else {
            activity?.finish()
        }

        navigating = false
        return handled
    }

    private fun navigateInternal(command: NavigateCommand) {
        if (!navigating) {
            val graph = graph ?: return
            val rootNav = rootNavigator ?: return
            if (!graph.hasRoute(command.getKey())) {
                Log.e("Router", "Route does not exist in the graph: '${command.getKey()}'")
                return
            }
            navigating = true

            val targetRoute = graph.getRoute(command.getKey())
            val previousRoute = currentRoute

            // Re-navigating to the current route sends no listener callbacks; a NestedController
            // child gets the command's bundle and data through dispatchResult, then
            // dispatchRemove.
            if (previousRoute == targetRoute) {
                rootNav.createChild(graph, targetRoute)?.run {
                    if (this is NestedController) {
                        dispatchResult(command.getBundle(), command.getData())
                        dispatchRemove()
                    }
                }
                navigating = false
                return
            }

            val screenNavigator = navigatorFor(resolveRoute(command.getKey()))
            activity?.closeKeyboard()
            notifyRouteLeaving(previousRoute)
            // During the navigator call currentRoute already holds the target; afterwards it takes
            // the root navigator's rootRoute, which listeners receive.
            currentRoute = targetRoute

            // Stack navigators also get forceNavigate as shouldRepair, the backward flag and level
            // as popCount; in both branches clearHistory becomes instant. Example: replace("a")
            // with default level 1 gives popCount = 1.
            when (screenNavigator) {
                is StackNavigator -> screenNavigator.navigate(
                    args = NavigationArgs(
                        graph = graph,
                        targetRoute = targetRoute,
                        bundle = command.getBundle(),
                        argument = command.getData(),
                        instant = command.isClearHistory()
                    ),
                    shouldRepair = command.isForceNavigate(),
                    backwardsTraversal = command.isBackward(),
                    popCount = command.getLevel()
                )

                else -> screenNavigator.navigateWithArgs(
                    args = NavigationArgs(
                        graph = graph,
                        targetRoute = targetRoute,
                        bundle = command.getBundle(),
                        argument = command.getData(),
                        instant = command.isClearHistory()
                    ),
                )
            }
            currentRoute = rootNav.rootRoute
            // BACKWARD for backTo commands or when targetRoute.isInPathOf(previousRoute); FORWARD
            // otherwise, including the first navigation with no previous route.
            val navigationDirection = when {
                command.isBackward() -> Direction.BACKWARD
                previousRoute != null && targetRoute.isInPathOf(previousRoute) -> Direction.BACKWARD
                else -> Direction.FORWARD
            }

            notifyRouteChanged(previousRoute, currentRoute, navigationDirection)
            navigating = false
        } else {
            if (pendingCommands.size < 5) {
                pendingCommands.add(command)
            }
        }
    }

    private fun notifyRouteChanged(
        previousRoute: Route?,
        currentRoute: Route?,
        navigationDirection: Direction
    ) {
        for (listener in listeners) {
            listener.onNavigated(previousRoute, currentRoute, navigationDirection)
        }
    }

    private fun notifyRouteLeaving(route: Route?) {
        for (listener in listeners) {
            listener.onRouteLeaving(route)
        }
    }

    /**
     * Only this entry point sets forceNavigate, which reaches stack navigators as shouldRepair.
     */
    override fun replaceRoot(key: String, bundle: Bundle?, data: Any?, clearHistory: Boolean) {
        dispatchCommand(
            NavigateCommand(
                key, bundle, data, clearHistory, true, false, 0
            )
        )
    }

    override fun navigate(key: String, bundle: Bundle?, data: Any?, clearHistory: Boolean) {
        dispatchCommand(
            NavigateCommand(
                key, bundle, data, clearHistory, false, false, 0
            )
        )
    }

    /**
     * The key is null when there is no root navigator; attach reads it back to restore the route.
     */
    override fun saveState(outState: Bundle) {
        rootNavigator?.saveState(outState)
        outState.putString(
            RouterKeys.getNavigationStateKey(),
            rootNavigator?.rootRoute?.routeKey
        )
    }

    /**
     * back() counts as not from the device, so during navigation it is queued, whereas a device
     * press is dropped.
     */
    override fun back(): Boolean {
        return dispatchCommand(BackCommand(false))
    }

    override fun handleBackPress(fromDevice: Boolean): Boolean {
        return dispatchCommand(BackCommand(fromDevice))
    }

    /**
     * The backward flag forces a BACKWARD direction and becomes backwardsTraversal for stack
     * navigators.
     */
    override fun backTo(key: String, bundle: Bundle?, data: Any?, clearHistory: Boolean) {
        dispatchCommand(
            NavigateCommand(
                key, bundle, data, clearHistory, false, true, 0
            )
        )
    }

    /**
     * Equal listeners are added once, so each is notified once per event, in insertion order.
     */
    override fun addListener(listener: Router.Listener) {
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    override fun hasRoute(routeKey: String): Boolean {
        return graph?.hasRoute(routeKey) ?: false
    }

    /**
     * False when there is no graph, the key is unknown, or there is no root navigator.
     */
    override fun isRouteActive(key: String): Boolean {
        graph?.run {
            val targetRoute = this.findRouteOrNull(key) ?: return false
            return rootNavigator?.containsRoute(targetRoute) ?: false
        }
        return false
    }

    override fun configure(configFn: TransitionConfig.() -> Unit): Router {
        configFn(config)
        return this
    }

    /**
     * onCreated follows show after config.duration when that is positive, otherwise immediately.
     */
    override fun resume() {
        rootNavigator?.show()
        if (config.duration > 0) {
            postDelayed(
                { rootNavigator?.onCreated() },
                config.duration
            )
        } else {
            rootNavigator?.onCreated()
        }
    }

    override fun attach(
        activity: Activity,
        bundle: Bundle?,
        newGraph: NavigationGraph,
        initializer: () -> Unit
    ) {
        var navigationStarted = false
        var handled = false

        val oldGraph = graph
        // An equal graph keeps the existing root navigator and currentRoute. A different graph
        // tears down earlier navigation and builds a new root navigator from the root route.
        if (oldGraph != null && oldGraph == newGraph) {
            graph = newGraph
            handled = false
        } else {
            if (graph != null) {
                resetNavigation()
            }
            graph = newGraph
            rootNavigator =
                newGraph.rootRoute.buildRoute(router = this, graph = newGraph, parent = null)
            currentRoute = rootNavigator?.rootRoute
            handled = true
        }

        // A new activity moves the lifecycle observer to it and detaches the root navigator;
        // attachContainer below then re-attaches it.
        if (this.activity != activity) {
            this.activity?.run { unobserveLifecycle(this) }
            observeLifecycle(activity)
            this.activity = activity
            handled = true

            rootNavigator?.detach()
        }

        // The container is rebound when the graph or the activity changed; otherwise the root
        // navigator is only resumed.
        if (handled) {
            attachContainer(newGraph, activity, bundle)
        } else {
            rootNavigator?.resume()
        }

        // Restore the saved route, if any
        bundle?.getString(RouterKeys.getNavigationStateKey())?.run {
            // An unknown saved key is ignored. A known one replaces the root with clearHistory,
            // using the bundle stored under the route's argumentsKey.
            val targetRoute = this.let {
                graph?.findRouteOrNull(this)
            }
            if (targetRoute != null) {
                replaceRoot(this, bundle.getBundle(targetRoute.argumentsKey), clearHistory = true)
                navigationStarted = true
            }
        }
        // Skipped only when a route was restored and the current route is a NestedControllerRoute;
        // a first launch with a null bundle always runs it.
        if (!navigationStarted || (currentRoute !is NestedControllerRoute)) {
            initializer()
        }
        isInitialized = true
    }

    override fun pause() {
        rootNavigator?.hide()
    }

    /**
     * Listeners get the same leaving-then-navigated pair as for the router's own navigations, but
     * currentRoute is not changed here.
     */
    override fun onRouteChanged(
        previousRoute: Route,
        currentRoute: Route,
        navigationDirection: Direction
    ) {
        notifyRouteLeaving(previousRoute)
        notifyRouteChanged(previousRoute, currentRoute, navigationDirection)
    }

    /**
     * Nulls the graph, so a later attach builds a new root navigator instead of reusing the old
     * one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        resetNavigation()
        rootNavigator = null
        graph = null
        activity = null
        currentRoute = null
        listeners.clear()
        pendingCommands.clear()
        isInitialized = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        rootNavigator?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        rootNavigator?.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        rootNavigator?.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        rootNavigator?.stop()
    }

    override fun removeListener(listener: Router.Listener) {
        listeners.remove(listener)
    }

    override fun replace(
        key: String,
        bundle: Bundle?,
        data: Any?,
        clearHistory: Boolean,
        level: Int
    ) {
        dispatchCommand(
            NavigateCommand(
                key, bundle, data, clearHistory, false, false, level
            )
        )
    }

    /**
     * Null when there is no graph or no next route between the two routes.
     */
    override fun getTransitionKey(sourceKey: String, targetKey: String): String? {
        graph?.let { graph ->
            return graph.findNextRoute(graph.getRoute(sourceKey), graph.getRoute(targetKey))?.routeKey
        }
        return null
    }
}
