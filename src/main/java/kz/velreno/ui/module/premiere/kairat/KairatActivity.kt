/*
 * Hosts the Kairat screens. Setup builds the activity's own injector, fills the injected fields,
 * styles the status bar, reads any deep link from the launch intent and hands the router to the
 * base class; onRestoreState attaches the router to the createRoutes graph. After attach, and on
 * each later intent once the router is ready, the stored link is opened, falling back to the home
 * route. Kairat fragments take their presenters from this injector.
 */
package kz.velreno.ui.module.premiere.kairat

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.util.post2
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.repository.KairatRepository
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.p.b.service.CityFilterPresenter
import kz.velreno.premiere.ServiceTitleLoader
import kz.velreno.router.Router
import kz.velreno.router.graph.route.Route
import kz.velreno.router.util.Direction
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkNavigator

class KairatActivity : BaseActivity(), Router.Listener {
    @Inject lateinit var activityDeepLinkHandler: DeepLinkNavigator
    @Inject lateinit var premiereInteractor: KairatRepository
    @Inject lateinit var premiereServiceTitle: ServiceTitleLoader
    @Inject lateinit var router: Router
    @Inject lateinit var cityFilterPresenter: CityFilterPresenter
    /**
     * Built in initInjector; the Kairat base fragments and createActivityComponent read it, so it
     * must be set before either runs.
     */
    lateinit var injector: KairatInjector
        private set

    private var deepLink: DeepLink? = null


    private fun initInjector() {
        injector = KairatComponentImpl.builder()
            .setAppComponent(appInjector)
            .setModule(ActivityModule(this))
            .build()
        injector.inject(this)
        // Title loading starts here because the loader exists only after inject; onDestroy
        // unsubscribes it.
        premiereServiceTitle.loadTitle(30)
    }

    private fun parseDeepLink(intent: Intent) {
        deepLink = intent.getDeepLink()
    }

    private fun configureToolbar() {
        systemUi.edit {
            setTranslucent()
            setLightStatusBar(true)
            setStatusBarColor(Color.TRANSPARENT)
        }
    }

    private fun openDeepLinkOrHome() {
        // Falls back to home when no link is stored or the navigator does not report true: with
        // deepLink null the let yields null, null != true holds, and the root becomes kairat_home.
        if (deepLink?.let { activityDeepLinkHandler.openDeepLink(it) } != true) {
            router.replaceRoot("kairat_home")
        }
    }

    private fun setupLoadingViews() {
        setTitle(null)
        configureToolbar()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // router is only injected in initMapKit, so it is not touched directly here.
        // Listening starts before attach. Once attached, the callback opens the stored link or
        // home.
        post2 {
            router.addListener(this)
            router.attach(this, savedInstanceState, createRoutes()) { openDeepLinkOrHome() }
        }
    }

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        setContentView(R.layout.activity_kairat)
        // Injection must come before attachRouter reads router and before createActivityComponent
        // returns injector.
        initInjector()
        setupLoadingViews()
        parseDeepLink(intent)
        attachRouter(router)
        return true
    }

    override fun createActivityComponent(): ActivityComponent = injector

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because onDestroy can run without initInjector having injected these fields.
        if (::premiereInteractor.isInitialized) {
            premiereInteractor.clearCache()
        }
        if (::premiereServiceTitle.isInitialized) {
            premiereServiceTitle.unsubscribe()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            parseDeepLink(intent)
            // Until the router reports itself initialized, the link only stays in deepLink, and
            // the attach callback opens it later.
            if (router.isInitialized) {
                openDeepLinkOrHome()
            }
        }
    }

    override fun onRouteLeaving(route: Route?) {
        configureToolbar()
    }

    override fun onNavigated(previousRoute: Route?, currentRoute: Route?, navigationDirection: Direction) = Unit
}
