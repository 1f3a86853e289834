/*
 * Presenter for the insurance bottom navigation. It builds two tabs, keeps selectedTab in step
 * with the router's current route and turns tab taps into router navigation. Tabs are appended in
 * list order, so a tab position equals its index in navigationItems, which both selectTabForRoute
 * and onTabSelected rely on.
 */
package kz.velreno.ui.module.insurance.navigation

import androidx.databinding.ObservableInt
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.base.BasePresenter
import kz.velreno.core.settings.StringProvider
import kz.velreno.menu.MenuItem
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.router.graph.route.Route
import kz.velreno.router.util.Direction

class InsuranceHomeViewModel @Inject constructor(
        private val res: StringProvider,
        private val router: Router
): BasePresenter<BaseView>(), Router.Listener {

    private lateinit var navigationItems: List<MenuItem>

    val tabs: ArrayList<AHBottomNavigationItem> = arrayListOf()
    /**
     * Stays at -1, meaning no tab is selected, until a route maps to one of the items.
     */
    val selectedTab = ObservableInt(-1)

    init {
        loadNavigationItems()
    }

    private fun loadNavigationItems() {
        navigationItems = listOf(
            MenuItem(
                "insurance_list",
                R.string.label_insurance,
                R.drawable.ic_insurance),
            MenuItem(
                "insurance_policies",
                R.string.label_payments_history,
                R.drawable.ic_policies)
        )
        for (item in navigationItems) {
            tabs.add(AHBottomNavigationItem(res.getString(item.titleRes), item.iconRes))
        }

        // Selects the initial tab from the route already active when the presenter is built.
        router.currentRoute?.let {
            selectTabForRoute(it)
        }
    }

    private fun selectTabForRoute(route: Route) {
        // The key that getTransitionKey returns for insurance_home is matched against the item
        // keys. For example, insurance_policies gives index 1, while a key with no match gives -1
        // from indexOfFirst, is dropped by takeIf and leaves the selection unchanged.
        router.getTransitionKey("insurance_home", route.routeKey)?.let { key ->
            navigationItems.indexOfFirst {
                it.key == key
            }.takeIf {
                it >= 0
            }?.also {
                selectedTab.set(it)
            }
        }
    }

    override fun onRouteLeaving(route: Route?) {}
    override fun onNavigated(
        previousRoute: Route?,
        currentRoute: Route?,
        navigationDirection: Direction) {
        currentRoute?.let { selectTabForRoute(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        router.removeListener(this)
    }

    override fun onPause() {
        super.onPause()
        router.addListener(this)
    }

    fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        // Tapping the tab that is already selected neither navigates nor reports the tap as
        // handled.
        if (wasSelected) {
            return false
        }

        // position must be 0 or 1, because the list has exactly two items.
        val item = navigationItems[position]
        router.navigate(item.key)
        return true
    }

}
