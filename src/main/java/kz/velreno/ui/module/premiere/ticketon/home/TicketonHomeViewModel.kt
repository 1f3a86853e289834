/*
 * Drives the Ticketon bottom navigation, where menu entries for movies, cinemas and ticket history
 * become tabs and the selected tab follows the router. Tabs and navigationItems are built in the
 * same order, so a tab index maps straight to a route key. Clicking a tab navigates to that key.
 * Route changes reported to the listener are mapped back through the cinema_home transition key to
 * a tab index.
 */
package kz.velreno.ui.module.premiere.ticketon.home

import androidx.databinding.ObservableInt
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import kz.velreno.R
import kz.velreno.core.settings.StringProvider
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.menu.MenuItem
import kz.velreno.router.Router
import kz.velreno.router.util.Direction
import kz.velreno.router.graph.route.Route

/**
 * ViewModel для главного экрана Ticketon (вкладки фильмов, кинотеатров и билетов)
 */
class TicketonHomeViewModel(
    private val res: StringProvider,
    private val router: Router
) : BasePresenter<BaseView>(), Router.Listener {

    /** Табы (элементы нижней навигации) */
    val tabs = ArrayList<AHBottomNavigationItem>()

    /** Текущий таб */
    val selectedTab = ObservableInt(-1)

    /** Элементы навигации, соответствующие табам */
    private lateinit var navigationItems: List<MenuItem>

    init {
        setupTabs()
    }

    private fun setupTabs() {
        // navigationItems must be assigned before syncSelectedTab runs, because syncSelectedTab
        // searches this list.
        navigationItems = listOf(
            MenuItem("cinema_events", R.string.label_movies, R.drawable.ic_movie),
            MenuItem("cinema_places", R.string.label_cinemas, R.drawable.ic_video_camera),
            MenuItem("cinema_tickets_history", R.string.label_my_tickets, R.drawable.ic_ticket)
        )
        // инициализация табов
        for (item in navigationItems) {
            tabs.add(AHBottomNavigationItem(res.getString(item.titleRes), item.iconRes))
        }
        // взять текущий путь
        router.currentRoute?.also { syncSelectedTab(it) }
    }


    /**
     * Обработка перехода. Связывает переходы и табы
     * @param route Активный маршрут
     */
    private fun syncSelectedTab(route: Route) {
        // Resolves which child of cinema_home the route belongs to. If no key resolves, or the key
        // matches no item, selectedTab keeps its current value, for example -1 before any match.
        router
            .getTransitionKey("cinema_home", route.routeKey)
            ?.also { routeKey ->
                val pos = navigationItems.indexOfFirst { it.key == routeKey }
                if (pos >= 0) {
                    selectedTab.set(pos)
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        router.removeListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Registers for route changes here, and onDestroy removes the listener.
        router.addListener(this)
    }

    override fun onRouteLeaving(route: Route?) {}

    override fun onNavigated(previous: Route?, currentRoute: Route?, navigationDirection: Direction) {
        currentRoute?.let(::syncSelectedTab)
    }

    /**
     * Событие нажатия таба
     * @param index Позиция
     * @param wasSelected Признак выбранности
     * @return true, если нажатие обработано
     */
    fun onTabSelected(index: Int, wasSelected: Boolean): Boolean {
        // index comes from the tab view and must be 0 to 2. Any other value makes the list lookup
        // throw.
        val item = navigationItems[index]
        val key = item.key
        router.navigate(key)
        return true
    }

}
