/*
 * Builds a tree of controllers in which each parent keeps an ordered list of child entries and
 * forwards lifecycle, state, data and back-press calls to them. Views are inflated in prepareView,
 * placed by addViewToContainer, which also places each child inside a container found under the
 * parent's, and released in detach. Arguments and view hierarchy state are written to a Bundle
 * under each controller's route keys and read back on attach.
 */
package kz.velreno.router.nested

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import kz.velreno.router.controller.BaseController
import kz.velreno.router.controller.NavigationArgs
import kz.velreno.router.controller.Screen
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedRouteEntry
import kz.velreno.router.graph.route.Route
import kz.velreno.router.util.safeAddView

/**
 * Subclasses supply inflateView and register children with addNestedController; a child added
 * later misses any calls already forwarded.
 */
abstract class NestedController : BaseController<Route>() {

    /**
     * The registration order of these entries sets the order of every forwarded call and which
     * child sees a back press first.
     */
    private val nestedControllers = ArrayList<NestedRouteEntry>()

    final override var view: View? = null
        private set
    /**
     * Holds hierarchy state between attach and the next prepareView, which restores it into the
     * newly inflated view.
     */
    private var viewState: SparseArray<Parcelable>? = null

    private var savedStateValue: Bundle? = null
    private var hostDataValue: Any? = null

    /**
     * True from prepareView until detach; while it is set, prepareView does nothing and returns
     * false, and it also backs isVisible.
     */
    private var viewCreated = false
    private var parentControllerValue: NestedController? = null

    abstract fun inflateView(container: ViewGroup): View

    fun addNestedController(nestedViewLocation: NestedRouteEntry) {
        nestedControllers += nestedViewLocation
    }

    protected open val hostData: Any?
        get() = hostDataValue

    protected open val savedState: Bundle?
        get() = savedStateValue

    /**
     * Uses the first entry with a matching key; a missing key throws NoSuchElementException naming
     * both the key and this route.
     */
    protected fun findNestedController(key: String): NestedController {
        val nestedControllerEntry = nestedControllers.firstOrNull { it.key == key }
        return nestedControllerEntry?.controller ?: throw NoSuchElementException("Nested controller with key '$key' was not found for controller '${route.routeKey}'")
    }

    open val parentController: NestedController?
        get() = parentControllerValue

    open fun setParentController(parentController: NestedController?) {
        this.parentControllerValue = parentController
    }

    fun dispatchRemove() {
        hide()
        show()
    }

    private fun saveViewState() {
        view?.let { view ->
            viewState = SparseArray<Parcelable>().also { view.saveHierarchyState(it) }
        }
    }

    final override val isVisible: Boolean
        get() = viewCreated

    /**
     * The same value reaches every descendant, because each child runs this method again for its
     * own children.
     */
    protected open fun setHostData(hostData: Any?) {
        this.hostDataValue = hostData
        nestedControllers.forEach {
            it.controller.setHostData(hostData)
        }
    }

    protected open fun setSavedState(savedState: Bundle?) {
        this.savedStateValue = savedState
        nestedControllers.forEach {
            it.controller.setSavedState(savedState)
        }
    }

    final override fun createChild(graph: NavigationGraph, route: Route): Screen<out Route>? {
        return if (this.route == route) this else null
    }

    /**
     * A view that fits system windows gets the router container's current insets straight away, if
     * there are any.
     */
    final override fun prepareView(container: ViewGroup): Boolean {
        if (viewCreated) return false
        val view = inflateView(container)
        if (view.fitsSystemWindows) {
            router.screenContainer?.windowInsets?.let {
                ViewCompat.dispatchApplyWindowInsets(view, it)
            }
        }
        viewState?.let { view.restoreHierarchyState(it) }
        this.view = view
        this.viewCreated = true
        return true
    }

    final override fun addViewToContainer(container: ViewGroup, index: Int): Boolean {
        // The non-null assertion needs prepareView to have run first. The result covers only this
        // view; each child is prepared and then added at index 0 of the container its entry finds
        // under the given one.
        val result = container.safeAddView(view!!, index)
        nestedControllers.forEach {
            val modifiedContainer = it.findContainer(container)
            it.controller.prepareView(modifiedContainer)
            it.controller.addViewToContainer(modifiedContainer, 0)
        }
        return result
    }

    override fun attach(activity: Activity, savedState: Bundle?) {
        super.attach(activity, savedState)
        if (savedState != null) {
            // The copy in memory takes priority, and the Bundle is read only when no copy is held,
            // for example after saveState cleared it.
            if (viewState == null) {
                @Suppress("UNCHECKED_CAST")
                viewState = savedState.getSparseParcelableArray(route.viewStateKey)
            }
            setSavedState(savedState.getBundle(route.argumentsKey))
        }
        // Each child gets the whole Bundle, and its own attach replaces the arguments just pushed
        // to it with the ones under its own route key.
        nestedControllers.forEach {
            it.controller.attach(activity, savedState)
        }
    }

    override fun onCreated() {
        super.onCreated()
        nestedControllers.forEach {
            it.controller.onCreated()
        }
    }

    /**
     * Each lifecycle call runs for this controller first, then for its children in list order.
     */
    override fun onStart() {
        super.onStart()
        nestedControllers.forEach {
            it.controller.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        nestedControllers.forEach {
            it.controller.onStop()
        }
    }

    override fun onResume() {
        super.onResume()
        nestedControllers.forEach {
            it.controller.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        nestedControllers.forEach {
            it.controller.onPause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nestedControllers.forEach {
            // The children's views must already exist, so this needs addViewToContainer to have
            // prepared them.
            it.controller.onViewCreated(it.controller.view!!, savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        nestedControllers.forEach {
            it.controller.onDestroy()
        }
    }

    override fun onHide() {
        super.onHide()
        nestedControllers.forEach {
            it.controller.onHide()
        }
    }

    override fun onShow() {
        super.onShow()
        nestedControllers.forEach {
            it.controller.onShow()
        }
    }

    /**
     * Arguments become the saved state and the result becomes host data, and both overwrite the
     * values in the whole subtree.
     */
    final override fun dispatchResult(nextArguments: Bundle?, nextResult: Any?) {
        setSavedState(nextArguments)
        setHostData(nextResult)
    }

    override fun navigate(navigationArgs: NavigationArgs) {
        dispatchResult(navigationArgs.bundle, navigationArgs.argument)
    }

    final override fun saveState(outState: Bundle) {
        // The live hierarchy is captured, written under the view-state key and then dropped from
        // memory, so a later attach reloads it from the Bundle; children write into the same
        // Bundle under their own keys.
        saveViewState()
        viewState?.let { outState.putSparseParcelableArray(route.viewStateKey, it) }
        viewState = null
        savedState?.let {
            outState.putBundle(route.argumentsKey, it)
        }
        nestedControllers.forEach {
            it.controller.saveState(outState)
        }
    }

    override fun handleBackPress(handledByControllers: Boolean): Boolean {
        // The walk stops at the first child that consumes the press; this controller never
        // consumes it itself, so with no children the result is false.
        nestedControllers.forEach {
            if (it.controller.handleBackPress(handledByControllers)) return true
        }
        return false
    }

    override fun detach() {
        super.detach()
        // Clearing the flag and the view lets the next prepareView inflate a new view.
        this.viewCreated = false
        this.view = null
        nestedControllers.forEach {
            it.controller.detach()
        }
    }
}
