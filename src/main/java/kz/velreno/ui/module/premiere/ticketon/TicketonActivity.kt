/*
 * Hosts the ticketing screens. It builds its own injector, injects itself, picks a start route
 * from the launch intent and lets the injected Router drive the graph from createNavGraph.
 * handleIntent stores a deep link and a start-screen key, and openStartDestination uses them. That
 * happens at once if the router is already initialized, or otherwise from the callback given to
 * router.attach in onRestoreState. onDestroy releases injected collaborators only if injection
 * actually took place.
 */
package kz.velreno.ui.module.premiere.ticketon

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.util.post2
import kz.velreno.repository.TicketonRepository
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.BaseActivity
import kz.velreno.p.b.service.CityFilterPresenter
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.premiere.ServiceTitleLoader
import kz.velreno.router.Router
import kz.velreno.router.graph.route.Route
import kz.velreno.router.util.Direction
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkNavigator

class TicketonActivity : BaseActivity(), Router.Listener {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var searchFilters: CityFilterPresenter

    @Inject
    lateinit var ticketonInteractor: TicketonRepository

    @Inject
    lateinit var premiereServiceTitle: ServiceTitleLoader

    @Inject
    lateinit var activityDeepLinkHandler: DeepLinkNavigator

    /**
     * Public to read but set only by setupInjector; the same object is returned as the activity
     * component.
     */
    lateinit var injector: TicketonInjector
        private set

    /**
     * Stored between handleIntent and openStartDestination so that a link that arrives before the
     * router is ready is still applied once the router attaches.
     */
    private var pendingDeepLink: DeepLink? = null
    /**
     * Route key used when there is no deep link or the navigator declines it; it must match a
     * route declared in createNavGraph.
     */
    private var startScreen: String = "cinema_home"


    private fun setupInjector() {
        // This must run before anything reads the injected fields, because handleIntent uses
        // router. initMapKit calls it first for that reason.
        injector = TicketonComponentImpl.builder()
                .appComponent(appInjector)
                .activityModule(ActivityModule(this))
                .build()

        injector.injectActivity(this)
        premiereServiceTitle.loadTitle(14)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        val url = intent.getStringExtra("EXTRA_TICKETON_SERVICE_URL")
        pendingDeepLink = intent.getDeepLink()

        // An extra of "TICKET" opens cinema_tickets_history; null, or any other value such as a
        // full URL, falls back to cinema_home.
        startScreen = when (url) {
            "TICKET" -> "cinema_tickets_history"
            else -> "cinema_home"
        }

        // Если роутер уже проинициализирован, то роутим сразу. Иначе, роутинг будет выполнен после его инициализации.
        if (router.isInitialized) {
            openStartDestination()
        }
    }

    private fun setupObservers() {
        systemUi.edit {
            setTranslucent()
            setLightStatusBar(true)
            setStatusBarColor(Color.TRANSPARENT)
        }
    }

    private fun openStartDestination() {
        val deepLink = pendingDeepLink
        // The deep link wins only when DeepLinkNavigator returns true; if it returns false or
        // there is no link, the router root is replaced with startScreen.
        if (deepLink == null || !activityDeepLinkHandler.openDeepLink(deepLink)) {
            router.replaceRoot(startScreen)
        }
    }

    private fun setupLoadingViews() {
        setTitle(null)
        setupObservers()
    }

    /**
     * The graph comes from a fresh createNavGraph call together with the saved state, and the
     * start route opens only when attach invokes its callback.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        post2 {
            router.addListener(this)
            router.attach(this, savedInstanceState, createNavGraph()) {
                openStartDestination()
            }
        }
    }

    /**
     * Order matters: the layout is set first, and injection must happen before handleIntent and
     * attachRouter because both read router.
     */
    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        setContentView(R.layout.activity_ticketon)

        setupInjector()
        setupLoadingViews()

        handleIntent(intent)

        attachRouter(router)

        return true
    }

    /**
     * injector is lateinit, so this must not be called before setupInjector has run in initMapKit.
     */
    override fun createActivityComponent(): ActivityComponent {
        return injector
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because onDestroy can run without injection having completed, and reading an
        // unset lateinit throws UninitializedPropertyAccessException.
        if (this::searchFilters.isInitialized) {
            searchFilters.onDestroy()
        }
        if (this::ticketonInteractor.isInitialized) {
            ticketonInteractor.clearCache()
        }
        if (this::premiereServiceTitle.isInitialized) {
            premiereServiceTitle.unsubscribe()
        }
    }

    /**
     * A new intent goes through the same path, replacing the pending deep link and start screen.
     */
    override fun onNewIntent(intent: Intent?) {
        handleIntent(intent)
    }

    /**
     * Reapplies the translucent, light, transparent status bar on each route exit, so every screen
     * starts from the same system bar settings.
     */
    override fun onRouteLeaving(route: Route?) {
        setupObservers()
    }

    /**
     * Completed navigation needs no handling here.
     */
    override fun onNavigated(previousRoute: Route?, currentRoute: Route?, navigationDirection: Direction) = Unit
}
