/*
 * Hosts the ERC screens. It builds its injector around one CommBrandInfo object, reads a type id
 * from the intent or deep link into that object, and sets up content only when a non-zero type is
 * found. On restore, the router attaches with the routes graph and opens the first screen: the
 * deep link if it is handled, otherwise the accounts list. initMapKit must call initInjector
 * before handleIntent, because handleIntent reads router, which injection sets, and writes into
 * commBrandInfo. Destroying the activity clears the repository's data.
 */
package kz.velreno.ui.module.erc

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.repository.ErcRepository
import kz.velreno.data.entity.erc.CommBrandInfo
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.router.Router
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkNavigator

class ErcActivity : BaseActivity() {

    /**
     * Built in initInjector and returned from createActivityComponent.
     */
    lateinit var injector: ErcInjector
        private set
    /**
     * Created in initInjector and handed to the component through CommBrandInfoHolder;
     * handleIntent changes its fields on this same object rather than replacing it.
     */
    private var commBrandInfo: CommBrandInfo? = null
    /**
     * Last deep link read from an intent; openInitialScreen tries it before falling back to the
     * accounts route.
     */
    private var deepLinkData: DeepLink? = null

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var activityDeepLinkHandler: DeepLinkNavigator

    @Inject
    lateinit var ercInteractor: ErcRepository

    override val contentView: ViewGroup
        get() = findViewById<ViewGroup>(R.id.screen_root)!!

    override fun createActivityComponent(): ActivityComponent = injector

    override fun onDestroy() {
        super.onDestroy()
        // Clears everything the repository holds once the activity goes away.
        ercInteractor.clearAll()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // Attaches with the routes graph and passes openInitialScreen as the callback that opens
        // the starting screen.
        router.attach(this, savedInstanceState, routes) { openInitialScreen() }
    }

    /**
     * Returns false without setting a layout when the intent carries no usable type.
     */
    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        initInjector()
        return if (handleIntent(intent)) {
            setContentView(R.layout.activity_erc)
            setupLoadingViews()
            attachRouter(router)
            true
        } else {
            false
        }
    }

    /**
     * The result is ignored here; a valid new intent updates the shared info and deep link and
     * reopens the start screen if the router is ready.
     */
    override fun onNewIntent(intent: Intent?) {
        handleIntent(intent)
    }

    private fun initInjector() {
        // Reuses an existing info object if one is set, otherwise starts from a default one.
        val commBrandInfo = commBrandInfo ?: CommBrandInfo()
        this.commBrandInfo = commBrandInfo
        injector = ErcComponentImpl
            .builder()
            .coreComponent(appInjector)
            .appModule(ActivityModule(this))
            .ercModule(CommBrandInfoHolder(commBrandInfo))
            .build()
            .also { it.inject(this) }
    }

    /**
     * Type 6 gets the ERC label and 18 the EPD label; any other type gets an empty title.
     */
    private fun titleFor(type: Int): String {
        return when (type) {
            6 -> res.getString(R.string.label_erc)
            18 -> res.getString(R.string.label_epd)
            else -> ""
        }
    }

    /**
     * The type comes from the extraId int extra; only when that is 0 and a deep link exists is
     * extraId read from the deep link extras. For example, extra 0 plus deep-link extraId 18
     * yields type 18, the EPD title and the EPD icon. A resulting 0 returns false.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        val deepLinkData = intent.getDeepLink()
        this.deepLinkData = deepLinkData
        var type = intent.getIntExtra("extraId", 0)
        if (type == 0 && deepLinkData != null) {
            type = deepLinkData.extras?.getInt("extraId") ?: 0
        }
        return if (type != 0) {
            // An explicit title extra wins; titleFor supplies one only when the extra is absent.
            val title = intent.getStringExtra("EXTRA_COMM_TITLE") ?: titleFor(type)
            commBrandInfo?.extraId = type
            commBrandInfo?.title = title
            // Type 18 gets the EPD icon; every other non-zero type gets the ERC icon.
            if (type == 18) {
                commBrandInfo?.iconRes = R.drawable.ic_epd_service
            } else {
                commBrandInfo?.iconRes = R.drawable.ic_erc
            }
            // Skipped until the router is initialized; in initMapKit this check runs before
            // attachRouter.
            if (router.isInitialized) {
                openInitialScreen()
            }
            true
        } else {
            false
        }
    }

    private fun openInitialScreen() {
        val deepLink = deepLinkData
        // If openDeepLink returns false, the link was not handled, so navigation falls back to the
        // accounts list.
        if (deepLink != null && activityDeepLinkHandler.openDeepLink(deepLink)) {
            return
        }
        router.navigate("erc_accounts")
    }

    private fun setupLoadingViews() {
        // Clears the title and saves the system UI state before switching to a light status bar.
        setTitle(null)
        systemUi.save()
        systemUi.edit { setLightStatusBar(true) }
    }
}
