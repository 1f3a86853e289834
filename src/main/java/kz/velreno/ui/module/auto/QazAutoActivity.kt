/*
 * Hosts the auto screens. On startup it builds the AutoInjector around a CommBrandInfo, reads an
 * id and title from the launching intent, and only if an id is found does it set the layout and
 * attach the router. Navigation to the home route happens directly in handleIntent when the router
 * is already initialized, or otherwise through the callback given to router.attach. A deep link
 * carried by the intent is opened in place of the home route when openDeepLink accepts it. Later
 * intents arriving through onNewIntent update the same CommBrandInfo and navigate again.
 */
package kz.velreno.ui.module.auto

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.data.entity.erc.CommBrandInfo
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.router.Router
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkNavigator

class QazAutoActivity : BaseActivity() {

    private var commBrandInfo: CommBrandInfo? = null

    @Inject lateinit var router: Router

    @Inject lateinit var activityDeepLinkHandler: DeepLinkNavigator

    /**
     * Replaced on every handled intent, so it may become null when a later intent has no deep
     * link.
     */
    private var deepLinkTarget: DeepLink? = null

    /**
     * Assigned only in initInjector; reading it earlier throws, and createActivityComponent and
     * AutoBaseFragment both read it.
     */
    lateinit var injector: AutoInjector
        private set

    override val contentView: ViewGroup
        get() = findViewById<ViewGroup>(R.id.screen_root)!!

    override fun onNewIntent(intent: Intent) {
        handleIntent(intent)
    }

    override fun createActivityComponent(): ActivityComponent {
        return injector
    }

    /**
     * Uses the injected router, so initInjector must already have run.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        router.attach(
            this,
            savedInstanceState,
            createRouteConfig()
        ) { navigateHome() }
    }

    private fun initInjector() {
        // Keeps an existing instance when there is one; the same object then goes into
        // CommBrandHolder, so later changes to it in handleIntent are seen through the holder.
        val brandInfo = commBrandInfo ?: CommBrandInfo()

        commBrandInfo = brandInfo
        injector = AutoComponent.builder()
            .appModule(appInjector)
            .networkModule(ActivityModule(this))
            .screenModule(CommBrandHolder(brandInfo))
            .build()
        injector.inject(this)
    }

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        initInjector()
        // A false result means no id was found, so the layout is never set and initMapKit reports
        // failure.
        if (handleIntent(intent)) {
            setContentView(R.layout.activity_erc)
            setupLoadingViews()
            attachRouter(router)
            return true
        }
        return false
    }

    private fun handleIntent(intent: Intent?): Boolean {
        if (intent == null) return false

        // Read before the id because the id can fall back to the deep link's extras.
        deepLinkTarget = intent.getDeepLink()

        // The id comes from the intent extras, or from the deep link when the extra is absent
        val extraId =
            intent.getIntExtra("extraId", 0).takeIf { it != 0 } ?: deepLinkTarget?.extras?.getInt(
                "extraId")

        // A zero from either source counts as missing; for example, extra 0 and no deep link give
        // null, so nothing is stored and false is returned.
        if (extraId != null && extraId != 0) {
            val title = intent.getStringExtra("EXTRA_COMM_TITLE")

            // The safe calls store nothing if initInjector has not yet set commBrandInfo; a
            // missing title becomes an empty string.
            commBrandInfo?.extraId = extraId
            commBrandInfo?.title = title ?: ""

            // If the router is not ready yet, the callback given to router.attach in onRestoreState
            // does the navigation instead.
            if (router.isInitialized) {
                navigateHome()
            }
            return true
        }
        return false
    }


    private fun navigateHome() {
        // Stops here only when openDeepLink returns true; no deep link or a false result falls
        // back to the home route.
        if (deepLinkTarget?.let { activityDeepLinkHandler.openDeepLink(it) } == true) return
        router.navigate("qaz_auto_home")
    }

    private fun setupLoadingViews() {
        title = null
        systemUi.edit {
            setTranslucent()
            setLightStatusBar(true)
        }
    }
}
