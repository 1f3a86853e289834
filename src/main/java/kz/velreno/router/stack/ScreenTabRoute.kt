/*
 * Hosts keyed child controllers under an outer NestedController and shows the selected one inside
 * a ScreenContainer found in the outer view. prepareView must run first, because it sets the
 * container and the transition that showItem uses. detach clears the container again, and after
 * that showItem and the child branch of navigateWithArgs do nothing. The selection is stored only
 * as a key, so currentChild, and most lifecycle forwarding with it, follows whatever key is set.
 * Attach, detach, destroy and saveState reach every item; creation, start/stop, show/hide and
 * resume/pause reach only the outer controller and the current child.
 */
package kz.velreno.router.stack

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import kz.velreno.router.nested.NestedController
import kz.velreno.router.controller.BaseController
import kz.velreno.router.controller.NavigationArgs
import kz.velreno.router.controller.ParentController
import kz.velreno.router.controller.Screen
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.Route
import kz.velreno.router.graph.route.ViewSwitcherRoute
import kz.velreno.router.transition.Transition
import kz.velreno.router.util.Direction
import kz.velreno.router.util.safeRemoveFromParent
import kz.velreno.router.widget.ScreenContainer

/**
 * containerId has to name a ScreenContainer inside the outer controller's view, because
 * prepareView looks it up with a non-null assertion.
 */
class ScreenTabRoute(private val containerId: Int, private val controller: NestedController, items: List<ScreenItem>
) : ParentController<ViewSwitcherRoute>() {

    private var selectedKey: String? = null
    private var container: ScreenContainer? = null
    private var animator: Transition? = null
    private val items: List<ScreenItem> = items
    /**
     * associateBy keeps the last item when two items share a key, so only that last item can be
     * reached by key.
     */
    private val itemsByKey: Map<String, ScreenItem> = items.associateBy { it.key }

    /**
     * Resolves to null when no key is set or the key matches no item; currentChild is then null
     * and every forwarding call that goes through it is skipped.
     */
    private val selectedItem: ScreenItem?
        get() = selectedKey?.let { itemsByKey[it] }

    private fun setSelectedItem(item: ScreenItem?) {
        this.selectedKey = item?.key
    }

    /**
     * Changes the selection with no view work or transition; the next prepareView,
     * addViewToContainer and lifecycle calls act on the newly keyed item.
     */
    fun setSelectedKey(key: String?) {
        this.selectedKey = key
    }

    /**
     * Returns quietly when prepareView has not set a container or when key is already selected; an
     * unknown key, or an animator that was never built, throws.
     */
    private fun showItem(key: String, instant: Boolean) {
        val container = this.container ?: return
        if (selectedKey == key) return

        val item: ScreenItem = itemsByKey[key]
            ?: error("Route [${route}]: item with key $key is not defined")

        val animator = animator ?: error("Route [${route}]: animator not initialized")

        val currentItem: ScreenItem? = selectedItem
        // The old item's visibility decides whether an animated exit is possible, since an old
        // screen that was off screen has nothing to animate from.
        val wasVisible = currentItem?.route?.isVisible ?: false
        val currentController = currentItem?.route
        val currentView = prepareLocationForExit(currentController)

        // While this route itself is hidden, no view work is done for the new item, yet the
        // selection below still changes, so the item appears when this route next prepares its
        // view.
        val transitionView: View? = if (isVisible) {
            prepareLocationForEnter(item.route, container)
        } else {
            null
        }

        if (transitionView != null) {
            // Swaps at once when instant is set, when there is no outgoing view, or when the old
            // item was not visible; for example, instant=false with an old view that was visible
            // takes the animated branch instead.
            if (instant || currentView == null || !wasVisible) {
                // A retained view stays attached so it can be reused; only views that are not
                // retained are removed.
                if (currentView != null && currentController?.isViewRetained != true) {
                    currentView.safeRemoveFromParent()
                }
                item.route.onCreated()
            } else {
                // Touches are blocked until the transition has finished
                container.interceptTouchEvents = true
                animator.animate(currentView, transitionView, Direction.FORWARD) {
                    // Runs when the transition ends, so removing the old view, unblocking touches
                    // and the new item's onCreated all wait for the animation.
                    if (currentController?.isViewRetained != true) {
                        currentView.safeRemoveFromParent()
                    }

                    container.interceptTouchEvents = false
                    item.route.onCreated()
                }
            }
        }

        // Set right away, before any animation finishes, so currentChild already points at the new
        // item while the transition runs.
        setSelectedItem(item)
    }

    override fun attach(activity: Activity, savedState: Bundle?) {
        super.attach(activity, savedState)
        controller.attach(activity, savedState)
        for (item in this.items) {
            item.route.attach(activity, savedState)
        }
    }

    /**
     * When the target is this route itself, the result goes to the outer controller and navigation
     * restarts at route.findInitialRoute() with instant=true, which then goes through one of the
     * other branches.
     */
    override fun navigateWithArgs(args: NavigationArgs) {
        if (args.targetRoute == route) {
            val initialRoute = route.findInitialRoute()
            controller.dispatchResult(args.bundle, args.argument)
            navigateWithArgs(args.copy(targetRoute = initialRoute, instant = true))
        } else if (rootRoute != args.targetRoute) {
            val childRoute = args.graph.findNextRoute(route, args.targetRoute)
                ?: error("Route [$route]: direct child leading to ${args.targetRoute} not found")

            val item = items.firstOrNull { it.route.route == childRoute }
            val container = container

            if (item != null && container != null) {
                // Only nested children receive the navigation result in this branch.
                if (item.route is NestedController) {
                    item.route.dispatchResult(args.bundle, args.argument)
                }

                prepareLocationForEnter(item.route, container)
                item.route.navigate(args)

                showItem(item.key, args.instant)
            }
        } else {
            // The target equals the root route, so the args are passed unchanged to the current
            // child, if any.
            currentChild?.navigate(args)
        }
    }

    /**
     * Adds the outer view to the given container and the current child to the inner
     * ScreenContainer at index -1, returning only the outer result. Throws if prepareView has not
     * set the container.
     */
    override fun addViewToContainer(container: ViewGroup, index: Int): Boolean {
        val screenContainer = this.container
            ?: error("Route [${route}]: container is null when adding view to hierarchy")

        val result = controller.addViewToContainer(container, index)
        currentChild?.addViewToContainer(screenContainer, -1)
        return result
    }

    override fun onCreated() {
        super.onCreated()
        controller.onCreated()
        currentChild?.onCreated()
    }

    override fun onStart() {
        super.onStart()
        controller.start()
        currentChild?.start()
    }

    override fun onStop() {
        super.onStop()
        controller.stop()
        currentChild?.stop()
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        // Both the outer view and, when a child is selected, that child's view must already exist,
        // so prepareView has to run before this.
        val controllerView = controller.view!!
        controller.onViewCreated(controllerView, savedState)

        currentChild?.let {
            val currentChildView = it.view!!
            it.onViewCreated(currentChildView, savedState)
        }
    }

    override fun handleBackPress(byUser: Boolean): Boolean {
        // Only the selected child may consume back presses; with none selected, the press counts
        // as not handled.
        return currentChild?.handleBackPress(byUser) ?: false
    }

    override fun detach() {
        super.detach()
        // Cleared so that showItem and navigateWithArgs stop touching views until prepareView
        // finds the container again.
        container = null
        controller.detach()
        for (item in this.items) {
            item.route.detach()
        }
    }

    override val isViewRetained: Boolean
        get() {
            // True when the route is cached or when any item, selected or not, retains its view.
            if (route.cached) {
                return true
            }

            return items.any { it.route.isViewRetained }
        }

    override val currentChild: BaseController<*>?
        get() = selectedItem?.route

    override val view: View?
        get() = controller.view

    override fun onResume() {
        super.onResume()
        controller.resume()
        currentChild?.resume()
    }

    override fun onPause() {
        super.onPause()
        controller.pause()
        currentChild?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.destroy()
        for (item in items) {
            item.route.destroy()
        }
    }

    override fun onHide() {
        super.onHide()
        controller.hide()
        currentChild?.hide()
    }

    override val isVisible: Boolean
        get() = controller.isVisible

    override fun createChild(graph: NavigationGraph, targetRoute: Route): Screen<out Route>? {
        // Returns itself for its own route. Otherwise it asks the graph for the direct child
        // leading to targetRoute and delegates to the item hosting it, or returns null when none
        // matches.
        if (route == targetRoute) {
            return this
        }

        val childRoute = graph.findNextRoute(route, targetRoute)

        if (childRoute != null) {
            for (item in items) {
                val currentChildRoute = item.route.route

                if (currentChildRoute == childRoute) {
                    return item.route.createChild(graph, targetRoute)
                }
            }
        }

        return null
    }

    override fun onShow() {
        super.onShow()
        controller.show()
        currentChild?.show()
    }

    override fun prepareView(container: ViewGroup): Boolean {
        // Returns false with no work while already visible. Otherwise it prepares the outer view,
        // finds the inner ScreenContainer, builds the transition from router.config.fadeFactory
        // and prepares the current child inside it; the result is true if either preparation
        // reported true.
        if (isVisible) {
            return false
        }

        val result = controller.prepareView(container)

        val view = controller.view!!
        val navigatorContainer: ScreenContainer = view.findViewById<ScreenContainer>(containerId)!!
        this.container = navigatorContainer
        this.animator = router.config.fadeFactory(navigatorContainer)

        val secondResult = currentChild?.prepareView(navigatorContainer) ?: false
        return result || secondResult
    }

    override fun saveState(bundle: Bundle) {
        // Every item, selected or not, writes into the same bundle as the outer controller.
        controller.saveState(bundle)
        for (item in this.items) {
            item.route.saveState(bundle)
        }
    }
}
