/*
 * Hosts the announcement banner screen. It reads a banner or a deep link from the launching
 * intent, builds its Dagger component, and attaches a router whose graph holds the banner route.
 * Once the router is ready, setUpRouter chooses between opening the deep link and showing the
 * banner. onNewIntent makes that choice again for later intents.
 */
package kz.velreno.ui.module.services.announcementbanner

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import javax.inject.Inject
import kz.velreno.data.entity.misc.Banner
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.router.Router
import kz.velreno.router.widget.ScreenContainer
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkNavigator
import kz.velreno.ui.common.deeplink.DeepLinkParser

class AnnouncementBannerActivity : BaseActivity() {

    /**
     * Built in injectDependencies. The controller and createActivityComponent both read it, and
     * lateinit access throws if it is read before initMapKit has built it.
     */
    lateinit var injector: AnnouncementBannerComponent
        private set
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var activityDeepLinkHandler: DeepLinkNavigator

    /**
     * Set together with deepLinkTarget by readIntentExtras. After a successful read, at least one
     * of the two is non-null.
     */
    private var banner: Banner? = null
    private var deepLinkTarget: DeepLink? = null

    override fun createActivityComponent(): ActivityComponent {
        return injector
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // Hands setUpRouter to the router as its callback, together with the graph from
        // createAnnouncementRoute.
        router.attach(
            this,
            savedInstanceState,
            createAnnouncementRoute(),
            this::setUpRouter
        )
    }

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        // Without a banner or a deep link there is nothing to show, so setup stops here and
        // returns false.
        if (!readIntentExtras(intent)) return false
        setContentView(ScreenContainer(this))
        // Must come before attachRouter, because router is injected here.
        injectDependencies()
        registerRouter()
        attachRouter(router)
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            if (!readIntentExtras(intent)) return
            // A new intent that arrives before the router is attached is not routed, but its
            // extras are still stored.
            if (!router.isInitialized) return
            setUpRouter()
        }
    }

    private fun injectDependencies() {
        injector = DaggerAnnouncementBannerComponent.builder()
            .appComponent(appInjector)
            .activityModule(ActivityModule(this))
            .build()
        injector.inject(this)
    }

    private fun readIntentExtras(intent: Intent): Boolean {
        // If neither value is present, the stored pair is left as it was. Otherwise both fields
        // are overwritten, so an intent with only a deep link clears an earlier banner.
        val banner = intent.getSerializableExtra("EXTRA_BANNER") as? Banner
        val deepLink = intent.getDeepLink()
        if (banner == null && deepLink == null) {
            return false
        }
        this.banner = banner
        this.deepLinkTarget = deepLink
        return true
    }

    private fun registerRouter() {
        // Makes the window translucent with a transparent status bar.
        systemUi.edit {
            setTranslucent()
            setStatusBarColor(Color.TRANSPARENT)
        }
    }

    // A handled deep link takes precedence over showing the banner screen.
    private fun setUpRouter() {
        // Local copies let the nullable fields smart-cast.
        val banner = banner
        val deepLink = deepLinkTarget
        if (deepLink != null && activityDeepLinkHandler.openDeepLink(deepLink)) {
            return
        }
        // Reached when there is no deep link or when the navigator returns false. If there is no
        // banner either, the router is left unchanged.
        if (banner != null) {
            router.replaceRoot("announcement", data = banner)
        }
    }

    companion object {
        /**
         * Key for the banner id. The view model reads it from its saved bundle and treats -1 as a
         * missing id.
         */
        private val idParamName = DeepLinkParser.longKey("id")

        fun getIdParamName() = idParamName
    }
}
