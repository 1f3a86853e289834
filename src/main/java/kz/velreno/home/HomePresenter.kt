/*
 * Builds the home bottom-navigation tabs from the menu for the selected role, and keeps the
 * selected tab, the profile badge and the content margin in step with the router, the keyboard and
 * the unread count. The observable fields are the bindable output. The private menu list is the
 * source of truth that maps a tab position to a route key. Role and unread-count subscriptions are
 * held in lifecycleDisposables. Router and keyboard listeners are added in onPause and removed in
 * onDestroy. Each layout change goes through the homeFragment reference, which must be set first.
 */
package kz.velreno.home

import android.graphics.Color
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.databinding.ObservableMap
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import kz.velreno.R
import kz.velreno.util.safeEquals
import kz.velreno.data.entity.core.Role
import kz.velreno.repository.NotificationInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener
import kz.velreno.systemui.SystemUiController
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.menu.MenuItem
import kz.velreno.menu.MenuItemsProvider
import kz.velreno.router.Router
import kz.velreno.router.graph.route.Route
import kz.velreno.router.util.Direction

class HomePresenter(
    private val keyboardDetector: KeyboardVisibilityDetector,
    private val navBar: MenuItemsProvider,
    private val notificationInteractor: NotificationInteractor,
    private val res: StringProvider,
    private val roleInteractor: RoleInteractor,
    private val router: Router,
    private val systemUi: SystemUiController,
    private val userInteractor: UserProfileService,
) : BasePresenter<BaseView>(), Router.Listener, KeyboardVisibilityListener {

    /**
     * Set by HomeFragment.createPresenter. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeFragment: HomeFragment

    val navigationItems: ObservableList<AHBottomNavigationItem> = ObservableArrayList()
    /**
     * Maps a tab index to its badge text. A null value means that tab shows no badge.
     */
    val badgeCounts: ObservableMap<Int, String?> = ObservableArrayMap()
    /**
     * -1 means no tab is selected yet.
     */
    val selectedTabIndex = ObservableInt(-1)

    /**
     * Items in tab order, so a position in navigationItems indexes the same entry here. It is null
     * until the first updateNavigation.
     */
    private var navItems: List<MenuItem>? = null
    private var currentRole: Role? = null

    override fun onDestroy() {
        super.onDestroy()
        router.removeListener(this)
        keyboardDetector.removeListener(this)
    }

    override fun onPause() {
        super.onPause()
        lifecycleDisposables.add(roleInteractor.observeSelectedRole(::handleRoleUpdate))
        lifecycleDisposables.add(notificationInteractor.subscribeUnreadCount(::updateNotificationCount))
        if (userInteractor.isProfileComplete()) updateNavigation()

        router.addListener(this)
        keyboardDetector.addListener(this)
        // Applies the current keyboard state right away instead of waiting for the next change.
        onKeyboardVisibilityChanged(keyboardDetector.isVisible)
    }

    override fun onNavigated(previousRoute: Route?, currentRoute: Route?, navigationDirection: Direction) {
        currentRoute?.let(::selectTabForRoute)
    }

    override fun onRouteLeaving(route: Route?) {
        systemUi.edit {
            setTranslucent()
            setStatusBarColor(Color.TRANSPARENT)
            setLightStatusBar(true)
        }
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // While the auth route is active, the margin is left as it is.
        if (router.isRouteActive("auth")) return

        // The bottom margin is dropped while the keyboard is shown
        if (visible) {
            homeFragment.setHomeBottomMargin(0)
        } else {
            homeFragment.setHomeBottomMargin(res.getDimensionPixelSize(R.dimen.bottom_navigation_height))
        }
    }

    fun selectTab(position: Int, userAction: Boolean): Boolean {
        val navItems = navItems

        // Returns false when the menu is not built yet or the position is out of range. Otherwise
        // it navigates to the item's key, and the selection follows through onNavigated.
        if (navItems != null && position in navItems.indices) {
            val item = navItems[position]

            router.navigate(item.key)

            return true
        } else {
            return false
        }
    }

    private fun updateNavigation() {
        val selectedRole = roleInteractor.getSelectedRole()

        // A logged-in user with a selected role gets that role's menu. Anyone else gets the
        // default menu.
        val navItems = if (userInteractor.isLoggedIn() && selectedRole != null) {
            navBar.menuFor(selectedRole)
        } else {
            navBar.defaultMenu()
        }

        this.navItems = navItems
        navigationItems.clear()
        navItems.forEach { navigationItems.add(AHBottomNavigationItem(res.getString(it.titleRes), it.iconRes)) }

        // Tab positions may have changed, so the selection and the badge index are worked out
        // again against the new list.
        router.currentRoute?.let(::selectTabForRoute)

        updateNotificationCount(notificationInteractor.unreadCountValue)

        // A single tab is not worth showing a navigation bar for
        if (navItems.size < 2) {
            homeFragment.hideBottomNavigation()
        } else {
            homeFragment.setNavigationBottomMargin(res.getDimensionPixelSize(R.dimen.bottom_navigation_height))
        }
    }

    private fun updateNotificationCount(unreadCount: Int?) {
        // Clearing first leaves at most the profile tab with a badge. For example, a count of 3
        // stores "3", while 0 or null stores null.
        badgeCounts.clear()
        val index = findProfileTabIndex()
        if (index < 0) return
        if (unreadCount != null && unreadCount > 0) {
            badgeCounts.put(index, unreadCount.toString())
        } else {
            badgeCounts.put(index, null)
        }
    }

    private fun selectTabForRoute(route: Route) {
        // Asks the router which "home" transition key leads to this route, then selects the tab
        // with that key. If the router returns null or no tab matches, the selection stays
        // unchanged.
        router.getTransitionKey("home", route.routeKey)?.let { key ->
            val index = navItems?.indexOfFirst { it.key == key } ?: -1
            if (index >= 0) selectedTabIndex.set(index)
        }
    }

    /**
     * Returns -1 when there is no menu or no "profile_root" item.
     */
    private fun findProfileTabIndex(): Int = navItems?.indexOfFirst { "profile_root" == it.key } ?: -1

    private fun handleRoleUpdate(role: Role?) {
        if (!role.safeEquals(currentRole)) updateNavigation()

        // Stored after the comparison, so the next update is compared with this role.
        currentRole = role
    }
}
