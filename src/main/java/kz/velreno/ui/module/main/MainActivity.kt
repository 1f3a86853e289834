/*
 * Hosts the app's router and decides which screen to show at start and for each incoming intent.
 * initMapKit builds the injector, attaches the router and handles the launch intent.
 * navigateToStartScreen attaches a navigation graph, then runs the actions that were queued while
 * the router was not ready. An incoming intent goes through handleIntent to handleLaunchIntent,
 * which tries explicit route extras first, then a data URI or parcelable deep link, and for
 * non-launcher intents the Firebase dynamic link and deferred app link lookups. A deep link may
 * switch the selected role first, and a later role change rebuilds the start screen.
 */
package kz.velreno.ui.module.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import com.facebook.applinks.AppLinkData
import com.github.mikephil.charting.jobs.MoveViewJob
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.cookie.FileUtils
import kz.velreno.permission.AppPermissions
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.data.entity.core.Role
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.ui.base.contract.VisibilityListener
import kz.velreno.base.BaseActivity
import kz.velreno.finances.FinancesPresenter
import kz.velreno.router.Router
import kz.velreno.ui.activity.DummyActivity
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkParser
import kz.velreno.ui.module.main.di.DaggerMainInjector
import kz.velreno.ui.module.main.di.MainInjector
import kz.velreno.ui.module.main.injection.DeepLinkHandler
import kz.velreno.ui.module.main.injection.NavigationGraphProvider
import kz.velreno.util.post2
import kz.velreno.util.postDelayed2

class MainActivity : BaseActivity(), VisibilityListener {

    /**
     * Built in initInjector during initMapKit. createActivityComponent and the scoped base
     * controllers read it, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var injector: MainInjector

    @Inject lateinit var uiPrefs: MainScreenPrefs
    @Inject lateinit var router: Router

    @Inject lateinit var appPermissions: AppPermissions
    @Inject lateinit var deepLinkParser: DeepLinkParser
    @Inject lateinit var mainActivityDeepLinkHandler: DeepLinkHandler

    /**
     * True between onStart and onStop. onNewIntent uses it to decide whether to handle an intent
     * now or keep it for the next onStart.
     */
    private var started: Boolean = false
    private var pendingIntent: Intent? = null
    private var hasPendingIntent: Boolean = false
    private var currentRole: Role? = null
    /**
     * Shared by the Firebase and deferred app link callbacks, so only the first of them to resolve
     * a link handles it.
     */
    private var deepLinkHandled: Boolean = false

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Router work requested before the router was initialized. It runs once and is cleared in the
     * block that navigateToStartScreen passes to post2.
     */
    private val pendingActions: MutableList<() -> Unit> = mutableListOf()

    override fun createActivityComponent(): ActivityComponent {
        return injector
    }

    /**
     * Uses the first child of the root view when there is one and it is a ViewGroup. An empty root
     * or a non-ViewGroup child falls back to the base class view.
     */
    override val contentView: ViewGroup
        get() = findViewById<ViewGroup>(R.id.root)
                ?.takeIf { it.childCount > 0 }
                ?.getChildAt(0)
                ?.let { if (it is ViewGroup) it else null }
                ?: super.contentView

    override fun onVisibilityChanged(visible: Boolean) {

    }

    /**
     * Builds the start screen only when the router is not initialized yet; otherwise the current
     * navigation is kept.
     */
    override fun onRestoreState(savedState: Bundle?) {
        if (!router.isInitialized) {
            navigateToStartScreen(savedState, null, null)
        }
    }

    /**
     * Order matters: injection must run before the router is used, and the layout must exist
     * before the router attaches. The launch intent is handled only on a fresh start, not when
     * saved state is restored.
     */
    override fun initMapKit(savedState: Bundle?): Boolean {
        setContentView(R.layout.activity_main)
        initInjector()
        attachRouter(router)
        pendingIntent = intent

        if (savedState == null) {
            handleIntent(intent)
        }

        // The subscription lives until onDestroy clears the disposables.
        disposables.add(roleInteractor.observeSelectedRole(this::handleRoleChange))

        return true
    }

    override fun onResume() {
        super.onResume()
        configureOnResume()
    }

    private fun configureOnResume() = systemUi.edit {
        setTranslucent()
        setStatusBarColor(Color.TRANSPARENT)
        setLightStatusBar(true)
    }

    private fun navigateToStartScreen(savedState: Bundle?, route: String?, routeArgs: Bundle?) {

        val isLoggedIn = userInteractor.isLoggedIn()

        val navigationGraph = NavigationGraphProvider.createNavigationGraph(
            isLoggedIn, appPermissions
        )

        // Read before attach so that the screen shown before re-attaching can be reopened if the
        // new graph still has its route.
        val currentRoute = router.currentRoute
        router.attach(this, savedState, navigationGraph) {
            when {
                // Priority runs as follows: an explicit route the graph knows, then the restorable
                // current route, then the login state. For example, a logged-in user with neither
                // goes to wallet if it exists, otherwise profile_root. A logged-out user goes to
                // login once onboarding was shown, otherwise to onboarding.
                route != null && navigationGraph.hasRoute(route) -> {
                    router.navigate(route, routeArgs)
                }

                currentRoute != null && navigationGraph.hasRoute(currentRoute.routeKey) -> {
                    router.navigate(currentRoute.routeKey)
                }

                isLoggedIn -> {
                    if (router.hasRoute("wallet")) {
                        router.navigate("wallet")

                    } else {
                        router.navigate("profile_root")
                    }

                    // After a later logout, the start screen is login rather than onboarding.
                    uiPrefs.isOnboardingShown = true
                }

                uiPrefs.isOnboardingShown -> {
                    router.navigate("login")
                }

                else -> {
                    router.navigate("onboarding")
                }
            }
        }

        post2 {
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
        }
    }

    override fun onStart() {
        super.onStart()
        started = true

        // Handles an intent that onNewIntent kept while the activity was stopped.
        if (hasPendingIntent) {
            pendingIntent
                ?.let { handleIntent(it) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (started) {
            handleIntent(intent)
        } else {
            pendingIntent = intent
            hasPendingIntent = true
        }
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    private fun handleIntent(intent: Intent) {

        when {
            // While the user is logged in but no PIN code is stored, the same intent is retried
            // every 1000 ms until a PIN exists.
            pinCodePrefs.pinCode.isNullOrEmpty() && userInteractor.isLoggedIn() -> {
                postDelayed2({ handleIntent(intent) }, 1000)
            }

            else -> {
                handleLaunchIntent(intent)
            }
        }
    }

    private fun handleLaunchIntent(intent: Intent) {
        // Reset pending intent state
        hasPendingIntent = false
        pendingIntent = null

        // Explicit route extras win over deep links. A handled route still triggers the Firebase
        // and deferred link lookups, unless the intent has the launcher category.
        val handled = handleRouteExtras(intent)
        if (handled) {
            if (!intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                handleFallbackIntent(intent)
            }

        } else {
            // The data URI is tried first. The parcelable extra is used only when there is no URI
            // or the URI does not resolve.
            val deepLink = parseDeepLink(intent.data) ?: intent.getParcelableExtra<DeepLink>("ActivityDeepLink")

            if (deepLink != null) {
                handleDeepLink(deepLink)
            } else if (!intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                handleFallbackIntent(intent)
            }
        }
    }

    private fun handleRouteExtras(intent: Intent): Boolean {

        // A reattach request rebuilds the navigation graph and ignores any route extras.
        if (intent.getBooleanExtra(MainActivityIntents.reattachRouterKey, false)) {
            navigateToStartScreen(null, null, null)
            return true
        }

        var route: String? = intent.getStringExtra(MainActivityIntents.routeKey)
        var routeArgs = intent.getBundleExtra(MainActivityIntents.extraRouteKey)

        val openQrScanner = intent.getBooleanExtra(MainActivityIntents.qrScannerKey, false)

        when {
            // The QR scanner flag becomes the finances route with its args only when no explicit
            // route was given; createIntent sets this flag.
            route == null && openQrScanner -> {
                route = "finances"
                routeArgs = FinancesPresenter.createArgs()
            }
        }

        return when (route) {
            // Close open dialogs before going to the login screen
            "login" -> {
                dialogManager.dismissForActivity(dialogOwnerTag)
                // Dismissing this activity's dialogs first keeps them from staying over the login
                // screen.
                runWhenRouterReady { router.navigate(route, routeArgs) }
                true
            }

            null -> false

            else -> {
                runWhenRouterReady { router.navigate(route, routeArgs) }
                true
            }
        }
    }

    /**
     * Runs the action now if the router is initialized; otherwise queues it in pendingActions for
     * navigateToStartScreen.
     */
    private fun runWhenRouterReady(action: () -> Unit) {
        if (router.isInitialized) {
            action()
        } else {
            pendingActions.add(action)
        }
    }

    private fun parseDeepLink(uri: Uri?): DeepLink? =
        uri
            ?.let { deepLinkParser.resolve(it) }

    private fun handleDeepLink(deepLink: DeepLink) {

        var handled = false

        // A role switch is considered only for routable links or links that name a role. With no
        // roleId, the link needs a client role, so ensureClientRole runs first when no role or a
        // non-client role is selected. With roleId 5 while role 3 is selected, role 5 is selected
        // first; in both cases the link proceeds in the callback.
        if (deepLink.isRoutable || deepLink.roleId != null) {
            val roleId: Int? = deepLink.roleId

            when (roleId) {

                null -> {
                    val role: Role? = roleInteractor.getSelectedRole()

                    if (role == null || !role.isClient) {
                        disposables.add(roleInteractor.ensureClientRole { proceedDeepLink(deepLink) })
                        handled = true
                    }
                }

                else -> {
                    val role: Role? = roleInteractor.getSelectedRole()

                    if (role == null || role.id != roleId) {
                        disposables.add(roleInteractor.selectRoleById(roleId) { proceedDeepLink(deepLink) })
                        handled = true
                    }
                }
            }
        }

        // Reached when no role change was needed, including for non-routable links without a role.
        if (!handled) {
            proceedDeepLink(deepLink)
        }
    }

    private fun proceedDeepLink(deepLink: DeepLink) {
        runWhenRouterReady { mainActivityDeepLinkHandler.handleDeepLink(this, deepLink) }
    }

    private fun handleFallbackIntent(intent: Intent) {
        // Reset so that whichever of the two lookups below resolves a link first handles it.
        deepLinkHandled = false

        handleFirebaseIntent(intent)
        fetchDeferredLink()
    }

    private fun fetchDeferredLink() {
        AppLinkData.fetchDeferredAppLinkData(
            this,
            object: AppLinkData.CompletionHandler {
                override fun onDeferredAppLinkDataFetched(data: AppLinkData?) {
                    // Skipped when the Firebase lookup has already handled a link.
                    if (!deepLinkHandled) {
                        data
                            ?.targetUri
                            ?.let { deepLinkParser.resolve(it) }
                            ?.let {
                                deepLinkHandled = true
                                handleDeepLink(it)
                            }
                    }
                }
            }
        )
    }

    private fun handleFirebaseIntent(intent: Intent) {
        timber.log.Timber.d("Firebase intent: $intent")

        // Deep linking is supported only for authorized users
        if (!userInteractor.isLoggedIn()) {
            return
        }

        // Listeners are registered with this activity, so the Tasks API ties them to its
        // lifecycle.
        val link = com.google.firebase.dynamiclinks.FirebaseDynamicLinks
            .getInstance()
            .getDynamicLink(intent)

        link
            .addOnSuccessListener(this) {
                timber.log.Timber.d("$it, ${it?.link}")
                val firebaseLink: Uri? = it?.link

                if (!deepLinkHandled && firebaseLink != null) {

                    // The campaign is logged only when app.isFlagEnabled is set, a user is present
                    // and the link carries a campaign query parameter.
                    val notForProductionFlavor = app.isFlagEnabled

                    val utmCampaign = firebaseLink.getQueryParameter("campaign")

                    val user = userInteractor.user

                    if (notForProductionFlavor && user != null && utmCampaign != null) {
                        analytics
                            .logPromoRegistration(user, utmCampaign)
                    }

                    firebaseLink
                        .let { uri -> deepLinkParser.resolve(uri) }
                        ?.let {
                            deepLinkHandled = true
                            handleDeepLink(it)
                        }
                }
            }

        link
            .addOnFailureListener(this) { e -> timber.log.Timber.d(e.message) }
    }

    /**
     * Rebuilds the start screen only when switching between two different non-null roles. The
     * first role seen, or a change to or from null, only updates currentRole.
     */
    private fun handleRoleChange(role: Role?) {
        val previousRole = currentRole
        if (previousRole != null && role != null && previousRole != role) {
            navigateToStartScreen(null, null, null)
        }
        currentRole = role
    }

    private fun initInjector() {
        injector = DaggerMainInjector.builder()
            .appComponent(appInjector)
            .activityModule(ActivityModule(this))
            .build()
        injector.inject(this)
    }

    /**
     * handleBackPressed gets the back press first, then the router. Only when both decline does
     * the activity finish and start DummyActivity.
     */
    override fun onBackPressed() {
        if (!handleBackPressed()) {
            if (!router.handleBackPress(true)) {
                super.onBackPressed()
                startActivity(Intent(this, DummyActivity::class.java))
                finish()
            }
        }
    }

    /**
     * The handler is disposed only if injection set it. Clearing disposables ends the role and
     * deep link subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        FileUtils.clearCache(this)
        if (::mainActivityDeepLinkHandler.isInitialized) {
            mainActivityDeepLinkHandler.dispose()
        }
        disposables.clear()
        MoveViewJob.getInstance(null, 0f, 0f, null, null)
    }

    companion object {

        /**
         * Opens the main screen in a cleared task with the QR scanner flag, which
         * handleRouteExtras turns into the finances route.
         */
        fun createIntent(context: Context): Intent {

            return Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(MainActivityIntents.qrScannerKey, true)
        }
    }
}
