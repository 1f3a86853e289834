/*
 * Drives an insurance purchase form that collects drivers, vehicles, a phone number and a policy
 * start date, then asks the server to start a payment. Each IIN or registration number that
 * reaches its full length triggers a lookup, and the returned name or model is written into the
 * matching list entry. Whenever the driver list, vehicle list, phone or start date changes, a
 * listener re-runs validation without messages, which sets the add-button limits and the submit
 * button colour. Submitting validates again with messages shown and opens the returned redirect
 * URL. The change listeners are registered in onPause, not in the constructor.
 */
package kz.velreno.ui.module.insurance.form

import android.text.Editable
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.util.Calendar
import io.reactivex.disposables.Disposable
import kz.velreno.R
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.extractDigits
import kz.velreno.common.extensions.onFieldChanged
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.InsuranceRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.insurance.Driver
import kz.velreno.data.entity.insurance.InsuranceHalykInitPaymentRequest
import kz.velreno.data.entity.insurance.Vehicle
import kz.velreno.datetime.DateFormatter
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.ObservableFieldState
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.timedialog.DatePickerDialogBuilder
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.insurance.InsuranceExtras
import kz.velreno.ui.module.insurance.InsuranceView
import kz.velreno.ui.module.insurance.model.InsuranceOption
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.validation.rules.IinValidator
import kz.velreno.ui.widget.validation.rules.TextFormatValidator
import kz.velreno.cookie.EmailValidator
import org.threeten.bp.LocalDate
import kz.velreno.util.validatePhone

/**
 * Serves as its own click and touch listener, so any view wired to it opens the start-date picker.
 */
class InsuranceFormPresenter(
    private val router: Router,
    private val api: RequestExecutor,
    private val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
    private val insuranceInteractor: InsuranceRepository,
    private val userInteractor: UserProfileService,
    private val analytics: AppAnalytics
) : BasePresenter<InsuranceView>(), View.OnTouchListener, View.OnClickListener {

    /**
     * Leaves the screen instead of retrying anything.
     */
    val reloadAction: () -> Unit = {
        router.back()
    }

    val titleText = ObservableField<String>()
    val loadingState = SelectionCounter()
    val consentChecker = FormManager()

    val phoneNumber = ObservableField<String>()
    var vehicles = ObservableField<List<Vehicle>>(listOf())
        private set
    var drivers = ObservableField<List<Driver>>(listOf())
        private set
    val buttonColor = ObservableField<Int>()

    val vehicleAddEnabled = ObservableBoolean()
    val driverAddEnabled = ObservableBoolean()

    val policyStartEnabled = ObservableBoolean()

    val startDay = ObservableField<String>()
    val startDateText = ObservableField<String>()
    val policyStartDateText = ObservableField<String>()

    val datePicker = IinValidator()
    val datePickerModel = TextFormatValidator()

    private val monthsCount = ObservableField<String>()
    private val monthsLabel = ObservableField<String>()
    val maxMonth = 12
    val defaultMonth = 8
    /**
     * The choices run from 6 to 12 months, and the first (6) is chosen in init, not defaultMonth.
     */
    private val monthOptions = listOf(6, 7, 8, 9, 10, 11, 12).map {
        InsuranceOption(it, "${it} ${stringProvider.getQuantityString(R.plurals.plural_months, it)}")
    }
    private var startDate: LocalDate?
    private var selectedMonth: InsuranceOption? = null

    private var disposable: Disposable? = null

    init {
        // The earliest start is tomorrow, the same lower bound openDatePicker enforces.
        startDate = LocalDate.now().plusDays(1)
        this.startDay.set(startDate?.getDayOfMonth().toString())
        this.startDateText.set(dateFormatter.formatMonthDay(startDate)?.capitalize())
        selectedMonth = monthOptions.firstOrNull()
        selectedMonth?.let {
            monthsCount.set(it.optionKey.toString())
            monthsLabel.set(stringProvider.getQuantityString(R.plurals.plural_months, it.optionKey).capitalize())
        }
        // The form starts with one driver and one vehicle, each with the true flag and index 0, so
        // the lists are never empty at first.
        drivers.set(listOf(Driver("", "", true, 0)))

        policyStartEnabled.set(true)
        vehicles.set(listOf(Vehicle("", "", true, 0)))
        buttonColor.set(stringProvider.getColor(R.color.gray))
    }

    private fun fetchDriverInfo(driver: Driver) {
        // The lookup runs through api with loadingState. The result is added to viewDisposables so
        // it is released along with the view's other work.
        viewDisposables.add(api.execute(
            insuranceInteractor.fetchHalykDriver(driver.iin),
            loadingState,
            { user ->
                val drivers = drivers.get().orEmpty()
                // The driver is found by equality. If it is no longer in the list when the
                // response arrives, nothing is updated.
                drivers.getOrNull(drivers.indexOf(driver))?.fullName = user.fullName
                // The entry was changed in place, so a new list instance is set; ObservableField
                // only notifies when the stored reference changes, and that notice triggers the
                // drivers listener.
                this.drivers.set(drivers.toList())
            }
        ))
    }

    private fun fetchVehicleInfo(vehicle: Vehicle) {
        viewDisposables.add(api.execute(
            insuranceInteractor.fetchHalykVehicle(vehicle.regNumber),
            loadingState,
            { response ->
                val vehicles = vehicles.get().orEmpty()
                // Matched by equality as for drivers. A vehicle removed before the response
                // arrives is left alone.
                vehicles.getOrNull(vehicles.indexOf(vehicle))?.model = response.model
                this.vehicles.set(vehicles.toList())
            }
        ))
    }

    private fun calculateAge(year: Int, month: Int, day: Int): Int {
        val today = Calendar.getInstance()
        val birthDate = Calendar.getInstance()
        // Calendar months are zero-based
        birthDate.set(year, month - 1, day)
        // The year difference is reduced by one if this year's birthday has not come yet. For
        // example, born 15 March 1995 and checked on 10 March 2020 gives 2020 − 1995 − 1 = 24.
        var diff = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)
        if (today.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH) ||
            (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH))) {
            diff--
        }
        return diff
    }

    fun addDriver() {
        // A true flag means the limit from updateAddButtons is reached, so the tap is ignored.
        if (driverAddEnabled.get())
            return
        val drivers = arrayListOf<Driver>().apply {
            addAll(this@InsuranceFormPresenter.drivers.get().orEmpty())
            // Inside apply, size is the list size after the copy, so the new entry's index is the
            // count of existing drivers. With two drivers it gets index 2.
            add(Driver("", "", false, size))
        }
        this@InsuranceFormPresenter.drivers.set(drivers.toList())
    }

    fun addVehicle() {
        if (vehicleAddEnabled.get())
            return
        val vehicles = arrayListOf<Vehicle>().apply {
            addAll(this@InsuranceFormPresenter.vehicles.get().orEmpty())
            add(Vehicle("", "", false, size))
        }
        this@InsuranceFormPresenter.vehicles.set(vehicles.toList())
    }

    // A set flag blocks adding another entry: either several drivers or several vehicles, up to five
    private fun updateAddButtons(driversCount: Int, vehiclesCount: Int) {
        // A second driver blocks more vehicles. With 2 drivers and 1 vehicle, vehicles are locked
        // while drivers can grow to 5.
        if (vehiclesCount == 5 || driversCount > 1) {
            vehicleAddEnabled.set(true)
        } else {
            vehicleAddEnabled.set(false)
        }
        if (driversCount == 5 || vehiclesCount > 1) {
            driverAddEnabled.set(true)
        } else {
            driverAddEnabled.set(false)
        }
    }

    private fun validateForm(showError: Boolean): Boolean {
        val drivers = drivers.get().orEmpty()
        val vehicles = vehicles.get().orEmpty()
        val startMonthsCount = monthsCount.get()
        val policyStartText = policyStartDateText.get()

        // The checks run in a fixed order and stop at the first failure, so at most one message
        // appears. An empty model means the vehicle lookup has not filled it yet.
        vehicles.forEach { vehicle ->
            if (vehicle.model.isEmpty()) {
                if (showError) {
                    view?.showInfo(stringProvider.getString(R.string.action_enter_vehicle_reg_number))
                }
                return false
            }
        }
        drivers.forEach { driver ->
            if (driver.fullName.isEmpty() || driver.iin.length < 6 || !driver.iin.take(6).all { it.isDigit() }) {
                if (showError) {
                    view?.showInfo(stringProvider.getString(R.string.action_enter_driver_iin))
                }
                return false
            }
            // Drivers under 25 are refused with a dialog, not a short message.
            if (calculateDriverAge(driver.iin) < 25) {
                if (showError) {
                    view?.showDialog(ErrorDialog()
                        .withTitle(stringProvider.getString(R.string.label_error))
                        .withMessage(stringProvider.getString(R.string.label_insurance_error_halyk_age))
                        .withButtonText(stringProvider.getString(R.string.action_close)))
                }
                return false
            }
        }
        // A null phone number makes !! throw. The exception is caught below and the form is
        // reported invalid.
        try {
            val cleanPhoneNumber = phoneNumber.get()!!.extractDigits()
            if (!cleanPhoneNumber.validatePhone()) {
                if (showError) {
                    view?.showError(R.string.error_invalid_phone)
                }
                return false
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            return false
        }
        // policyStartDateText is set only by the date picker callback, so the form stays invalid
        // until a date has been picked, even though startDate has a default.
        if (policyStartText == null) {
            if (showError) {
                view?.showInfo(stringProvider.getString(R.string.label_policy_start_date_missing))
            }
            return false
        }
        // Consent is checked last, after every field passes.
        return startDate != null && startMonthsCount != null && drivers.isNotEmpty() && vehicles.isNotEmpty() && consentChecker.validateAll()
    }

    private fun updateButtonColor(formValid: Boolean) {
        if (!formValid) {
            buttonColor.set(stringProvider.getColor(R.color.gray))
        } else {
            buttonColor.set(stringProvider.getColor(R.color.colorAccent))
        }
    }

    /**
     * Twelve characters is the full IIN length, the same length onDriverConfirmed requires. The
     * lookup uses the item captured here, not the edited text.
     */
    fun createDriverIinWatcher(item: Driver) = object : ObservableFieldState() {
        override fun afterTextChanged(editable: Editable) {
            if (editable.length == 12) {
                fetchDriverInfo(item)
                view?.activity?.hideKeyboard()
            }
        }
    }

    fun calculateDriverAge(iin: String): Int {
        // The IIN begins with the birth date as yyMMdd
        val year = if (iin.substring(0, 2).toInt() >= 22) {
            "19${iin.substring(0, 6)}"
        } else {
            "20${iin.substring(0, 6)}"
        }
        return calculateAge(year.substring(0, 4).toInt(), year.substring(4, 6).toInt(), year.substring(6).toInt())
    }

    fun createVehicleRegWatcher(item: Vehicle) = object : ObservableFieldState() {
        override fun afterTextChanged(editable: Editable) {
            // Eight characters starts the vehicle lookup, and only at exactly that length.
            if (editable.length == 8) {
                fetchVehicleInfo(item)
                view?.activity?.hideKeyboard()
            }
        }
    }

    fun openDatePicker() {
        // This local tomorrow shadows the field. It is the minimum date and the fallback when no
        // start date is stored.
        val startDate = LocalDate.now().plusDays(1)
        view?.showDialog(DatePickerDialogBuilder().apply {
            setSelectedDate(this@InsuranceFormPresenter.startDate ?: startDate)
            setMinDate(startDate)
            setOnDateSelected {
                this@InsuranceFormPresenter.startDate = it
                startDay.set(this@InsuranceFormPresenter.startDate?.getDayOfMonth().toString())
                startDateText.set(dateFormatter.formatMonthDay(this@InsuranceFormPresenter.startDate)?.capitalize())
                // Setting this text fires its listener and so revalidates. The display uses
                // dd.MM.yyyy while submitPolicy sends yyyy-MM-dd.
                policyStartDateText.set(dateFormatter.formatWithPattern(this@InsuranceFormPresenter.startDate, "dd.MM.yyyy"))
            }
            setTitleText(stringProvider.getString(R.string.label_policy_start_date))
        })
    }

    fun submitPolicy() {
        // Validation with showError set shows the first failing reason and stops here.
        if (!validateForm(true)) {
            return
        }
        analytics.logInitPayment()
        // These null guards follow validation and the analytics event, so an unexpected null ends
        // the submit after the event is logged.
        val drivers = drivers.get() ?: return
        val vehicles = vehicles.get() ?: return
        val phoneNumber = phoneNumber.get() ?: return
        val startFormatted = dateFormatter.formatWithPattern(startDate, "yyyy-MM-dd") ?: return

        val request = InsuranceHalykInitPaymentRequest(
            startFormatted,
            drivers,
            vehicles,
            phoneNumber
        )

        viewDisposables.add(api.execute(
            insuranceInteractor.initHalykPayment(request),
            loadingState,
            {
                // With an empty redirect URL the call succeeds but nothing opens.
                if (it.redirectUrl.isNotEmpty()) {
                    view?.openUrl(it.redirectUrl)
                }
            }
        ))
    }

    fun removeDriver(item: Driver) {
        val drivers = drivers.get().orEmpty()
        // Every entry equal to item is removed, and the new list fires the drivers listener, which
        // recomputes limits and colour.
        this.drivers.set(drivers.filter { it != item })
    }

    fun removeVehicle(item: Vehicle) {
        val vehicles = vehicles.get().orEmpty()
        this.vehicles.set(vehicles.filter { it != item })
    }

    fun onDriverConfirmed(driver: Driver) {
        view?.activity?.hideKeyboard()
        // A full-length IIN is fetched; any other length shows an error and sends no request.
        if (driver.iin.length == 12) {
            fetchDriverInfo(driver)
        } else {
            view?.showError(R.string.error_invalid_iin)
        }
    }

    fun onVehicleConfirmed(vehicle: Vehicle) {
        view?.activity?.hideKeyboard()
        // The vehicle is fetched whatever its length, unlike the driver path.
        fetchVehicleInfo(vehicle)
    }

    val clickListener: View.OnClickListener
        get() = this

    override fun onClick(v: View?) {
        openDatePicker()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Touches are consumed only on release, which turns into a click and so into
        // openDatePicker.
        if (event?.action == MotionEvent.ACTION_UP) {
            v?.performClick()
            return true
        } else {
            return false
        }
    }

    override fun onPause() {
        super.onPause()
        // The saved bundle is consumed here, so later reads through consumeSavedBundle cannot
        // reuse it.
        val args = consumeSavedBundle()
        val companyId = args?.getLong(InsuranceExtras.COMPANY_ID_KEY)
        val companyName = args?.getString(InsuranceExtras.COMPANY_NAME_KEY)
        titleText.set(stringProvider.getString(R.string.label_insurance_halyk))
        // The callback disposes the stored subscription after taking the phone number, so later
        // user updates do not overwrite an edited number.
        disposable = userInteractor.observeUser { user ->
            user?.let {
                phoneNumber.set(it.phoneNumber)
            }
            disposable?.disposeSafely()
        }
        phoneNumber.onPropertyChanged {
            // A phone change clears the consent state before revalidating, so consent must be
            // given again.
            consentChecker.resetAll()
            updateButtonColor(validateForm(false))
        }.removeOnHide(phoneNumber)
        drivers.onFieldChanged { drivers ->
            val vehiclesCount = vehicles.get()?.size ?: 0
            val driversCount = drivers?.size ?: 0
            // Limits use the new driver list and the current vehicle count.
            updateAddButtons(driversCount, vehiclesCount)
            updateButtonColor(validateForm(false))
        }.removeOnHide(drivers)
        vehicles.onFieldChanged { vehicles ->
            val vehicleCount = vehicles?.size ?: 0
            val driversCount = drivers.get()?.size ?: 0
            // Mirrors the driver listener with the counts reversed.
            updateAddButtons(driversCount, vehicleCount)
            updateButtonColor(validateForm(false))
        }.removeOnHide(vehicles)
        policyStartDateText.onPropertyChanged {
            // Only the button colour is updated here. Messages appear only from submitPolicy.
            updateButtonColor(validateForm(false))
        }.removeOnHide(policyStartDateText)
    }
}
