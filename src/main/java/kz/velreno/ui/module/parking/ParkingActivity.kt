/*
 * Hosts the parking flow on a map screen and chooses the first route once its data is known. After
 * map setup succeeds, it builds its injection component, reads the zone, QR type and any deep link
 * from the intent, then loads reservations and, only when both zone and QR type were given,
 * vehicles. Each loading chain ends by setting ready and calling routeToScreen if the router is
 * initialized, and the router's attach callback also calls routeToScreen, so whichever finishes
 * last performs the navigation. Until ready is set, every touch is dropped.
 */
package kz.velreno.ui.module.parking

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import kz.velreno.R
import kz.velreno.data.entity.parking.ParkingZone
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.ParkingRepository
import kz.velreno.base.MapController
import kz.velreno.ui.base.contract.VisibilityListener
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.ui.base.util.toggle
import kz.velreno.router.Router
import kz.velreno.router.graph.route.Route
import kz.velreno.router.util.Direction
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkNavigator
import kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel
import kz.velreno.ui.module.parking.intro.IntroViewModel

class ParkingActivity : MapController(), VisibilityListener, Router.Listener {

    lateinit var router: Router
    lateinit var mainScreenPrefs: MainScreenPrefs
    lateinit var activityDeepLinkHandler: DeepLinkNavigator

    lateinit var parkingInteractor: ParkingRepository
    private lateinit var injector: ParkingComponent
    val parkingInjector: ParkingComponent
        get() = injector

    /**
     * This is read on each routeToScreen call and is not cleared after it is opened.
     */
    private var pendingDeepLink: DeepLink? = null

    private var zone: ParkingZone? = null
    private var qrType: Int? = null

    private var ready = false
    private var hasOngoingReservation = false
    private var hasVehicles = false
    private var needsVehicle = false
    private val disposables = CompositeDisposable()

    private fun loadReservations() {
        disposables.add(api.execute(parkingInteractor.fetchAllReservations(),
            this, { reservations ->
                if (reservations.isNotEmpty()) {
                    // The flag is only ever raised, never cleared, so it keeps its value if
                    // loading reruns.
                    hasOngoingReservation = true
                }
            }, onComplete = {
                if (zone != null && qrType != null) {
                    // Vehicles are loaded only when the intent supplied a zone and QR type; in
                    // that case ready waits for that second chain.
                    loadVehicles()
                } else {
                    ready = true
                    if (router.isInitialized) {
                        routeToScreen()
                    }
                }
            }))
    }

    private fun loadVehicles() {
        disposables.add(api.execute(parkingInteractor.fetchVehicles(),
            this, { vehicles ->
                if (vehicles.isNotEmpty()) {
                    hasVehicles = true
                } else {
                    // Exactly one of hasVehicles and needsVehicle is set per vehicle load, and
                    // routeToScreen checks hasVehicles first.
                    needsVehicle = true
                }
            }, onComplete = {
                ready = true
                if (router.isInitialized) {
                    routeToScreen()
                }
            }))
    }

    private fun initInjector() {
        injector = ParkingComponentImpl.builder()
            .appComponentSetter(appInjector)
            .activityModule(ActivityModule(this))
            .parkingModule(ParkingModuleProvider(this))
            .build()
        // inject fills router, parkingInteractor and the other lateinit fields, so it must run
        // before any of them is read.
        injector.inject(this)
        router.addListener(this)
    }

    private fun readIntent() {
        intent.run {
            pendingDeepLink = getDeepLink()

            // Anything that is not a ParkingZone, including a missing extra, becomes null.
            val zone = getSerializableExtra("EXTRA_ZONE")
                .let { if (it !is ParkingZone) null else it }
            val qrType = getIntExtra("EXTRA_QR_TYPE", 0)
            // Both values are stored only together; a missing QR type reads as 0, and earlier
            // values are then kept rather than cleared.
            if (zone != null && qrType != 0) {
                this@ParkingActivity.zone = zone
                this@ParkingActivity.qrType = qrType
            }
        }
    }

    private fun startPresenter() {
        // The activity's presenter is the HomeScreenPresenter its component injects.
        appLaunchHandler.onStart()
    }

    private fun routeToScreen() {
        // A deep link that the navigator handles wins over every other route, and it is checked
        // before ready.
        if (pendingDeepLink?.let { activityDeepLinkHandler.openDeepLink(it) } == true) return

        if (!ready) return

        // Priority runs from vehicles, to adding a vehicle, to an ongoing reservation, to home.
        // zone is non-null in the first two branches because only loadVehicles sets those flags,
        // and it runs only after zone was read.
        when {
            hasVehicles -> router.navigate(
                "parking_intro",
                IntroViewModel.Args.buildArgs(zone!!.number, qrType, showSelectVehicle = true)
            )
            needsVehicle -> router.navigate(
                "parking_add_vehicle",
                zone!!.let {
                    AddVehicleViewModel.createBundle(it.number, it.parkingType, qrType)
                }
            )
            hasOngoingReservation -> router.navigate("parking_ongoing")
            else -> router.navigate("parking_home")
        }
    }

    private fun setupLoadingViews() {
        setTitle(null)
        startPresenter()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // The callback runs once the router is attached, so it covers the case where data finished
        // loading first.
        router.attach(this, savedInstanceState, createParkingRouter()) {
            routeToScreen()
        }
    }

    override fun onRouteLeaving(destRoute: Route?) {
        startPresenter()
    }

    override fun onNavigated(previousRoute: Route?, currentRoute: Route?, navigationDirection: Direction) = Unit

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        // If map setup fails, nothing is injected or loaded, and ready stays false.
        if (super.initMapKit(savedInstanceState)) {
            setContentView(R.layout.activity_parking)
            initInjector()
            readIntent()
            setupLoadingViews()
            attachRouter(router)
            loadReservations()
            if (router.isInitialized) {
                routeToScreen()
            }
            return true
        }
        return false
    }

    override fun createActivityComponent(): ActivityComponent = injector

    // Touches are blocked until the initial data has been loaded
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ready) {
            // Once ready, true is reported whatever the window's own dispatch returned.
            super.dispatchTouchEvent(ev)
            return true
        }
        return false
    }

    override fun onVisibilityChanged(visible: Boolean) {
        findViewById<View>(R.id.loadingView)?.toggle(visible)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()

        // parkingInteractor is unset when map setup failed before inject, so it is checked first.
        if (::parkingInteractor.isInitialized) {
            parkingInteractor.clearAll()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Only the intent is reread; reservations and vehicles are not reloaded, so routing reuses
        // the earlier flags with the new zone and deep link.
        readIntent()
        if (router.isInitialized) {
            routeToScreen()
        }
    }
}
