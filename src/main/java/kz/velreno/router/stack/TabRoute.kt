/*
 * Shows nested tab controllers in a ViewPager inside an outer NestedController's view, with an
 * optional TabLayout or PagerBinding indicator. prepareView builds the pager and its
 * TabPagerAdapter, and registers this class as page-change listener when there is more than one
 * tab. Page selections then swap which child is resumed and report the route change to the router.
 * selectedIndex picks currentChild, so rootRoute, back handling and resume/pause follow the
 * selected page. Attach, detach, destroy and saveState reach every tab; create, start/stop and
 * show/hide reach only tabs whose controllers are visible.
 */
package kz.velreno.router.stack

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import kz.velreno.router.nested.NestedController
import kz.velreno.router.nested.PagerBinding
import kz.velreno.router.controller.NavigationArgs
import kz.velreno.router.controller.ParentController
import kz.velreno.router.controller.Screen
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.Route
import kz.velreno.router.graph.route.TabsRoute
import kz.velreno.router.util.Direction
import kz.velreno.router.util.hide
import kz.velreno.router.util.post

class TabsScreen(
    private val pagerId: Int,
    private val tabLayoutId: Int?,
    tabs: List<TabEntry>,
    private val controller: NestedController
) : ParentController<TabsRoute>(), androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    /**
     * Index into tabs, defaulting to the first tab; currentChild reads tabs[selectedIndex]
     * directly, so a value outside tabs.indices throws on the next read.
     */
    private var selectedIndex: Int = 0
    private var pager: ViewPager? = null
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Holds savedState from attach until prepareView creates the adapter, and is cleared once
     * handed over.
     */
    private var pendingSavedState: Bundle? = null
    private val tabs: List<TabEntry>


    /**
     * Only records the index; the pager moves there when prepareView next runs, and no
     * pause/resume or route change is reported.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun attach(activity: Activity, savedState: Bundle?) {
        super.attach(activity, savedState)
        controller.attach(activity, savedState)
        for (tab in tabs) {
            tab.controller.attach(activity, savedState)
        }

        // pagerAdapter is null until prepareView runs, so saved state given before that is kept
        // and passed to the adapter when prepareView builds it.
        pagerAdapter?.setSavedState(savedState)
        if (pagerAdapter == null) pendingSavedState = savedState
    }

    /**
     * Every tab gets the navigation result, not only the selected one. A page change follows only
     * when the target is not the current root and equals a tab's own route exactly. For example,
     * with tab routes [A, B, C], A selected and target C, index 2 is scrolled to; a route nested
     * below C matches no tab, so nothing moves.
     */
    override fun navigateWithArgs(args: NavigationArgs) {
        controller.dispatchResult(args.bundle, args.argument)
        for (tab in this.tabs) {
            tab.controller.dispatchResult(args.bundle, args.argument)
        }

        if (rootRoute != args.targetRoute) {
            var index = -1
            for (i in tabs.indices) {
                val sectionRoute = tabs[i].controller.route
                if (sectionRoute == args.targetRoute) {
                    index = i
                    break
                }
            }

            if (index >= 0) {
                scrollToTab(index, args.instant)
            }
        }
    }

    override fun addViewToContainer(container: ViewGroup, index: Int): Boolean {
        val added = controller.addViewToContainer(container, index)

        // After the outer view is re-added, setting the same adapter makes the pager rebuild its
        // pages through instantiateItem. setAdapter moves the pager back to page 0, so the current
        // page is read first and restored afterwards.
        if (added) {
            val pager = pager
            if (pager != null) {
                val currentItem = pager.currentItem
                pager.setAdapter(pager.getAdapter())
                pager.setCurrentItem(currentItem)
            }
        }

        return added
    }

    override fun onCreated() {
        super.onCreated()
        controller.onCreated()
        // Only tabs already showing a view get lifecycle calls here; the adapter brings up the
        // others as their pages are instantiated.
        for (tab in this.tabs) {
            if (tab.controller.isVisible) tab.controller.onCreated()
        }
    }

    override fun onStart() {
        super.onStart()
        controller.start()
        for (tab in this.tabs) {
            if (tab.controller.isVisible) tab.controller.start()
        }
    }

    override fun onStop() {
        super.onStop()
        controller.stop()
        for (tab in this.tabs) {
            if (tab.controller.isVisible) tab.controller.stop()
        }
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        // Tab views are created by TabPagerAdapter, so only the outer controller is told here.
        controller.onViewCreated(view, savedState)
    }

    override fun handleBackPress(byUser: Boolean): Boolean {
        // The selected tab gets the press first; the outer controller is asked only when the tab
        // does not handle it.
        val handled = currentChild!!.handleBackPress(byUser)
        if (!handled) return controller.handleBackPress(byUser)

        return handled
    }

    override fun detach() {
        super.detach()
        controller.detach()
        for (tab in this.tabs) {
            tab.controller.detach()
        }
    }

    override val isViewRetained: Boolean
        get() {
            if (route.cached) return true
            for (tabEntry in this.tabs) {
                if (tabEntry.controller.isViewRetained) return true
            }
            return false
        }

    override val rootRoute: Route
        get() = currentChild.route

    override val currentChild: NestedController
        get() = tabs[selectedIndex].controller

    override val view: View?
        get() = controller.view

    override fun onResume() {
        super.onResume()
        controller.resume()
        // Only the selected tab is resumed, and only when its view is up.
        if (currentChild!!.isVisible) currentChild!!.resume()
    }

    override fun onPause() {
        super.onPause()
        controller.pause()
        if (currentChild!!.isVisible) currentChild!!.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.destroy()
        for (tab in this.tabs) {
            tab.controller.destroy()
        }
    }

    override fun onHide() {
        super.onHide()
        controller.hide()
        for (tab in this.tabs) {
            if (tab.controller.isVisible) tab.controller.hide()
        }
    }

    override val isVisible: Boolean
        get() = controller.isVisible

    override fun onPageSelected(index: Int) {
        // Pager callback: pauses the old tab, moves selectedIndex, resumes the new tab and reports
        // both routes to the router as a forward change. Re-selecting the current index does
        // nothing, and the callback is registered only when there is more than one tab.
        if (selectedIndex != index) {
            val oldRoute = currentChild!!.route
            currentChild!!.pause()
            selectedIndex = index
            currentChild!!.resume()
            val newRoute = currentChild!!.route

            router.onRouteChanged(oldRoute, newRoute, Direction.FORWARD)
        }
    }

    override fun createChild(graph: NavigationGraph, targetRoute: Route): Screen<out Route>? {
        // Returns itself for its own route, otherwise delegates to the tab hosting the graph's
        // next route toward targetRoute, or returns null.
        if (route == targetRoute) return this

        val childRoute = graph.findNextRoute(this.route, targetRoute)

        if (childRoute != null) {
            for (tab in this.tabs) {
                val sectionRoute = tab.controller.route
                if (sectionRoute == childRoute) {
                    return tab.controller.createChild(graph, targetRoute)
                }
            }
        }

        return null
    }

    override fun onShow() {
        super.onShow()
        controller.show()
        for (tab in this.tabs) {
            if (tab.controller.isVisible) tab.controller.show()
        }
    }

    override fun prepareView(container: ViewGroup): Boolean {
        // Returns false with no work while already visible.
        if (this.isVisible) return false

        val prepared = controller.prepareView(container)
        // Removed from any earlier pager, so a repeated prepareView does not leave this class
        // registered on an old pager.
        pager?.removeOnPageChangeListener(this)

        val view = controller.view
        pager = view!!.findViewById(pagerId)
        pagerAdapter = TabPagerAdapter(tabs, pager!!)
        // Hands state kept from attach to the new adapter, so pages built from now on receive it
        // in onViewCreated.
        pendingSavedState?.let { pagerAdapter!!.setSavedState(it) }
        pendingSavedState = null
        pager!!.setAdapter(pagerAdapter)

        // With several tabs the indicator is optional, but if tabLayoutId is set, the view must be
        // a TabLayout or a PagerBinding or this throws. With one tab no page listener is added,
        // and the indicator, if configured, is bound to that tab's titleRes or hidden.
        if (tabs.size > 1) {
            val indicator = findTabLayout()
            if (indicator != null) {
                if (indicator is TabLayout) {
                    indicator.setupWithViewPager(pager!!)
                } else if (indicator is PagerBinding) {
                    indicator.setupWithViewPager(pager!!)
                } else {
                    throw IllegalArgumentException("Route [" + route + "]: tabLayoutId must reference an instance of TabLayout")
                }
            }

            pager!!.addOnPageChangeListener(this)
        } else if (tabLayoutId != null) {
            bindTabIndicator(tabs[0].titleRes, pager!!)
        }

        // Jumps without smooth scrolling to the index chosen by setSelectedIndex or by earlier
        // page changes.
        pager!!.setCurrentItem(selectedIndex, false)

        return prepared
    }

    override fun saveState(bundle: Bundle) {
        controller.saveState(bundle)
        for (tab in this.tabs) {
            tab.controller.saveState(bundle)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Only a PagerBinding can show the single tab, through attachPage; any other indicator view is
     * hidden, and with no tabLayoutId nothing happens.
     */
    private fun bindTabIndicator(indicatorId: Int, viewPager: ViewPager) {
        val indicator = findTabLayout()
        if (indicator is PagerBinding) {
            indicator.attachPage(indicatorId, viewPager)
        } else if (indicator != null) {
            indicator.hide()
        }
    }

    private fun findTabLayout(): View? {
        // Returns null when no tabLayoutId is configured; a configured id missing from the outer
        // view throws instead.
        var indicator: View? = null
        if (tabLayoutId != null) {
            indicator = controller.view!!.findViewById<View?>(tabLayoutId)
            if (indicator == null) {
                throw IllegalStateException("Route [" + route + "]: TabLayout not found.")
            }
        }
        return indicator
    }

    private fun scrollToTab(index: Int, instant: Boolean) {
        // Deferred with post and applied to whatever pager is set at that moment, scrolling
        // smoothly unless instant. The page change then reaches onPageSelected when the listener
        // is registered.
        post { pager?.setCurrentItem(index, !instant) }
    }

    init {
        this.tabs = tabs
    }
}
