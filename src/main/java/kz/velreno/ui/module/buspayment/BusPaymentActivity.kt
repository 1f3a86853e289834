package kz.velreno.ui.module.buspayment

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.base.MapController
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusConfiguration
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.repository.BusRepository
import kz.velreno.router.Router
import kz.velreno.router.graph.route.Route
import kz.velreno.router.util.Direction
import kz.velreno.router.widget.ScreenContainer
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkNavigator
import kz.velreno.ui.module.buspayment.model.BusDataHolder

/**
 * Activity for managing the bus payment flow.
 * It sets up the injector and the route graph and opens the initial screen from the launch intent.
 *
 * @property activityDeepLinkHandler the deep link navigator
 * @property router the router
 */
class BusPaymentActivity : MapController(), BusPaymentScreen, Router.Listener {

    private lateinit var injector: BusPaymentInjector
    private var extraId: Int? = null
    private var ticket: BusTicket? = null
    private var bus: Bus? = null
    private var deepLinkData: DeepLink? = null
    override var hasBusFare = false
        private set
    private var hasToBusTicketsTab = false

    @Inject
    lateinit var busDataHolder: BusDataHolder

    @Inject
    lateinit var analyticsTracker: BusRepository


    @Inject
    lateinit var activityDeepLinkHandler: DeepLinkNavigator

    @Inject
    lateinit var router: Router

    /**
     * Order matters: the injector fills busDataHolder and router before handleLaunchIntent writes
     * to the holder. Bus, id and ticket are still null at this point, so the params get their
     * fallback values.
     */
    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        super.initMapKit(savedInstanceState)
        setContentView(ScreenContainer(this))
        initInjector()
        setupLoadingViews()
        handleLaunchIntent(intent)
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLaunchIntent(intent)
        // Until onRestoreState has attached the router, its attach callback does the first
        // navigation, so only later intents navigate here.
        if (navigationStarted) {
            navigateToInitialScreen()
        }
    }

    /**
     * Initializes the dagger injector.
     */
    private fun initInjector() {
        injector = DaggerBusPaymentInjector.builder()
            .setDependencies(appInjector)
            .setModule(ActivityModule(this))
            .setScreen(BusPaymentParams(bus ?: Bus(), extraId ?: 16, ticket ?: BusTicket()))
            .build()
        injector.injectActivity(this)
        attachRouter(router)
        router.addListener(this)
    }

    /**
     * Returns the injector of the bus payment module.
     */
    fun getInjector(): BusPaymentInjector = injector

    /**
     * Opens the deep link if it can be handled, otherwise replaces the root
     * with the ticket check, the payment form or the bus home route.
     */
    private fun navigateToInitialScreen() {
        val link = deepLinkData

        // A deep link that the navigator accepts wins. Otherwise the root comes from the intent
        // flags, with the ticket check checked first.
        if (link != null && activityDeepLinkHandler.openDeepLink(link)) {
            return
        }

        if (hasToBusTicketsTab) {
            router.replaceRoot("bus_ticket_check")
        } else if (hasBusFare) {
            router.replaceRoot("bus_payment_form")
        } else {
            router.replaceRoot("bus_home")
        }
    }

    /**
     * Returns the default title for the given bus id.
     */
    private fun getBusTitle(extraId: Int): String = when (extraId) {
        // Any other id, including 0, gives an empty title.
        16 -> res.getString(R.string.label_astana_bus)
        17 -> res.getString(R.string.label_kyzylorda_bus)
        else -> ""
    }

    /**
     * Reads the deep link, the bus id and title, the bus, the ticket and the QR code
     * from the intent and stores them in the data holder.
     *
     * @param intent the intent
     */
    private fun handleLaunchIntent(intent: Intent) {
        val link = intent.getDeepLink()
        deepLinkData = link
        hasBusFare = false
        hasToBusTicketsTab = false

        // 0 means the extra is absent, so the deep link's extras are tried next. With no extra and
        // no link, extraId stays 0.
        var extrId = intent.getIntExtra("extraId", 0)
        if (extrId == 0 && link != null) {
            val bundle = link.extras
            extrId = bundle?.getInt("extraId") ?: 0
        }

        // An explicit title wins over the one derived from the id.
        val title = intent.getStringExtra("EXTRA_BUS_TITLE") ?: getBusTitle(extrId)
        extraId = extrId
        busDataHolder.extraId = extrId
        busDataHolder.title = title

        val busTickets = intent.getSerializableExtra("EXTRA_BUS") as Bus?
        val busTicket = intent.getSerializableExtra("EXTRA_BUS_TICKET") as BusTicket?
        val qrCode = intent.getStringExtra("EXTRA_QR_CODE")

        // A bus with no id of its own takes its id and title from fare.integrationId, so fare and
        // integrationId must be non-null or !! throws. Only this branch sets hasBusFare, which
        // opens the payment form.
        if (busTickets != null && qrCode != null && (busTickets.extraId == null || busTickets.extraId == 0)) {
            bus = busTickets
            busDataHolder.bus = busTickets
            val integrationId = busTickets.fare!!.integrationId!!
            busDataHolder.extraId = integrationId
            busDataHolder.title = getBusTitle(integrationId)
            hasBusFare = true
        }

        // A bus with id 16 keeps its own id and title but leaves hasBusFare false, so it starts at
        // bus_home.
        if (busTickets != null && qrCode != null && busTickets.extraId == 16) {
            bus = busTickets
            busDataHolder.bus = busTickets
            busDataHolder.extraId = busTickets.extraId!!
            busDataHolder.title = getBusTitle(busTickets.extraId!!)
        }

        // A ticket with a QR code opens the ticket check, even when a bus was also stored above.
        if (busTicket != null && qrCode != null) {
            busDataHolder.busTicket = busTicket
            hasToBusTicketsTab = true
        }
    }

    private fun setupLoadingViews() {
        setTitle(null)
    }

    // Set once the router is attached, so that later intents navigate right away
    private var navigationStarted = false

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // extraId!! relies on handleLaunchIntent having already run.
        router.attach(this, savedInstanceState, buildRouteConfig(BusConfiguration(extraId!!))) {
            navigateToInitialScreen()
        }
        navigationStarted = true
    }

    override fun startRefresh() {
        hideKeyboard()
    }

    override fun enableSecureFlag() {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun createActivityComponent(): ActivityComponent = getInjector()

    override fun onNavigated(prevRoute: Route?, currentRoute: Route?, navigationDirection: Direction) {
        when (currentRoute?.routeKey) {
            "bus_home_menu" -> {
            }
            "bus_home_route_list" -> {
            }
        }
    }

    /**
     * Every route change drops FLAG_SECURE, so a screen that needs it must call enableSecureFlag
     * again.
     */
    override fun onRouteLeaving(route: Route?) {
        // Clear secure flag when leaving
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }



    override fun onResume() {
        super.onResume()
        systemUi.save()
        systemUi.edit {
            setNavigationBarLightStyle(true)
        }
    }
}
