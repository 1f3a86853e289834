/*
 * Keeps a stack of child screen controllers inside a ScreenContainer and moves between them when
 * navigation requests and back presses arrive. Each move follows the same order. First it records
 * the current top and its exit view, then it pops or pushes controllers and prepares the new top's
 * view. After that it runs a slide or cross-fade transition, or none, removes the old view and
 * calls onCreated on the new top. Requests arrive through navigateWithArgs, which rebuilds the
 * stack along the graph path, or through navigate, whose flags choose between backtracking to an
 * existing screen and pushing a new one. prepareView must run before onViewCreated and before any
 * move, because the transitions and target indexes are built from the container it stores.
 */
package kz.velreno.router.stack

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import kz.velreno.router.controller.BaseController
import kz.velreno.router.controller.NavigationArgs
import kz.velreno.router.controller.ParentController
import kz.velreno.router.controller.Screen
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.Route
import kz.velreno.router.graph.route.StackRoute
import kz.velreno.router.util.BackStack
import kz.velreno.router.util.Direction
import kz.velreno.router.util.postDelayed
import kz.velreno.router.util.safeRemoveFromParent
import kz.velreno.router.transition.Transition
import kz.velreno.router.widget.ScreenContainer

class StackNavigator(private val children: List<Route>) : ParentController<StackRoute>() {

    /**
     * Set only by prepareView; reading it earlier throws UninitializedPropertyAccessException, so
     * every move and onViewCreated depend on prepareView having run.
     */
    private lateinit var container: ScreenContainer

    /**
     * Built in onViewCreated from the container and used for every forward or backward move; the
     * only exception is a stack rebuild started by navigateWithArgs.
     */
    private lateinit var stackAnimator: Transition

    /**
     * Built in onViewCreated and used only by rebuildStack when no direction was given, which
     * happens when navigateWithArgs repairs the stack.
     */
    private lateinit var replaceAnimator: Transition

    private val stack = BackStack()

    /**
     * Gives the view index handed to prepareLocationForEnter: -1 when moving forward, and the last
     * child's index when moving backward. For example, with two views in the container, a backward
     * move gives 1.
     */
    private fun computeTargetIndex(direction: Direction): Int {
        return if (direction == Direction.FORWARD) {
            -1
        } else {
            container.childCount - 1
        }
    }

    /**
     * The top of the stack, or null when the stack is empty. The lifecycle, back and view calls
     * below reach only this child, except detach, onDestroy and saveState, which walk the whole
     * stack.
     */
    override val currentChild: BaseController<*>? get() = stack.peek()

    /**
     * Handles a request for this navigator's own route. An empty stack is filled by a forward move
     * to the first child route. A stack of one is left alone. Anything larger is cut down to its
     * bottom screen with a backward transition; a stack of 3 pops 2.
     */
    private fun navigateBack(args: NavigationArgs) {
        if (stack.isEmpty()) {
            navigate(args.copy(targetRoute = children[0]), false, false)
        } else if (stack.size > 1) {
            val direction: Direction = Direction.BACKWARD
            val isInstant = args.instant
            val currentChild = currentChild
            // The elvis binds tighter than &&, so the move animates only when the request is not
            // instant and the old top exists and is visible.
            val shouldAnimate = !isInstant && currentChild?.isVisible ?: false
            // The exit view is taken before popScreens destroys the old top.
            val viewForChild = prepareLocationForExit(currentChild)

            // Pop everything above the bottom screen
            popScreens(stack.size - 1)

            // Prepare the view of the new top screen
            val targetLocation =
                prepareLocationForEnter(this.currentChild!!, container, computeTargetIndex(direction))

            if (viewForChild != null) {
                if (shouldAnimate) {
                    container.interceptTouchEvents = true
                    // Touches stay blocked until the callback runs, and the new top only gets
                    // onCreated once the old view is gone.
                    stackAnimator.animate(viewForChild, targetLocation, direction) {
                        // Remove the old screen's view once the transition has finished
                        if (direction == Direction.BACKWARD || currentChild?.isViewRetained != true) {
                            // Safely remove view from parent
                            viewForChild.safeRemoveFromParent()
                        }
                        container.interceptTouchEvents = false
                        this.currentChild?.onCreated()
                    }
                } else {
                    if (currentChild?.isViewRetained != true) {
                        viewForChild.safeRemoveFromParent()
                    }

                    this.currentChild?.onCreated()
                }
            } else {
                // The previous screen has no view to animate
                val delay = router.config.duration
                if (delay > 0) {
                    postDelayed({ this.currentChild?.onCreated() }, delay)
                } else {
                    this.currentChild?.onCreated()
                }
            }
        }
    }

    /**
     * Makes the stack match the graph path to nextRoute. It walks the stack in iteration order and
     * compares each entry with the path entry at the same position. Matching stops at the first
     * mismatch. Nested navigators that match are told about their path route if they do not
     * already hold it. The screens past the matched prefix are popped, and the rest of the path is
     * pushed. For example, with 3 screens, a path of 4 and 2 matches, it pops 1 and pushes 2. A
     * null direction means a repair, which uses FORWARD with the cross-fade.
     */
    private fun rebuildStack(args: NavigationArgs, nextRoute: Route, direction: Direction?) {
        val targetPath = nextRoute.buildPath(args.graph)
        var currentIndex = 0
        val targetPathSize = targetPath.size

        // Count the screens that already match the target path
        for (controller in stack) {
            if (currentIndex >= targetPathSize) break
            val targetRoute = controller.route
            val matchRoute = targetPath[currentIndex]
            // A stack entry matches when its route is this navigator's direct next route toward
            // the path entry at the same position.
            if (targetRoute == args.graph.findNextRoute(route, matchRoute)) {
                // Send navigation event to controller
                if (controller is ParentController<*> && !controller.containsRoute(matchRoute)) {
                    // The argument is cleared so that the payload reaches only the final target
                    // through the later navigate(args) call.
                    controller.navigate(args.copy(targetRoute = matchRoute, argument = null))
                }
            } else {
                break
            }
            currentIndex++
        }

        // Screens that do not match the target path
        val numToRemove = stack.size - currentIndex

        // Select a direction if needed
        val targetDirection = direction ?: Direction.FORWARD
        val isReplace = direction == null

        // New controllers are added only if part of the target path is not on the stack
        if (currentIndex < targetPathSize) {
            val isInstant = args.instant

            // Remember the top controller before it is removed
            val currentChild = currentChild
            val shouldAnimate = !isInstant && currentChild?.isVisible ?: false
            val viewForChild = prepareLocationForExit(currentChild)

            popScreens(numToRemove)

            while (currentIndex < targetPathSize) {
                // Only the last path entry is built with buildChild and receives the final target
                // route; earlier entries are built from their direct next route.
                if (currentIndex == targetPathSize - 1) {
                    stack.push(
                        buildChild(
                            args.graph,
                            nextRoute,
                            args.targetRoute,
                            container
                        )
                    )
                } else {
                    val currentTarget = targetPath[currentIndex]
                    val dest = args.graph.findNextRoute(route, currentTarget)
                        ?: error("Invalid route definition: no key path from ${route} to $currentTarget")
                    if (nextRoute == currentTarget) {
                        // An intermediate entry equal to nextRoute is built with no sub-target;
                        // any other is built aimed at its own path entry.
                        stack.push(dest.build(router, args.graph, null))
                    } else {
                        stack.push(
                            dest.build(
                                router,
                                args.graph,
                                currentTarget
                            )
                        )
                    }
                }
                currentIndex += 1
            }

            // The new top gets the full args before its view is prepared.
            this.currentChild?.navigate(args)

            // Prepare the view of the new top screen
            val targetLocation =
                prepareLocationForEnter(this.currentChild!!, container, computeTargetIndex(targetDirection))

            if (viewForChild != null) {
                if (shouldAnimate) {
                    container.interceptTouchEvents = true
                    val transition = if (isReplace) replaceAnimator else stackAnimator
                    transition.animate(viewForChild, targetLocation, targetDirection) {
                        // Remove the old screen's view once the transition has finished
                        if (targetDirection == Direction.BACKWARD || currentChild?.isViewRetained != true) {
                            // Safely remove view from parent
                            viewForChild.safeRemoveFromParent()
                        }
                        container.interceptTouchEvents = false
                        this.currentChild?.onCreated()
                    }
                } else {
                    if (currentChild?.isViewRetained != true) {
                        viewForChild.safeRemoveFromParent()
                    }
                    this.currentChild?.onCreated()
                }
            } else {
                // The previous screen has no view to animate
                val delay = router.config.duration
                if (delay > 0) {
                    postDelayed({ this.currentChild?.onCreated() }, delay)
                } else {
                    this.currentChild?.onCreated()
                }
            }
        } else {
            // Every path entry is already on the stack, so no controllers change and the top just
            // receives the args.
            currentChild?.navigate(args)
        }
    }

    /**
     * Pops from the top and destroys each popped controller; a count of zero or less does nothing,
     * and a null pop is skipped.
     */
    private fun popScreens(numToRemove: Int) {
        repeat(numToRemove) {
            stack.pop()?.destroy()
        }
    }

    /**
     * Adds a controller to the top with no transition, view handling or lifecycle call.
     */
    fun push(location: BaseController<*>) {
        stack.push(location)
    }

    /**
     * Picks one of three moves. shouldRepair rebuilds along the graph path. backwardsTraversal
     * pops back to an existing screen for the next route, or rebuilds backwards when there is
     * none. Otherwise popCount screens are popped and a new child is pushed forward. Before that
     * choice, a request for this navigator's own route goes to navigateBack and is dropped if
     * instant. A non-cached target equal to the top's route or the root route only passes the
     * bundle and argument to the top as a result.
     */
    fun navigate(
        args: NavigationArgs,
        shouldRepair: Boolean,
        backwardsTraversal: Boolean,
        popCount: Int = 0
    ) {
        if (route == args.targetRoute) {
            // Navigating to the same route
            if (!args.instant) {
                navigateBack(args)
            }
            return
        }
        if (!args.targetRoute.cached) {
            // Check if navigating to the current child's route or the root route
            if (currentChild?.route == args.targetRoute ||
                rootRoute == args.targetRoute
            ) {
                currentChild?.dispatchResult(args.bundle, args.argument)
                return
            }
        }
        // Navigating to the child
        val nextRoute = args.graph.findNextRoute(route, args.targetRoute)
            ?: error("Could not find direct child to ${args.targetRoute}. Navigation graph specification is probably invalid.")

        val isInstant = args.instant

        // Rebuild the stack along the path to the target
        if (shouldRepair) {
            rebuildStack(args, nextRoute, null)
        } else {
            if (backwardsTraversal) {
                // Determine if we are backtracking
                var containsRoute = -1
                // Records the first index whose route is nextRoute; that index is then used
                // directly as the number of screens to pop.
                stack.forEachIndexed { index: Int, it: BaseController<out Route> ->
                    if (containsRoute < 0 && it.route == nextRoute) {
                        containsRoute = index
                    }
                }
                if (containsRoute >= 0) {
                    // There is already a screen like this, pop everything
                    // above it, and dispatch the navigation event
                    val direction: Direction = Direction.BACKWARD

                    val currentChild = currentChild
                    val shouldAnimate = !isInstant && currentChild?.isVisible ?: false
                    val viewForChild = prepareLocationForExit(currentChild)

                    popScreens(containsRoute)
                    this.currentChild?.navigate(args)

                    // Prepare the view of the new top screen
                    val targetLocation =
                        prepareLocationForEnter(
                            this.currentChild!!,
                            container,
                            computeTargetIndex(direction)
                        )

                    if (viewForChild != null) {
                        if (shouldAnimate) {
                            container.interceptTouchEvents = true
                            stackAnimator.animate(viewForChild, targetLocation, direction) {
                                // Remove the old screen's view once the transition has finished
                                if (direction == Direction.BACKWARD || currentChild?.isViewRetained != true) {
                                    // Safely remove view from parent
                                    viewForChild.safeRemoveFromParent()
                                }
                                container.interceptTouchEvents = false
                                this.currentChild?.onCreated()
                            }
                        } else {
                            if (currentChild?.isViewRetained != true) {
                                viewForChild.safeRemoveFromParent()
                            }
                            this.currentChild?.onCreated()
                        }
                    } else {
                        // The previous screen has no view to animate
                        val delay = router.config.duration
                        if (delay > 0) {
                            postDelayed({ this.currentChild?.onCreated() }, delay)
                        } else {
                            this.currentChild?.onCreated()
                        }
                    }
                } else {
                    // This screen doesn't exists in the stack.
                    // Go backwards anyway.
                    rebuildStack(args, nextRoute, Direction.BACKWARD)
                }
            } else {
                // Go forwards
                val direction: Direction = Direction.FORWARD

                val currentChild = currentChild
                val shouldAnimate = !isInstant && currentChild?.isVisible ?: false
                val viewForChild = prepareLocationForExit(currentChild)

                // popCount screens are removed before the push, so the new screen replaces them;
                // with the default of 0 it simply goes on top.
                popScreens(popCount)

                // Add new screen
                val newChild = buildChild(args.graph, nextRoute, args.targetRoute, container)
                // The new child receives the args before it is pushed and becomes currentChild.
                newChild.navigate(args)
                stack.push(newChild)

                // Prepare the view of the new top screen
                val targetLocation =
                    prepareLocationForEnter(this.currentChild!!, container, computeTargetIndex(direction))

                if (viewForChild != null) {
                    if (shouldAnimate) {
                        container.interceptTouchEvents = true
                        stackAnimator.animate(viewForChild, targetLocation, direction) {
                            if (direction == Direction.BACKWARD || currentChild?.isViewRetained != true) {
                                // Safely remove view from parent
                                viewForChild.safeRemoveFromParent()
                            }

                            container.interceptTouchEvents = false
                            this.currentChild?.onCreated()
                        }
                    } else {
                        if (currentChild?.isViewRetained != true) {
                            viewForChild.safeRemoveFromParent()
                        }

                        this.currentChild?.onCreated()
                    }
                } else {
                    // The previous screen has no view to animate
                    val delay = router.config.duration
                    if (delay > 0) {
                        postDelayed({ this.currentChild?.onCreated() }, delay)
                    } else {
                        this.currentChild?.onCreated()
                    }
                }
            }
        }
    }

    override fun attach(activity: Activity, savedInstanceState: Bundle?) {
        super.attach(activity, savedInstanceState)
        // Only the top child is attached; the lower screens are not attached here.
        currentChild?.attach(activity, savedInstanceState)
    }

    override fun navigateWithArgs(args: NavigationArgs) {
        // External navigation always repairs the stack, so rebuildStack runs with no direction and
        // moves use the cross-fade.
        navigate(args, true, false)
    }

    override fun addViewToContainer(container: ViewGroup, index: Int): Boolean {
        // Ignores the container passed in and adds the top child's view to the stored
        // ScreenContainer; returns false when the stack is empty.
        return currentChild?.addViewToContainer(this.container, index) ?: false
    }

    override fun onCreated() {
        super.onCreated()
        currentChild?.onCreated()
    }

    override fun onStart() {
        super.onStart()
        currentChild?.start()
    }

    override fun onStop() {
        super.onStop()
        currentChild?.stop()
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // Both transitions need the container, so this step depends on prepareView having run
        // first.
        stackAnimator = router.config.slideFactory(container)
        replaceAnimator = router.config.crossFadeFactory(container)

        // Throws if the top child has no view at this point.
        currentChild?.onViewCreated(currentChild!!.view!!, savedViewState)
    }

    /**
     * The top child gets the first chance to handle the back press. If it declines and at least
     * two screens remain, the top is popped with a backward transition and the press counts as
     * handled. With one screen or none it returns false. Nothing here checks for an instant
     * request, so only the old top's visibility decides whether to animate.
     */
    override fun handleBackPress(animated: Boolean): Boolean {
        if (currentChild?.handleBackPress(animated) == true) {
            return true
        } else {
            if (stack.size > 1) {
                val direction: Direction = Direction.BACKWARD

                val currentChild = currentChild
                val shouldAnimate = currentChild?.isVisible ?: false
                val viewForChild = prepareLocationForExit(currentChild)

                // Pop the top screen
                popScreens(1)

                // Prepare the view of the new top screen
                val targetLocation =
                    prepareLocationForEnter(this.currentChild!!, container, computeTargetIndex(direction))

                if (viewForChild != null) {
                    if (!shouldAnimate) {
                        // Safely remove view from parent

                        if (currentChild?.isViewRetained != true) {
                            viewForChild.safeRemoveFromParent()
                        }

                        this.currentChild?.onCreated()
                    } else {
                        container.interceptTouchEvents = true
                        stackAnimator.animate(viewForChild, targetLocation, direction) {
                            // Remove the old screen's view once the transition has finished
                            if (direction == Direction.BACKWARD || currentChild?.isViewRetained != true) {
                                // Safely remove view from parent
                                viewForChild.safeRemoveFromParent()
                            }

                            container.interceptTouchEvents = false
                            this.currentChild?.onCreated()
                        }
                    }
                } else {
                    // The previous screen has no view to animate
                    val delay = router.config.duration
                    if (delay > 0) {
                        postDelayed({ this.currentChild?.onCreated() }, delay)
                    } else {
                        this.currentChild?.onCreated()
                    }
                }
                return true
            }
        }
        return false
    }

    override fun detach() {
        super.detach()
        stack.forEach { it.detach() }
    }

    override fun onResume() {
        super.onResume()
        currentChild?.resume()
    }

    override fun onPause() {
        super.onPause()
        currentChild?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        stack.forEach { it.destroy() }
    }

    override fun onHide() {
        super.onHide()
        currentChild?.hide()
    }

    override fun onShow() {
        super.onShow()
        currentChild?.show()
    }

    override fun createChild(graph: NavigationGraph, route: Route): Screen<out Route>? {
        // Resolves a route to a screen: this navigator for its own route; otherwise the stack
        // controller on the direct next route is asked to resolve it further; otherwise null.
        if (this.route == route) return this
        val dest = graph.findNextRoute(this.route, route)
        if (dest != null) {
            stack.forEach {
                if (it.route == dest) {
                    return it.createChild(graph, route)
                }
            }
        }
        return null
    }

    override fun saveState(bundle: Bundle) {
        stack.forEach {
            it.saveState(bundle)
        }
    }

    override fun prepareView(container: ViewGroup): Boolean {

        // An already visible navigator keeps its current container and reports false without
        // asking its child.
        if (isVisible) {
            return false
        }

        if (container is ScreenContainer) {
            this.container = container
        } else {
            // The container type is checked here, so later code can set interceptTouchEvents
            // without a cast.
            throw IllegalArgumentException("StackNavigator container must be an instance of ScreenContainer")
        }

        // Only the top child prepares a view; an empty stack returns false.
        return currentChild?.prepareView(container) ?: false
    }
}
