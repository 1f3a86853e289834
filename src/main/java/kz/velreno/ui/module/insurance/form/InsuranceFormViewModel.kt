/*
 * Backs the insurance form screen. Drivers and vehicles are added through input dialogs that fetch
 * each entry from the insurance repository, and the start date and validity period come from
 * pickers. The layout binds to observable fields that hold the results, while the chosen LocalDate
 * and option are kept privately for the request. onPause prefills the phone from the user profile
 * and wires listeners that keep the add-locks in step with both list sizes. submitPayment checks
 * completeness, sends the first driver as the main one and the rest as additional drivers, and
 * navigates with the response.
 */
package kz.velreno.ui.module.insurance.form

import android.text.InputType
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.onFieldChanged
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.InsuranceRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.insurance.Driver
import kz.velreno.data.entity.insurance.InsuranceInitPaymentRequest
import kz.velreno.data.entity.insurance.Vehicle
import kz.velreno.datetime.DateFormatter
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.presentation.common.dialog.InputDialog
import kz.velreno.timedialog.DatePickerDialogBuilder
import kz.velreno.timedialog.OptionPickerDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.insurance.InsuranceExtras
import kz.velreno.ui.module.insurance.model.InsuranceOption
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.validation.rules.IinValidator
import kz.velreno.ui.widget.validation.rules.TextFormatValidator
import org.threeten.bp.LocalDate

/**
 * Collects the drivers, vehicles, policy start date and validity period of
 * the insurance form and starts the policy payment.
 */
class InsuranceFormViewModel @Inject constructor(
    val selectionCounter: SelectionCounter,
    val formValidator: FormManager,
    private val validityOptions: List<InsuranceOption>,
    private val router: Router,
    private val requestExecutor: RequestExecutor,
    private val resources: StringProvider,
    private val dateFormatter: DateFormatter,
    private val insuranceService: InsuranceRepository,
    private val userRepository: UserProfileService,
    private val appAnalytics: AppAnalytics
) : BasePresenter<BaseView>() {

    /**
     * Lists are replaced with new instances rather than mutated, so each add or remove that
     * changes content notifies the size listeners registered in onPause.
     */
    val vehicles = ObservableField<List<Vehicle>>()
    val drivers = ObservableField<List<Driver>>()
    val phoneNumber = ObservableField<String>()
    val startDay = ObservableField<String>()
    val startDateText = ObservableField<String>()
    val validityOption = ObservableField<String>()
    val validityLabel = ObservableField<String>()
    /**
     * Holds the picked date itself, while startDay and startDateText only hold display text. It
     * stays null until a date is picked, which keeps isFormComplete false.
     */
    private var policyStartDate: LocalDate? = null
    /**
     * Passed back to the picker so it reopens on the last choice.
     */
    private var selectedValidityOption: InsuranceOption? = null
    val vehicleAddLocked = ObservableBoolean()
    val driverAddLocked = ObservableBoolean()
    val prefilledValue = ObservableField<String>()

    var retryAction: (() -> Unit)? = null
        private set

    private var userSubscription: Disposable? = null

    override fun onPause() {
        super.onPause()

        // When a saved bundle is present, the company name it carries is prefilled into the form.
        val bundle = consumeSavedBundle()
        if (bundle != null) {
            bundle.getLong(InsuranceExtras.COMPANY_ID_KEY)
            val companyName = bundle.getString(InsuranceExtras.COMPANY_NAME_KEY)
            prefilledValue.set(companyName)
        }

        // Copies the profile phone into the form only when a user is present. The callback then
        // disposes the subscription it belongs to.
        userSubscription = userRepository.observeUser { user ->
            if (user != null) {
                phoneNumber.set(user.phoneNumber)
            }
            userSubscription?.disposeSafely()
        }

        // Any phone edit resets the validation state held by the form manager.
        phoneNumber.onPropertyChanged { formValidator.resetAll() }.removeOnHide(phoneNumber)

        // Each list listener takes its own size from the new value and the other size from the
        // other field, counting null as zero.
        drivers.onFieldChanged {
            val driverCount = it?.size ?: 0
            val vehicleCount = vehicles.get()?.size ?: 0
            updateLockFlags(driverCount, vehicleCount)
        }.removeOnHide(drivers)

        vehicles.onFieldChanged {
            val vehicleCount = it?.size ?: 0
            val driverCount = drivers.get()?.size ?: 0
            updateLockFlags(driverCount, vehicleCount)
        }.removeOnHide(vehicles)
    }

    fun showDriverIinDialog() {
        // Adding is ignored while drivers are locked by updateLockFlags.
        if (driverAddLocked.get()) {
            return
        }
        val dialog = InputDialog()
        dialog.setHint(resources.getString(R.string.action_enter_driver_iin))
        dialog.inputType = InputType.TYPE_CLASS_NUMBER
        dialog.validator(IinValidator())
        dialog.onConfirm {
            // Empty confirmed input is dropped without a request.
            if (it.isNotEmpty()) {
                addDriverByIin(it)
            }
        }
        dialog.setTitleText(resources.getString(R.string.action_enter_driver_iin))
        view?.showDialog(dialog)
    }

    fun showVehicleRegDialog() {
        // Follows the same flow as the driver dialog, with capitalised text input checked by
        // TextFormatValidator and a vehicle lookup on confirm.
        if (vehicleAddLocked.get()) {
            return
        }
        val dialog = InputDialog()
        dialog.setHint(resources.getString(R.string.action_enter_vehicle_reg_number))
        dialog.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        dialog.validator(TextFormatValidator())
        dialog.onConfirm {
            if (it.isNotEmpty()) {
                addVehicleByRegNumber(it)
            }
        }
        dialog.setTitleText(resources.getString(R.string.action_enter_vehicle_reg_number))
        view?.showDialog(dialog)
    }

    fun showStartDatePicker() {
        // The earliest selectable start is tomorrow, and it is also the preselected date until one
        // has been picked.
        val minimalDate = LocalDate.now().plusDays(1)

        val host = view ?: return
        val dialog = DatePickerDialogBuilder()

        dialog.setSelectedDate(policyStartDate ?: minimalDate)
        dialog.setMinDate(minimalDate)
        dialog.setOnDateSelected { date ->
            policyStartDate = date
            startDay.set(date.dayOfMonth.toString())

            val formattedDate = dateFormatter.formatMonthDay(date)
            startDateText.set(formattedDate?.capitalize())
        }
        dialog.setTitleText(resources.getString(R.string.label_policy_start_date))
        host.showDialog(dialog)
    }

    fun showValidityPicker() {
        val host = view ?: return
        val dialog = OptionPickerDialog()
        dialog.setItems(validityOptions)
        dialog.setTitleText(resources.getString(R.string.label_policy_validity))
        dialog.setSelectedItem(selectedValidityOption)
        dialog.setOnSelect { option ->
            if (option != null) {
                // optionId serves both as the stored season value and as the plural quantity. An
                // option with id 12 stores "12" and picks the plural_months form for 12.
                selectedValidityOption = option as InsuranceOption
                val optionId = option.optionId
                validityOption.set(optionId.toString())
                validityLabel.set(
                        resources.getQuantityString(R.plurals.plural_months, optionId).capitalize()
                )
            }
        }
        host.showDialog(dialog)
    }

    fun submitPayment() {
        // An incomplete form only shows a hint, and nothing is sent.
        if (!isFormComplete()) {
            view?.showInfo(resources.getString(R.string.message_fill_data))
            return
        }
        appAnalytics.logInitPayment()

        val drivers = drivers.get() ?: return
        val vehicles = vehicles.get() ?: return
        val validityOption = validityOption.get() ?: return
        val phone = phoneNumber.get() ?: return
        // isFormComplete already required a non-empty driver list, so first() has an element.
        // Drivers A, B and C give iin A and additionalDrivers B and C.
        val mainDriver = drivers.first().iin
        // The start date is sent as year-month-day text, built from the LocalDate rather than the
        // display fields.
        val startDate = dateFormatter.formatWithPattern(policyStartDate, "yyyy-MM-dd") ?: return
        val driverIins = drivers.drop(1).map { it.iin }
        val vehicleRegNumbers = vehicles.map { it.regNumber }
        val request = InsuranceInitPaymentRequest(
                additionalDrivers = driverIins,
                dateStart = startDate,
                iin = mainDriver,
                phone = phone,
                regNumbers = vehicleRegNumbers,
                season = validityOption,
        )

        // The call is tracked in lifecycleDisposables, and on success the response is handed to
        // the insurance_payment route as its data.
        lifecycleDisposables.add(
            requestExecutor.execute(
                insuranceService.initPayment(request),
                selectionCounter,
                {
                    router.navigate(
                        key = "insurance_payment",
                        data = it
                    )
                }
            )
        )
    }

    private fun addDriverByIin(iin: String) {
        lifecycleDisposables.add(
            requestExecutor.execute(
                insuranceService.fetchDriverByIin(iin),
                selectionCounter,
                { driver ->
                    val set = LinkedHashSet<Driver>()
                    // The LinkedHashSet keeps the existing order and appends the new driver last.
                    // It drops the driver if an equal one is already listed, so the first driver,
                    // sent as the main one, stays first.
                    set.addAll(drivers.get().orEmpty())
                    set.add(driver)
                    drivers.set(set.toList())
                }
            )
        )
    }

    private fun addVehicleByRegNumber(regNumber: String) {
        lifecycleDisposables.add(
            requestExecutor.execute(
                insuranceService.fetchVehicle(regNumber),
                selectionCounter,
                { vehicle ->
                    val set = LinkedHashSet<Vehicle>()
                    // Uses the same ordered de-duplication as for drivers.
                    set.addAll(vehicles.get().orEmpty())
                    set.add(vehicle)
                    vehicles.set(set.toList())
                }
            )
        )
    }

    fun removeDriver(item: Driver) {
        // Removes every entry equal to item, and the replaced list lets the listener recompute the
        // lock flags.
        drivers.set(drivers.get().orEmpty().filter { it != item })
    }

    fun removeVehicle(item: Vehicle) {
        vehicles.set(vehicles.get().orEmpty().filter { it != item })
    }

    private fun isFormComplete(): Boolean {
        val drivers = drivers.get().orEmpty()
        val vehicles = vehicles.get().orEmpty()
        val option = validityOption.get()
        val startDate = policyStartDate

        // Because && stops at the first false, validateAll runs only when the date, the option and
        // both lists are present.
        return startDate != null &&
                option != null &&
                drivers.isNotEmpty() &&
                vehicles.isNotEmpty() &&
                formValidator.validateAll()
    }

    // With several drivers only one vehicle may be added, and the other way round.
    private fun updateLockFlags(driversCount: Int, vehiclesCount: Int) {
        // With 2 drivers and 1 vehicle only vehicles are locked, and with 1 driver and 3 vehicles
        // only drivers are locked. When the other list is empty, nothing is locked.
        vehicleAddLocked.set(driversCount > 1 && vehiclesCount != 0)
        driverAddLocked.set(vehiclesCount > 1 && driversCount != 0)
    }
}
