/*
 * Runs the bottom tab bar of the parking section. It builds three tabs from a fixed menu list,
 * turns router navigation events into a selected tab index, and turns tab taps into router
 * navigation. tabItems and navigationItems are filled in the same order, so a tab position is also
 * an index into the menu keys. selectedIndex starts at -1 and stays there until a route maps to a
 * tab.
 */
package kz.velreno.ui.module.parking.home

import androidx.databinding.ObservableInt
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import kz.velreno.R
import kz.velreno.core.settings.StringProvider
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.menu.MenuItem
import kz.velreno.router.Router
import kz.velreno.router.graph.route.Route
import kz.velreno.router.util.Direction

class HomeViewModel(private val res: StringProvider,
                    private val router: Router): BasePresenter<BaseView>(), Router.Listener {

    val tabItems = ArrayList<AHBottomNavigationItem>()
    val selectedIndex = ObservableInt(-1)

    lateinit private var navigationItems: List<MenuItem>

    init {
        loadTabs()
    }

    override fun onPause() {
        super.onPause()
        router.addListener(this)
    }

    private fun loadTabs(){
        navigationItems = listOf(
            MenuItem("parking_zones", R.string.label_parking_zones, R.drawable.ic_parking),
            MenuItem("parking_ongoing", R.string.label_ongoing, R.drawable.ic_map_marker_time),
            MenuItem("parking_vehicles", R.string.label_vehicle, R.drawable.ic_vehicle)
        )
        for (item in navigationItems) {
            tabItems.add(AHBottomNavigationItem(res.getString(item.titleRes), item.iconRes))
        }
        // Selects a tab for the route already shown at construction, so the bar is not left
        // unselected until the next navigation.
        router.currentRoute?.let { selectTabForRoute(it) }
    }

    override fun onRouteLeaving(route: Route?) {
    }

    override fun onNavigated(previousRoute: Route?, currentRoute: Route?, navigationDirection: Direction) {
        currentRoute?.let { selectTabForRoute(it) }
    }

    private fun selectTabForRoute(route: Route) {
        // The router maps the route to a key under "parking_home". For example, "parking_ongoing"
        // matches index 1. When there is no key, or the key matches no tab, the selection is left
        // unchanged.
        router.getTransitionKey("parking_home", route.routeKey)?.let { navigationKey ->
            val index = navigationItems.indexOfFirst { it.key == navigationKey }
            if (index >= 0) {
                selectedIndex.set(index)
            }
        }
    }

    /**
     * Tapping the tab that is already selected returns false and does not navigate again. Any
     * other tap navigates to that tab's key and returns true.
     */
    fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        if (wasSelected)
            return false

        val item = navigationItems[position]

        router.navigate(item.key)

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        router.removeListener(this)
    }
}
