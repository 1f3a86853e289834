/*
 * Hosts the bilim screens in one activity. initMapKit builds and injects a BilimComponent, reads
 * any deep link from the launch intent, sets the layout, clears the cached subscriptions and
 * attaches the router. onRestoreState gives the router the bilim navigation graph, and its setup
 * callback opens the stored deep link or the provider list. Later intents arrive through
 * onNewIntent and take the same path.
 */
package kz.velreno.ui.module.bilim

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.repository.BilimRepository
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.router.Router
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkNavigator

class BilimActivity : BaseActivity() {

    @Inject
    lateinit var router: Router
    @Inject
    lateinit var activityDeepLinkHandler: DeepLinkNavigator
    @Inject
    lateinit var bilimInteractor: BilimRepository

    /**
     * Publicly readable but set only by initInjector.
     */
    lateinit var injector: BilimComponent
        private set
    private var deepLink: DeepLink? = null

    private fun initInjector() {
        val builder = DaggerBilimComponent.builder()
        builder.setComponent(appInjector)
        builder.setModule(ActivityModule(this))

        injector = builder.build()
        injector.inject(this@BilimActivity)
    }

    override fun createActivityComponent(): ActivityComponent = injector

    override fun onNewIntent(intent: Intent) {
        handleIntent(intent)
    }

    /**
     * Each call overwrites deepLink with whatever the intent carries.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return

        deepLink = intent.getDeepLink()
        // Before the router is ready the deep link is opened from the router's setup callback.
        if (router.isInitialized) {
            openDeepLinkOrProviders()
        }
    }

    // Falls back to the provider list when there is no deep link or it was not handled.
    private fun openDeepLinkOrProviders() {
        // let yields null when deepLink is null, so a missing link and a false result from
        // openDeepLink both fall through to the providers route.
        if (deepLink?.let { activityDeepLinkHandler.openDeepLink(it) } != true) {
            router.navigate("bilim_providers")
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        router.attach(this, savedInstanceState, createBilimRoutes()) {
            openDeepLinkOrProviders()
        }
    }

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        // Must run first because handleIntent reads the injected router, which is lateinit until
        // injection.
        initInjector()
        handleIntent(intent)
        setContentView(R.layout.activity_bilim)
        bilimInteractor.invalidateSubscriptionsCache()
        systemUi.edit {
            setTranslucent()
            setLightStatusBar(true)
        }
        attachRouter(router)
        return true
    }
}
