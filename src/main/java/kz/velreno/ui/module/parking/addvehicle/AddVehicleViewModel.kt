/*
 * Drives the add-vehicle screen: it loads vehicle types, holds the registration number and option
 * flags as observable fields for the layout, validates input and submits a new vehicle. When the
 * screen pauses, it reads the zone number, parking type and zone id from a saved bundle and starts
 * the type request unless one has already succeeded. addVehicle must pass validateInput first. It
 * then sends the request through the shared requestTracker and, once that completes, opens the
 * intro or payment screen or goes back, depending on those bundle values.
 */
package kz.velreno.ui.module.parking.addvehicle

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.bundleOf
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.ParkingRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.resources.activity.ActivityProvider
import kz.velreno.data.entity.parking.ParkingAddVehicleRequest
import kz.velreno.data.entity.parking.ParkingVehicleType
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.ui.base.util.setSoftInputMode
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.ui.module.parking.ParkingIntentKeys
import kz.velreno.ui.module.parking.intro.IntroViewModel
import kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter
import kz.velreno.util.validateVehicleNumber

class AddVehicleViewModel(
    private val api: RequestExecutor,
    private val activityProvider: ActivityProvider,
    private val parkingInteractor: ParkingRepository,
    private val res: StringProvider,
    private val router: Router
) : BasePresenter<BaseView>() {

    /**
     * Set only inside the success callback of the type load; onPause uses it to skip reloading.
     */
    private var dataRequested: Boolean = false
    private var zoneNumber: String? = null
    private var parkingType: String? = null
    /**
     * Starts at 0, the value addVehicle treats as having no zone id; Bundle.getInt also returns 0
     * when the key is absent.
     */
    private var zoneId: Int? = 0


    companion object {

        /**
         * Packs the arguments that onPause reads back; zoneId is stored under qrTypeKey.
         */
        fun createBundle(zoneNumber: String, parkingType: String, zoneId: Int? = null): Bundle {
            return bundleOf(
                ParkingIntentKeys.zoneNumberKey to zoneNumber,
                ParkingIntentKeys.parkingTypeKey to parkingType,
                ParkingIntentKeys.qrTypeKey to zoneId
            )
        }
    }

    private val requestTracker = SelectionCounter()

    /**
     * Starts true so the screen shows loading until the first type list arrives; it is cleared on
     * success and in onDestroy.
     */
    private val isLoading = ObservableBoolean(true)

    private val vehicleTypes = ObservableField<List<ParkingVehicleType>>()
    private val selectedVehicleType = ObservableField<ParkingVehicleType?>()

    private val registrationNumber = ObservableField<String?>()
    private val registrationError = ObservableField<String?>()
    private val isFetching = ObservableBoolean()
    /**
     * Both options start enabled; the toggle methods flip them and addVehicle sends their current
     * values.
     */
    private val hasDisabledPermit = ObservableBoolean(true)
    private val hasElectricCharging = ObservableBoolean(true)


    init {
        // Revalidates on every edit, so the error text follows typing, and a missing type is
        // reported while the user types.
        registrationNumber.onPropertyChanged {
            validateInput()
        }
    }

    fun getRegistrationNumber(): ObservableField<String?> {
        return registrationNumber
    }

    fun getRegistrationError(): ObservableField<String?> {
        return registrationError
    }

        fun getLoadingState(): ObservableBoolean {
        return isLoading
    }

    fun getSelectedVehicleType(): ObservableField<ParkingVehicleType?> {
        return selectedVehicleType
    }

    fun getVehicleTypes(): ObservableField<List<ParkingVehicleType>> {
        return vehicleTypes
    }

    fun navigateBack() {
        router.back()
    }

    fun getHasDisabledPermit(): ObservableBoolean = hasDisabledPermit
    fun getHasElectricCharging(): ObservableBoolean = hasElectricCharging

    /**
     * Checks in order and stops at the first failure: a missing type shows an info message without
     * touching registrationError, then an empty number, then the format. It returns true only when
     * every check passes; for example, a number that fails validateVehicleNumber gets the
     * invalid-format error and false.
     */
    fun validateInput(): Boolean {
        val number: String? = registrationNumber.get()
        when {
            selectedVehicleType.get() == null -> getView()?.showInfo(R.string.error_vehicle_type_not_selected)
            TextUtils.isEmpty(number) -> registrationError.set(res.getString(R.string.error_field_required))
            // isEmpty also covers null, so number is non-null by this branch.
            !number!!.validateVehicleNumber() -> registrationError.set(res.getString(R.string.error_invalid_format))
            else -> {
                registrationError.set("")
                return true
            }
        }

        return false
    }

    /**
     * Unlike onPause, this reloads whether or not dataRequested is set.
     */
    fun refreshVehicleTypes() {
        isLoading.set(true)
        loadVehicleTypes()
    }

    private fun loadVehicleTypes() {
        viewDisposables.add(
            api.execute(parkingInteractor.fetchVehicleTypes(), requestTracker, { carTypes: List<ParkingVehicleType> ->
                val vehicleTypesList = mutableListOf<ParkingVehicleType>()
                // Keeps only active types, in the order the server returned them.
                for (carType in carTypes) {
                    if (carType.isActive) {
                        vehicleTypesList.add(carType)
                    }
                }
                vehicleTypes.set(vehicleTypesList) // Provide the initial data to the user
                // An empty filtered list leaves no type selected.
                selectedVehicleType.set(vehicleTypesList.firstOrNull()) // Select the first type by default
                isLoading.set(false)
                dataRequested = true
            })
        )
    }

    fun selectVehicleType(type: ParkingVehicleType) {
        selectedVehicleType.set(type)
    }

    fun addVehicle() {
        if (!validateInput()) return

        val type: ParkingVehicleType = selectedVehicleType.get() ?: return
        val registration: String = registrationNumber.get() ?: return
        val request = ParkingAddVehicleRequest(
            registration,
            type.name,
            hasDisabledPermit.get(),
            hasElectricCharging.get()
        )
        // On completion the first matching branch wins. A non-zero zoneId opens intro with vehicle
        // selection, even for QR. With zoneId 0, QR opens intro with the barrier option and
        // UNCOVERED opens payment, while any other type stays on this screen. A null zone number
        // leads to a plain back.
        viewDisposables.add(api.execute(parkingInteractor.addVehicle(request), requestTracker, onComplete = {
           val number = zoneNumber
           if (number != null) {
               when {
                   zoneId != 0 -> {
                       router.replace(
                           "parking_intro",
                           IntroViewModel.buildArgs(number, zoneId, showSelectVehicle = true)
                       )
                   }
                   parkingType == "QR" -> router.replace(
                       "parking_intro",
                       IntroViewModel.buildArgs(number, shouldShowOpenBarrier = true)
                   )

                   parkingType == "UNCOVERED" -> router.replace(
                       "parking_payment",
                       ParkingPaymentPresenter.createArguments(number)
                   )
               }
           } else {
               router.back()
           }


        }))
    }

    fun toggleDisabledPermit() {
        hasDisabledPermit.set(!hasDisabledPermit.get())
    }

    fun toggleElectricCharging() {
        hasElectricCharging.set(!hasElectricCharging.get())
    }

    fun getIsFetching(): ObservableBoolean {
        return isFetching
    }


    fun getRequestTracker(): SelectionCounter {
        return requestTracker
    }

    /**
     * Resets the tracker shared by both requests and clears the loading flag.
     */
    override fun onDestroy() {
        super.onDestroy()

        requestTracker.reset()
        isLoading.set(false)
    }

    override fun onPause() {
        super.onPause()
        // The zone fields change only when a bundle is returned, so earlier values stay otherwise.
        val bundle = consumeSavedBundle()
        if (bundle != null) {
            zoneNumber = bundle.getString(ParkingIntentKeys.zoneNumberKey)
            parkingType = bundle.getString(ParkingIntentKeys.parkingTypeKey)
            zoneId = bundle.getInt(ParkingIntentKeys.qrTypeKey)
        }
        // Because the flag is set only on success, each pause before a successful load starts
        // another request.
        if (!dataRequested)
            loadVehicleTypes()

        // Resize mode lets the layout shrink above the soft keyboard.
        activityProvider.getActivity()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }
}
