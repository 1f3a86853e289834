/*
 * Backs the parking intro screen for one zone. Each time onPause runs, it styles the status bar,
 * reads any saved arguments into private fields and fetches the zone. When the zone arrives,
 * updateState picks the background color and decides which bottom panel items to show, or whether
 * to load vehicles. A valid QR scan replaces this screen with itself, now flagged to select a
 * vehicle. openBarrier then sends the zone, the chosen vehicle and the stored id, and on success
 * returns to the ongoing screen.
 */
package kz.velreno.ui.module.parking.intro

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.ParkingRepository
import kz.velreno.repository.QrRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.data.entity.core.City
import kz.velreno.data.entity.parking.ParkingOpenBarrierRequest
import kz.velreno.data.entity.parking.ParkingSubscription
import kz.velreno.data.entity.parking.ParkingVehicle
import kz.velreno.data.entity.parking.ParkingZone
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.qr.QrScanner
import kz.velreno.qr.QrValidationResult
import kz.velreno.systemui.SystemUiController
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.presentation.dialog.panel.CryptoHelper
import kz.velreno.router.Router
import kz.velreno.text.format.PriceFormatter
import kz.velreno.ui.module.parking.ParkingIntentKeys
import kz.velreno.ui.module.parking.timer.ParkingListItem
import kz.velreno.ui.module.parking.subscription.SubscriptionViewModel
import kz.velreno.util.bundleOf
import kz.velreno.util.post2

class IntroViewModel(private val api: RequestExecutor,
                     private val bottomPanel: CryptoHelper,
                     private val parkingInteractor: ParkingRepository,
                     private val userInteractor: UserProfileService,
                     private val qrInteractor: QrRepository,
                     private val parkingSubscriptionsViewModel: SubscriptionViewModel,
                     private val qrCodeScanner: QrScanner,
                     private val errorLogger: ErrorReporter,
                     private val systemUi: SystemUiController,
                     private val stringMaker: PriceFormatter,
                     private val router: Router): BasePresenter<BaseView>() {

    private var zoneNumber: String? = null
    private var vehicleId: Int? = null
    private var showDetail: Boolean = false
    private var shouldShowOpenBarrier: Boolean = false
    private var showSelectVehicle: Boolean = false

    private var selectedVehicle: ParkingVehicle? = null

    /**
     * vehicleLoading tracks both the zone request and the vehicle request. barrierLoading tracks
     * only the barrier request.
     */
    val vehicleLoading = SelectionCounter()
    val barrierLoading = SelectionCounter()

    val parkingZone = ObservableField<ParkingZone>()
    val vehicles = ObservableField<List<ParkingVehicle>>()
    val subscriptions = ObservableField<List<ParkingSubscription>>()
    val panelItems = ObservableField<List<ParkingListItem>>()

    val showBottomPanel = ObservableBoolean(false)
    /**
     * Holds a color resource id, not a resolved color. It starts red.
     */
    val backgroundColor = ObservableInt(R.color.velrenoParkingRed)

    companion object Args {
        // Keys must match the ones onPause reads back. The zone number and vehicle id use
        // ParkingIntentKeys, and the vehicle id is stored under qrTypeKey. The three flags use
        // literal names.
        fun buildArgs(zoneNumber: String, vehicleId: Int? = null, showDetail: Boolean = false, shouldShowOpenBarrier: Boolean = false, showSelectVehicle: Boolean = false): Bundle {
            return bundleOf(
                ParkingIntentKeys.zoneNumberKey to zoneNumber,
                ParkingIntentKeys.qrTypeKey to vehicleId,
                "showDetail" to showDetail,
                "shouldShowOpenBarrier" to shouldShowOpenBarrier,
                "showSelectVehicle" to showSelectVehicle
            )
        }
    }

    override fun onPause() {
        super.onPause()

        post2 {
            systemUi.edit {
                setTranslucent()
                setLightStatusBar(false)
                setStatusBarColor(Color.TRANSPARENT)
            }
        }

        // When no bundle is returned, the fields keep their earlier values, so the zone is fetched
        // again with the previous number.
        val args = this.consumeSavedBundle()
        args?.let {
            zoneNumber = it.getString(ParkingIntentKeys.zoneNumberKey)
            // Bundle.getInt yields 0 for a missing key, so after any bundle is read, vehicleId is
            // non-null.
            vehicleId = it.getInt(ParkingIntentKeys.qrTypeKey)
            showDetail = it.getBoolean("showDetail")
            shouldShowOpenBarrier = it.getBoolean("shouldShowOpenBarrier")
            showSelectVehicle = it.getBoolean("showSelectVehicle")
        }


        zoneNumber?.let { loadZone(it) }
    }

    private fun loadVehicles(){
        viewDisposables.add(
            api.execute(parkingInteractor.fetchVehicles(), vehicleLoading, { vehicles ->
                parkingZone.get()?.let {
                    if(vehicles.isNotEmpty()) {
                        this@IntroViewModel.vehicles.set(vehicles)
                        // The first vehicle is selected by default until onVehicleSelected changes
                        // it.
                        selectedVehicle = vehicles[0]
                        // 79 is a generated binding property id
                        notifyPropertyChanged(79)

                        var panelItems = ArrayList<ParkingListItem>()
                        // Replaces the whole panel with a single vehicle-selection item built from
                        // the zone and the list.
                        panelItems.add(ParkingListItem.createSelectVehicle(it, vehicles))

                        this@IntroViewModel.panelItems.set(panelItems)

                        showBottomPanel.set(true)
                    }
                }
            })
        )
    }

    /**
     * A position outside the list sets selectedVehicle to null, which makes openBarrier return
     * early.
     */
    val onVehicleSelected: (Int) -> Unit = { position ->
        selectedVehicle = vehicles.get()?.getOrNull(position)
    }

    /**
     * A result counts as valid only for the parking enter or exit QR types. A response with no
     * value becomes an error result carrying its message.
     */
    private fun validateQrCode(qrCode: String): Single<QrValidationResult> {
        return qrInteractor.readQrCode(qrCode).map { data ->
            val qrResult = data.value
            if (qrResult != null) {
                val validation = QrValidationResult(false, qrResult.type, qrResult)
                validation.isValid = qrResult.type == QrResult.TYPE_PARKING_QR_ENTER || qrResult.type == QrResult.TYPE_PARKING_QR_EXIT
                validation
            }
            else {
                QrValidationResult.fromError(data.message)
            }
        }
    }

    private fun loadZone(zoneNumber: String){
        val user = userInteractor.user
        // Without a user, the zone is requested with City.NO_CITY.
        val cityId = user?.cityId ?: City.NO_CITY

        viewDisposables.add(
            api.execute(parkingInteractor.fetchParkingZone(cityId, zoneNumber), vehicleLoading, { parkingZone ->
                this@IntroViewModel.parkingZone.set(parkingZone)

                updateState()
            })
        )
    }

    /**
     * Returns text only for a positive cash back. For example, 5 becomes formatBonus("5", 14),
     * while 0 or a missing value gives null.
     */
    fun getCashBackText(): CharSequence? {
        this.parkingZone.get()?.cashBack?.let { cashBack ->
            if(cashBack > 0) {
                return stringMaker.formatBonus(cashBack.toString(), 14)
            }
        }

        return null
    }

    /**
     * Does nothing until a zone is loaded. The flags are checked in the order barrier, detail,
     * then vehicle selection, and the first one set wins.
     */
    private fun updateState(){
        parkingZone.get()?.let { zone ->
            if(zone.parkingType == "UNCOVERED"){
                backgroundColor.set(R.color.velrenoParkingBlue)
            }
            else {
                backgroundColor.set(R.color.velrenoParkingRed)
            }

            if(shouldShowOpenBarrier){
                var panelItems = ArrayList<ParkingListItem>()
                // The barrier panel shows the zone info followed by the barrier item.
                panelItems.add(ParkingListItem.createInfo(zone))
                panelItems.add(ParkingListItem.createBarrier())

                this.panelItems.set(panelItems)

                showBottomPanel.set(true)
                return
            }

            if(showDetail) {
                var panelItems = ArrayList<ParkingListItem>()
                panelItems.add(ParkingListItem.createInfo(zone))

                this.panelItems.set(panelItems)

                showBottomPanel.set(true)
                return
            }

            if(showSelectVehicle) {
                loadVehicles()
            }
        }
    }

    /**
     * Returns the index of the first main vehicle, or -1 when none is main. It returns null when
     * the list is missing or empty. For example, [A, B(main), C(main)] gives 1.
     */
    fun getMainVehicleIndex(): Int? {
        vehicles.get()?.let { vehicles ->
            if(vehicles.isNotEmpty()) {
                for (i in vehicles.indices) {
                    val vehicle = vehicles[i]
                    if(vehicle.isMain) {
                        return i
                    }
                }
                return -1
            }
        }

        return null
    }

    fun goBack(){
        router.back()
    }

    fun scanQrCode(button: View){
        // Scanning is a no-op until the zone has loaded.
        val zone = this.parkingZone.get() ?: return
        viewDisposables.add(
            qrCodeScanner.startScanWithView(button) { validateQrCode(it) }.subscribe({
                val data = it.value

                // Only a QrResult value triggers navigation.
                if(data is QrResult) {
                    // Reopens this screen for the same zone with the QR type passed as the
                    // vehicleId argument and showSelectVehicle set. That run reaches loadVehicles
                    // through updateState.
                    router.replace("parking_intro",
                        buildArgs(zone.number, data.type, showSelectVehicle = true)
                    )
                }
            }, {
                errorLogger.reportException(it)
            })
        )
    }

    fun showSubscriptions(){
        // Opens the subscriptions layout in the bottom panel, backed by the injected subscriptions
        // view model.
        bottomPanel.show(R.layout.view_parking_subscriptions, parkingSubscriptionsViewModel, true, true)
    }

    fun openBarrier(){
        // The barrier opens only when a zone, a selected vehicle and a vehicleId are all present.
        // Otherwise the method returns silently.
        val zone = this.parkingZone.get() ?: return
        val vehicle = selectedVehicle ?: return
        val vehicleId = this.vehicleId ?: return

        val data = ParkingOpenBarrierRequest(zone.extraId, vehicle.registrationNumber, vehicleId)

        viewDisposables.add(
            api.execute(parkingInteractor.openBarrier(zone.extraId, data), barrierLoading, {
                // On success, goes back to the ongoing screen and asks it to refresh.
                router.backTo("parking_ongoing", bundleOf("ARG_SHOULD_REFRESH" to true))
            })
        )
    }

    fun openAddVehicle(){
        router.navigate("parking_add_vehicle")
    }
}
