/*
 * Hosts the insurance flow and its router. initMapKit builds the injector, styles the system bars,
 * stores the intent's deep link and passes the router to attachRouter. onRestoreState then
 * attaches the insurance graph and lets navigateToEntry pick the first screen. onNewIntent
 * replaces the stored link. openUrl picks a payment path by TLS 1.2 support, and a payment result
 * of RESULT_FIRST_USER resets to home and sends its redirect URL to the app-wide deep link
 * handler.
 */
package kz.velreno.ui.module.insurance

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.api.result.TlsSupport
import kz.velreno.common.extensions.isChromeInstalled
import kz.velreno.router.util.post
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.base.BaseActivity
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.router.Router
import kz.velreno.router.graph.route.Route
import kz.velreno.router.util.Direction
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkHandler
import kz.velreno.ui.common.deeplink.DeepLinkNavigator
import kz.velreno.ui.module.insurance.insurancepayment.webpayment.InsurancePaymentActivity

class InsuranceActivity : BaseActivity(), InsuranceView, Router.Listener {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var globalDeepLinkHandler: DeepLinkHandler

    @Inject
    lateinit var activityDeepLinkHandler: DeepLinkNavigator

    /**
     * The insurance fragments read this, and the setter stays private. It is lateinit, so reading
     * it before initInjector throws.
     */
    lateinit var injector: InsuranceInjector
        private set

    private var deepLink: DeepLink? = null
    private val disposables = CompositeDisposable()

    /**
     * Injection runs first because router and both deep link handlers are lateinit fields filled
     * by inject. The deep link is parsed before attachRouter so it is stored by the time the router
     * is ready.
     */
    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        setContentView(R.layout.activity_insurance)
        initInjector()
        setupLoadingViews()
        parseDeepLink(intent)
        attachRouter(router)
        return true
    }

    /**
     * The base class gets the same injector, so a call before initInjector would throw on the
     * lateinit field.
     */
    override fun createActivityComponent(): ActivityComponent = injector

    override fun onRestoreState(savedInstanceState: Bundle?) {
        post {
            // The listener is added before attach. The initializer passed to attach calls
            // navigateToEntry, so the stored deep link decides the first screen.
            router.addListener(this)
            router.attach(
                activity = this,
                savedInstanceState = savedInstanceState,
                newGraph = createInsuranceRoute(),
                initializer = { navigateToEntry() }
            )
        }
    }

    override fun openUrl(url: String) {
        // With TLS 1.2, payment runs in InsurancePaymentActivity. Without it, the URL opens in
        // Chrome. With neither, the error is reported and a dialog asks the user to install
        // Chrome.
        if (TlsSupport.supportsTls12()) {
            disposables.add(launchActivityForResult(InsurancePaymentActivity::class.java, null).subscribe { result ->
                if (result.getResultCode() == Activity.RESULT_FIRST_USER) {
                    // This key must match the extra the payment screen writes. A missing intent or
                    // extra gives null.
                    val redirectUrl = result.getIntentData()?.getStringExtra("EXTRA_REDIRECT_URL")
                    openRedirectUrl(redirectUrl)
                }
            })
        } else if (isChromeInstalled()) {
            openInBrowser(url)
        } else {
            appInjector.getErrorReporter().reportTechnicalError("TLSv1.2 not supported and Chrome not installed")
            showDialog(
                ErrorDialog()
                    .withTitle(R.string.label_error)
                    .withMessage(res.getString(R.string.message_install_chrome))
            )
        }
    }

    /**
     * Both listener callbacks do nothing. The activity registers as a listener but does not react
     * to navigation.
     */
    override fun onRouteLeaving(route: Route?) = Unit

    override fun onNavigated(previousRoute: Route?, currentRoute: Route?, navigationDirection: Direction) = Unit

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any payment result subscription, so its callback cannot reach the router after
        // destroy.
        disposables.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A null intent keeps the previous deep link. If the router is not ready yet, the
        // initializer given to router.attach uses the stored link.
        intent.let {
            parseDeepLink(it)
            if (router.isInitialized) {
                navigateToEntry()
            }
        }
    }

    private fun setupLoadingViews() {
        title = null
        applyDefaultConfig()
    }

    private fun parseDeepLink(intent: Intent) {
        deepLink = intent.getDeepLink()
    }

    // Falls back to the insurance home screen when no pending deep link was handled.
    private fun navigateToEntry() {
        val dl = deepLink
        // takeIf gives null both when there is no link and when openDeepLink returns false. For
        // example, dl null gives null, so home becomes root, and a handled link gives dl, so
        // replaceRoot is skipped.
        val handledByDeepLink = dl?.takeIf { activityDeepLinkHandler.openDeepLink(it) }
        if (handledByDeepLink == null) {
            router.replaceRoot(INSURANCE_HOME_KEY)
        }
    }

    private fun openRedirectUrl(redirectUrl: String?) {
        // Home becomes root first, so a null or empty redirectUrl still returns the flow to home.
        // A non-empty URL is parsed and handed to the app-wide handler with a null second
        // argument.
        router.replaceRoot(INSURANCE_HOME_KEY)
        if (redirectUrl != null && redirectUrl.isNotEmpty()) {
            val uri = Uri.parse(redirectUrl)
            globalDeepLinkHandler.handleUri(uri, null)
        }
    }

    private fun initInjector() {
        injector = InsuranceComponent.builder()
            .appComponent(appInjector)
            .activityModule(ActivityModule(this))
            .build()
        // This fills the router field and both deep link handler fields. ActivityModule ties the
        // component to this activity.
        injector.inject(this)
    }

    private fun applyDefaultConfig() {
        systemUi.edit {
            setTranslucent()
            setLightStatusBar(true)
            setStatusBarColor(Color.TRANSPARENT)
        }
    }
}
