/*
 * Drives the parking payment screen: when onPause runs it loads the zone named in the saved
 * arguments and the user's vehicles, then fills the hour, minute and reminder pickers from the
 * zone's minimum, maximum and step durations. Each change of vehicle, hour or minute, and each
 * RecalculateCostEvent, asks the repository for a price, and the latest result in costResult feeds
 * the pay button text, canPay and the payment body. Paying goes through paymentHandler.pay first,
 * and only its callback posts the payment request, with requestId shared by both calls. After a
 * successful payment it reloads the balance and shows a dialog, then routes back to the ongoing
 * parking screen once an impression has been shown. A loaded zone and a selected vehicle are
 * needed before any price or payment request is sent.
 */
package kz.velreno.ui.module.parking.payment2

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.disposables.Disposable
import kotlin.math.max
import kotlin.math.min
import kz.velreno.BR
import kz.velreno.R
import kz.velreno.util.bundleOf
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.coerceIn
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.extensions.randomUuid
import kz.velreno.common.extensions.removeWhitespaces
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.City
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.parking.ParkingCostCalculationRequest
import kz.velreno.data.entity.parking.ParkingCostCalculationResult
import kz.velreno.data.entity.parking.ParkingDuration
import kz.velreno.data.entity.parking.ParkingPaymentRequest
import kz.velreno.data.entity.parking.ParkingVehicle
import kz.velreno.data.entity.parking.ParkingZone
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.ParkingRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.events.EventBus
import kz.velreno.events.model.RecalculateCostEvent
import kz.velreno.base.BasePresenter
import kz.velreno.datetime.DateFormatter
import kz.velreno.impression.ImpressionController
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.SuccessDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.parking.ParkingIntentKeys
import kz.velreno.ui.module.parking.timer.ParkingNotifyTime
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver

class ParkingPaymentPresenter(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val balanceInteractor: BalanceInteractor,
    private val dateFormatter: DateFormatter,
    private val eventBus: EventBus,
    private val parkingInteractor: ParkingRepository,
    private val userInteractor: UserProfileService,
    private val paymentHandler: BalanceCheckPresenter,
    private val impressionHandler: ImpressionController,
    private val res: StringProvider,
    private val router: Router,
    uiPreferences: MainScreenPrefs
) : BasePresenter<BaseView>() {

    companion object ArgumentsFactory {
        /**
         * Builds the arguments bundle whose zone number onPause later reads back under the same
         * key.
         */
        fun createArguments(zoneNumber: String): Bundle {
            return bundleOf(ParkingIntentKeys.zoneNumberKey to zoneNumber)
        }
    }
    /**
     * Used as the loading variable for the zone, vehicle, payment and impression requests, while
     * calcLoadingState serves only the price calculation.
     */
    val loadingState = SelectionCounter()
    val calcLoadingState = SelectionCounter()
    /**
     * Held apart from viewDisposables so that each new price request can cancel the previous one
     * and only the newest result lands in costResult.
     */
    private var calculationSubscription: Disposable? = null
    /**
     * Set when the last price request failed, so that getPayButtonText shows the plain pay label
     * instead of the free label.
     */
    private var calculationFailed: Boolean = false
    /**
     * Filled from a successful payment response and used when the success dialog is dismissed, to
     * show the impression.
     */
    private var paymentId = 0
    /**
     * Key sent both to paymentHandler.pay and inside the payment body; it is replaced after a
     * successful payment and on every onPause.
     */
    private var requestId: String = randomUuid()

    /**
     * Latest price result; it stays null until a calculation succeeds and is cleared again when
     * one fails.
     */
    private var costResult: ParkingCostCalculationResult? = null

    val onClose: () -> Unit = { router.back() }

    fun getMainVehicleIndex(): Int? {
        val vehicles = vehiclesState.get()
        // Returns null for a missing or empty list, otherwise the position of the first main
        // vehicle, which is -1 when no vehicle is marked main.
        return when {
            vehicles.isNullOrEmpty() -> null
            else -> vehicles.indexOfFirst { it.isMain }
        }
    }

    /** Зона парковки */
    val zoneNumberState = ObservableField<String>()
    val markerColorState = ObservableInt()
    val balanceState = NonNullObservableField(Balance())

    val zoneState = ObservableField<ParkingZone>()

    /** Транспорт для парковки */
    val vehiclesState = ObservableField<List<ParkingVehicle>>()
    /**
     * Set by onVehicleSelected and loadVehicles; price and payment requests return early while it
     * is null.
     */
    private var selectedVehicle: ParkingVehicle? = null

    private fun hasSelectedVehicle(): Boolean {
        return selectedVehicle != null
    }

    /**
     * An index outside the list yields a null vehicle, so the price request that follows returns
     * without doing anything.
     */
    val onVehicleSelected = { i: Int ->
        selectedVehicle = vehiclesState.get()?.getOrNull(i)
        requestCostCalculation(calculateTotalDuration())
    }

    /** Часовые ограничения парковки */
    val hourOptionsState = ObservableField<List<ParkingDuration>>()

    // Минутная опция вычисляется динамически
    val minuteOptionsState = ObservableField<List<ParkingDuration>>()
    /**
     * Index into the minute options; buildMinuteOptions clamps it to each new list and selects
     * that entry.
     */
    val minuteSelectionState = ObservableInt(0)

    val hourDurationState = NonNullObservableField(ParkingDuration(0, 0, R.plurals.plural_hours_no_value))
    val minuteDurationState = NonNullObservableField(ParkingDuration(0, 0, R.plurals.plural_minutes_no_value))

    val notifyTimeOptionsState = NonNullObservableField<List<ParkingNotifyTime>>(emptyList())
    val selectedNotifyTimeState = ObservableField<ParkingNotifyTime>()

    val bonusSwitchState = ObservableBoolean()
    /**
     * Commission of the latest price result, or null after a failure; its changes drive
     * payButtonEnabledState.
     */
    val commissionState = ObservableField<Money>()

    /**
     * Adds both picker parts in minutes; for example, an hour option with durationMinutes 120 plus
     * a minute option of 30 gives 150.
     */
    private fun calculateTotalDuration(): Int {
        val hourPartMinutes = hourDurationState.get().durationMinutes
        val minutePartMinutes = minuteDurationState.get().durationMinutes
        return hourPartMinutes + minutePartMinutes
    }

    /**
     * Falls back to zero when there is no price result, which makes canPay false.
     */
    private fun getPayableAmount(): Money {
        return costResult?.totalAmount ?: Money.ZERO
    }

    fun getPayButtonText(): String {
        val cost = getPayableAmount()
        // With a positive cost the label shows the amount, plus the end time to the minute when
        // the result has an end date; otherwise it shows the pay label after a failure and the
        // free label in every other case.
        return when {
            cost > 0 -> {
                val endDate = costResult?.endDate
                when (endDate) {
                    null -> res.getFormattedString(
                        R.string.action_pay_amount,
                        cost.formatCurrency()
                    )
                    else -> res.getFormattedString(
                        R.string.action_pay_parking,
                        cost.formatCurrency(), dateFormatter.formatMinuteTime(endDate)
                    )
                }
            }
            calculationFailed -> res.getString(R.string.action_pay)
            else -> res.getString(R.string.label_is_free)
        }
    }

    fun canPay(): Boolean {
        // Needs a loaded zone, a positive amount and a loaded vehicle list; it does not look at
        // selectedVehicle, which onPayClick checks on its own.
        val cannotPay = zoneState.get() == null || getPayableAmount() <= 0 || vehiclesState.get() == null
        return !cannotPay
    }

    /**
     * Enabled only while the commission is non-null and differs from Money.ZERO, independently of
     * canPay.
     */
    val payButtonEnabledState = ObservableBoolean()

    init {
        bonusSwitchState.set(uiPreferences.shouldUseBonus)
        bonusSwitchState.addOnPropertyChangedCallback(BonusSwitchObserver(uiPreferences))

        commissionState.onPropertyChanged {
            payButtonEnabledState.set(commissionState.get()?.let { it != Money.ZERO } ?: false)
        }
    }

    /**
     * Uses get, so the index must lie within the hour options. Minute options are rebuilt first
     * because their range depends on the chosen hour; the reminder options and the price follow
     * because both depend on the new total.
     */
    val onHourSelected = { i: Int ->
        val hours = hourOptionsState.get()
        val hour = hours?.get(i)
        if (hour != null) {
            hourDurationState.set(hour)
        }
        buildMinuteOptions()
        buildNotifyOptions()
        requestCostCalculation(calculateTotalDuration())
    }

    /**
     * Reminder options depend on the total duration, so they are rebuilt before the price is
     * requested again.
     */
    val onMinuteSelected = { i: Int ->
        val minutes = minuteOptionsState.get()
        val minute = minutes?.get(i)
        if (minute != null) {
            minuteDurationState.set(minute)
        }
        buildNotifyOptions()
        requestCostCalculation(calculateTotalDuration())
    }

    private fun requestCostCalculation(duration: Int) {
        val zone = zoneState.get() ?: return
        val vehicle = selectedVehicle ?: return
        // Cancels any running calculation and resets its counter, so the disposed request cannot
        // leave the calculation indicator stuck.
        calculationSubscription?.disposeSafely()
        calculationSubscription = null
        calcLoadingState.reset()
        // Built from the zone number, the vehicle's plate and type, and the total minutes; the
        // last field is left null.
        val dummy = ParkingCostCalculationRequest(
            zone.number,
            vehicle.registrationNumber,
            duration,
            vehicle.type,
            null
        )
        val observable = parkingInteractor.calculatePrice(zoneId = zone.extraId, request = dummy)
        // On success the result and commission are stored and the canPay and payButtonText
        // bindings are refreshed; on failure both are cleared and calculationFailed is set, so the
        // label changes.
        calculationSubscription = api.execute(
            source = observable,
            loadingVariable = calcLoadingState,
            onResult = { result ->
                calculationFailed = false
                costResult = result
                commissionState.set(result.commission)
                notifyPropertyChanged(BR.canPay)
                notifyPropertyChanged(BR.payButtonText)
            },
            onFailure = { _ ->
                costResult = null
                calculationFailed = true
                commissionState.set(null)
                notifyPropertyChanged(BR.canPay)
                notifyPropertyChanged(BR.payButtonText)
            }
        )
    }

    fun onPayClick() {
        // Payment needs both a price result and a selected vehicle, and the click does nothing
        // without them.
        val result = costResult ?: return
        val vehicle = selectedVehicle ?: return
        val duration = calculateTotalDuration()
        if (hasSelectedVehicle()) {
            analytics.logPurchaseButtonPressed(32, getPayableAmount())
            analytics.logPurchaseButtonParking(getPayableAmount())

            // Reaching this point with no zone throws IllegalStateException instead of paying.
            val zone = zoneState.get() ?: error("Parking zone is null when trying to pay for it.")
            paymentHandler.pay(
                amount = getPayableAmount(),
                paymentUuid = requestId,
                serviceId = 32,
                option = loadingState,
                useTotalBalance = bonusSwitchState.get()
            ) {
                // The body is built inside the payment callback, so the reminder is read at that
                // moment. Duration, amounts, dates and the transaction id are captured at click
                // time.
                val notifyTime = selectedNotifyTimeState.get()
                // Spaces are stripped from the plate. The transaction id, commission, amounts and
                // dates come from the price result, and requestId is sent again so the posted
                // request carries the same key as the pay call.
                val body = ParkingPaymentRequest(
                    zone.number,
                    duration,
                    zone.address,
                    vehicle.type,
                    vehicle.registrationNumber.removeWhitespaces(),
                    result.transactionId,
                    result.commission,
                    result.amount,
                    result.totalAmount,
                    null,
                    result.startDate,
                    result.endDate,
                    notifyTime?.minutes,
                    bonusSwitchState.get(),
                    requestId
                )
                sendPaymentRequest(body)
            }
        }
    }

    private fun sendPaymentRequest(request: ParkingPaymentRequest) {
        val zone = zoneState.get() ?: return
        val zoneId = zone.id
        val zoneExtraId = zone.extraId
        val observable = parkingInteractor.payByZoneId(zoneId, request)
        // Added to viewDisposables, so clearing the view's disposables cancels a payment in
        // flight. On success the attempt is recorded, the balance reloaded, a fresh requestId
        // generated and the dialog shown; a failure is only logged with its error message.
        viewDisposables.add(
            api.execute(
                source = observable,
                loadingVariable = loadingState,
                onResult = { result ->
                    paymentHandler.recordAttempt()
                    paymentId = result.paymentId.toInt()
                    balanceInteractor.loadBalance()
                    requestId = randomUuid() //  Чтоб больше не продублировалось
                    analytics.logPurchaseSuccess(zoneExtraId.toInt(), request.amount)
                    showPaymentSuccess()
                },
                onFailure = { errorMessage ->
                    analytics.logPurchaseFail(zoneExtraId.toInt(), request.amount, errorMessage)
                }
            )
        )
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        // Runs paymentHandler.onResume each time the base class has cleared the view's
        // subscriptions.
        paymentHandler.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingState.reset()
        calcLoadingState.reset()
        // calculationSubscription is not in viewDisposables, so it is disposed of here explicitly,
        // after both loading counters are reset.
        calculationSubscription?.disposeSafely()
        calculationSubscription = null
    }

    /**
     * Keeps the zone number once the saved bundle has been read, so later onPause passes reload
     * the same zone even when no bundle comes back.
     */
    private var initialZoneNumber: String? = null

    override fun onPause() {
        super.onPause()

        requestId = randomUuid() // Чтоб действительно не задублировать

        consumeSavedBundle()?.let { bundle ->
            initialZoneNumber = bundle.getString(ParkingIntentKeys.zoneNumberKey)
        }
        // The zone and vehicle loads go to viewDisposables, and the balance and event
        // subscriptions to lifecycleDisposables, on every onPause.
        if (initialZoneNumber != null) {
            loadParkingZone(initialZoneNumber!!)
        }
        loadVehicles()
        lifecycleDisposables.add(
            balanceInteractor.observeBalanceChanges { value ->
                balanceState.set(value)
            }
        )
        // Reruns the price request with the current pickers, which still needs a zone and a
        // selected vehicle.
        lifecycleDisposables.add(eventBus.subscribeAction(RecalculateCostEvent::class) {
            requestCostCalculation(calculateTotalDuration())
        })
    }

    private fun loadParkingZone(zoneNumber: String) {
        val cityId = userInteractor.user?.cityId ?: City.NO_CITY
        val observable = parkingInteractor.fetchParkingZone(cityId, zoneNumber)
        // On success it stores the zone, makes the marker blue for parking type UNCOVERED and red
        // for any other type, and builds hour options and then minute options; no price request is
        // made here.
        viewDisposables.add(api.execute(observable, loadingState, onResult = { zone ->
            zoneState.set(zone)
            zoneNumberState.set(zone.number)
            markerColorState.set(
                if (zone.parkingType == "UNCOVERED") {
                    R.color.velrenoParkingBlue
                } else {
                    R.color.velrenoParkingRed
                }
            )
            buildHourOptions()
            buildMinuteOptions()
        }))
    }

    private fun loadVehicles() {
        // An empty list leaves the previous vehicles and selection untouched. Otherwise the first
        // vehicle is selected, which need not be the main one, and mainVehicleIndex is refreshed
        // for the view.
        viewDisposables.add(api.execute(parkingInteractor.fetchVehicles(), loadingState, onResult = { result ->
            if (result.isNotEmpty()) {
                vehiclesState.set(result)
                selectedVehicle = result[0]
                notifyPropertyChanged(BR.mainVehicleIndex)
            }
        }))
    }

    private fun showPaymentSuccess() {
        val dialog = SuccessDialog()
        dialog.setTitleText(res.getString(R.string.success_payment))
        dialog.setIconRes(R.drawable.ic_check_circle)
        dialog.setIconTint(R.color.green)
        dialog.addDismissAction {
            // Переходим на экран текущей парковки
            impressionHandler.showImpression(paymentId, loadingState) {
                val refreshRequest = bundleOf("ARG_SHOULD_REFRESH" to true)
                router.backTo("parking_ongoing", refreshRequest)
            }
        }
        // The dialog cannot be cancelled, so it closes only through its dismiss action, which
        // shows the impression for paymentId and then routes back to parking_ongoing with
        // ARG_SHOULD_REFRESH set.
        dialog.setCancelable(false)
        getView()?.getActivity()?.showDialog(dialog)
    }

    private fun buildHourOptions() {
        val zone = zoneState.get() ?: return
        // Without a zone or maximum duration the previous hour list stays. toHours truncates, so a
        // 90 minute maximum gives maxHours 1 and the options 0 and 1.
        val maxDuration = zone.maxDuration ?: return
        val maxHours = maxDuration.toHours().toInt()
        val options = mutableListOf<ParkingDuration>()
        // Hours are offered only when the maximum is at least one hour; otherwise the list is empty.
        // The range is inclusive, so a 3 h maximum gives 0, 1, 2, 3.
        if (maxHours >= 1) {
            for (hour in 0..maxHours) {
                options.add(ParkingDuration(hour, hour * 60, unitNameRes = R.plurals.plural_hours_no_value))
            }
        }
        hourOptionsState.set(options)
    }

    private fun buildMinuteOptions() {
        val zone = zoneState.get() ?: return
        val minimumDuration = zone.minDuration ?: return
        val maximumDuration = zone.maxDuration ?: return
        val stepDuration = zone.stepDuration ?: return

        val hour = hourDurationState.get()
        val maxMinutes = maximumDuration.toMinutes().toInt()
        val maxHours = maximumDuration.toHours().toInt()
        val options = mutableListOf<ParkingDuration>()

        // With a non-zero hour the minutes start at 0; with zero hours they start at the zone
        // minimum, so the total never falls below it.
        val startMinute = if (hour.duration > 0) 0 else minimumDuration.toMinutes().toInt()
        // At the maximum hour the list stops at the leftover minutes. With a minimum of 15, a
        // maximum of 180 and a step of 15, an hour whose durationMinutes is 0 gives 15, 30 and 45;
        // a non-zero hour whose durationMinutes is 180 gives endMinute min(59, 0) = 0, so only 0.
        val endMinute = if (hour.durationMinutes / 60 >= maxHours) min(59, maxMinutes % 60) else 59

        // Kotlin's step requires a positive value, so the zone step must be at least one minute.
        for (minute in startMinute..endMinute step stepDuration.toMinutes().toInt()) {
            options.add(ParkingDuration(minute, minute, R.plurals.plural_minutes_no_value))
        }
        minuteOptionsState.set(options)
        // Keeps the previous minute index while it is still valid and otherwise clamps it to the
        // last entry.
        val listIndex = minuteSelectionState.get().coerceIn(0, max(0, options.size - 1))
        minuteSelectionState.set(listIndex)
        minuteDurationState.set(options[listIndex])
    }

    private fun buildNotifyOptions() {
        val maxDuration = parkingInteractor.getMaxDuration(calculateTotalDuration())
        val selected = selectedNotifyTimeState.get()
        val current = notifyTimeOptionsState.get().firstOrNull()?.minutes
        // The reminder list is rebuilt only when the repository's maximum for the new total
        // differs from the minutes of the current first option.
        if (current != maxDuration) {
            val options = parkingInteractor.buildDurationOptions(calculateTotalDuration())
            notifyTimeOptionsState.set(options)
            // also try to reselect
            if (selected != null) {
                // Keeps the previous reminder by matching minutes; when the new list has no such
                // entry the selection becomes null.
                selectedNotifyTimeState.set(options.firstOrNull { it.minutes == selected.minutes })
            }
        }
    }

    fun toggleNotifyTime(notifyTime: ParkingNotifyTime) {
        // Tapping the selected reminder again clears it, so the payment is then sent with no
        // reminder minutes.
        if (selectedNotifyTimeState.get() == notifyTime) {
            selectedNotifyTimeState.set(null)
        } else {
            selectedNotifyTimeState.set(notifyTime)
        }
    }
}
