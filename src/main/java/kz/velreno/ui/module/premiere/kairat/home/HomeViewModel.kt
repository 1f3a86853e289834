/*
 * Drives the kairat home screen's bottom navigation. Three menu items each pair a route key with a
 * title and an icon, and the same order fills tabs for the navigation bar. Tapping a tab navigates
 * the router to that item's key. Router navigation events map the current route back to a tab
 * index stored in selectedTab. The view model adds itself as a router listener and removes itself
 * in onDestroy.
 */
package kz.velreno.ui.module.premiere.kairat.home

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

class HomeViewModel(
        private val res: StringProvider,
        private val router: Router
) : BasePresenter<BaseView>(), Router.Listener {

    private fun setupNavigationItems() {
        navigationItems = listOf(
                MenuItem("kairat_shows", R.string.label_matches, R.drawable.ic_ball),
                MenuItem("kairat_ticket_history", R.string.label_my_tickets, R.drawable.ic_ticket),
                MenuItem("kairat_season_tickets", R.string.label_season_ticket, R.drawable.ic_season_ticket)
        )

        // Tabs are built in list order, so tab i matches navigationItems[i]; onTabSelected and
        // selectRouteTab both rely on this.
        navigationItems.forEach {
            tabs.add(AHBottomNavigationItem(res.getString(it.titleRes), it.iconRes))
        }

        // Selects the starting tab from whatever route is current when the view model is created.
        router.currentRoute?.let(this::selectRouteTab)
    }

    private fun selectRouteTab(route: Route) {
        // The transition key maps the route under kairat_home to a menu key. A null key or a key
        // with no matching item leaves selectedTab unchanged, for example still at its initial -1.
        router.getTransitionKey("kairat_home", route.routeKey)?.let { routeKey ->
            val tabIndex = navigationItems.indexOfFirst {
                it.key == routeKey
            }

            if (tabIndex >= 0) {
                selectedTab.set(tabIndex)
            }
        }
    }

    override fun onRouteLeaving(route: Route?) = Unit

    override fun onNavigated(previousRoute: Route?, currentRoute: Route?, navigationDirection: Direction) {
        currentRoute?.let(this::selectRouteTab)
    }

    override fun onPause() {
        super.onPause()
        router.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        router.removeListener(this)
    }

    private lateinit var navigationItems: List<MenuItem>

    val tabs = ArrayList<AHBottomNavigationItem>()

    val selectedTab = ObservableInt(-1)

    /**
     * Navigates even when the tab was already selected, and always returns true.
     */
    fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        val selectedItem = navigationItems[position]
        router.navigate(selectedItem.key)
        return true
    }

    /**
     * Must stay below the tabs and selectedTab declarations, because Kotlin runs initializers in
     * textual order and setupNavigationItems writes to both.
     */
    init {
        setupNavigationItems()
    }
}
