/*
 * Drives the screen for extending a parking reservation. The user picks hours and then minutes;
 * each change rebuilds the minute choices and asks the server for the cost of the new total. The
 * returned result feeds the commission, the prolong flag and the pay-button text. refreshCost asks
 * for the cost again and, when it arrives, starts payment through the balance-check handler. Once
 * the payment succeeds, the submit callback gets the chosen minutes, the cost result and a payment
 * reference, and the dialog is closed.
 */
package kz.velreno.ui.module.parking.payment

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kz.velreno.R
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.coerceIn
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.millisToHours
import kz.velreno.common.extensions.millisToMinutes
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.extensions.randomUuid
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.ParkingRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.parking.ParkingCostCalculationRequest
import kz.velreno.data.entity.parking.ParkingCostCalculationResult
import kz.velreno.data.entity.parking.ParkingDuration
import kz.velreno.data.entity.parking.ParkingReservation
import kz.velreno.datetime.DateFormatter
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.core.state.PresenterBase
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.AccountDialog
import kz.velreno.dialog.input.ConfirmationListener
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver

class ParkingProlongViewModel(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val balanceInteractor: BalanceInteractor,
    private val dateFormatter: DateFormatter,
    private val parkingInteractor: ParkingRepository,
    private val parkingReservation: ParkingReservation,
    private val paymentHandler: BalanceCheckPresenter,
    private val onSubmitCallback: SubmitCallback,
    private val res: StringProvider,
    uiPreferences: MainScreenPrefs
) : PresenterBase<BaseView>(), ConfirmationListener<AccountDialog, BaseView> {

    /**
     * The same counter is passed to both the cost request and the payment call. It is reset before
     * each new cost request and on destroy.
     */
    val requestState = SelectionCounter()

    val balance = NonNullObservableField(Balance())
    val commission = ObservableField<Money>()
    val bonusEnabled = ObservableBoolean()
    val prolongEnabled = ObservableBoolean()

    private lateinit var contentDialog: AccountDialog

    private var requestSubscription: Disposable? = null
    /**
     * This holds the result of the latest successful cost request and becomes null after a failed
     * one. The button text, the total amount and the submit callback all read it.
     */
    private var costResult: ParkingCostCalculationResult? = null
    private var payRequired = false

    private val disposables = CompositeDisposable()
    /**
     * The reference is generated once per view-model, so every payment attempt from this screen
     * carries the same reference.
     */
    private val paymentRef = randomUuid()

    val hours = ObservableField<List<ParkingDuration>>()
    val minutes = ObservableField<List<ParkingDuration>>()

    val minuteIndex = ObservableInt(0)

    val selectedHours = NonNullObservableField(ParkingDuration(
        0, 0, R.plurals.plural_hours_no_value))

    val selectedMinutes = NonNullObservableField(ParkingDuration(
        0, 0, R.plurals.plural_minutes_no_value))

    init {
        bonusEnabled.set(uiPreferences.shouldUseBonus)
        bonusEnabled.addOnPropertyChangedCallback(BonusSwitchObserver(uiPreferences))

        // Prolonging is enabled only when a commission is present and not zero; a null commission,
        // as set on failure, turns it off.
        commission.onPropertyChanged {
            commission.get()
                ?.also { money -> prolongEnabled.set(money != Money.ZERO) }
                ?: prolongEnabled.set(false)
        }

        // Only the hour list is built here. The minute list stays unset until the hours listener
        // first runs fillMinutes.
        fillHours()
    }

    fun hideDialog() {
        // contentDialog is lateinit, so onConfirmed must have run before this, or the access
        // throws.
        contentDialog.dismiss()
    }

    override fun onConfirmed(dialog: AccountDialog) {
        contentDialog = dialog
    }

    /**
     * Besides the base teardown, this shuts down the payment handler and cancels any cost request
     * still in flight. It also drops the balance subscription made in onStart.
     */
    override fun onDestroy() {
        super.onDestroy()

        paymentHandler.onDestroy()
        requestState.reset()
        requestSubscription?.disposeSafely()
        requestSubscription = null
        disposables.dispose()
    }

    private fun fillHours() {
        // 12 hours
        val maxHours = millisToHours(43_200_000L)
        val durations = mutableListOf<ParkingDuration>()

        // The range is inclusive, so with a maximum of 12 the list holds 13 entries, from 0 to 12
        // hours.
        for (i in 0..maxHours) {
            val item = ParkingDuration(
                i,
                i * 60,
                R.plurals.plural_hours_no_value
            )
            durations.add(item)
        }

        hours.set(durations)
    }

    /**
     * This reads selectedHours, so the hour selection must be updated before it is called.
     * Example: with 0 hours the range is 15..59, which gives 15, 30 and 45. With 1 to 11 hours it
     * is 0..59, which gives 0, 15, 30 and 45. At the 12-hour cap the upper bound is min(59, 720 %
     * 60) = 0, so only 0 remains.
     */
    private fun fillMinutes() {
        val hours = selectedHours.get()
        // 12 hours
        val maxDuration = millisToMinutes(43_200_000L)
        val maxHours = millisToHours(43_200_000L)

        val durations = ArrayList<ParkingDuration>()
        // 15 minutes
        val minMinutes = if (hours.duration > 0) { 0 } else {
            millisToMinutes(900_000L)
        }
        val maxMinutes = if (hours.durationMinutes / 60 >= maxHours) {
            59.coerceAtMost(maxDuration % 60)
        } else {
            59
        }
        // 15 minutes
        val minutesInterval = millisToMinutes(900_000L)

        for (i in minMinutes.rangeTo(maxMinutes) step minutesInterval) {
            val item = ParkingDuration(
                i,
                i,
                R.plurals.plural_minutes_no_value
            )
            durations.add(item)
        }

        this.minutes.set(durations)
        // The previous minute position is kept but clamped to the new list. Example: index 3 in a
        // list of size 1 becomes 0.
        val index = minuteIndex.get()
            .coerceIn(0, 0.coerceAtLeast(durations.size - 1))
        minuteIndex.set(index)
        selectedMinutes.set(durations[index])
    }

    /**
     * Any earlier request is disposed first, so a slower response for an older selection cannot
     * overwrite the result for the current one.
     */
    private fun requestCost(totalMinutes: Int, submit: Boolean) {
        requestState.reset()
        requestSubscription?.disposeSafely()
        requestSubscription = null
        val request = ParkingCostCalculationRequest(
            parkingReservation.zoneNumber,
            parkingReservation.vehicleRegNumber,
            totalMinutes,
            parkingReservation.vehicleType,
            parkingReservation.id
        )

        requestSubscription = api.execute(
            parkingInteractor.calculatePrice(parkingReservation.extraId, request),
            requestState,
            { costCalculationResult ->
                payRequired = false
                costResult = costCalculationResult
                commission.set(costCalculationResult.commission)
                notifyPropertyChanged(32)
                notifyPropertyChanged(92)
                // Payment starts only after a fresh cost has arrived, so the amount charged
                // matches the current selection.
                if (submit) {
                    submitPayment()
                }
            },
            onFailure = {
                payRequired = true
                costResult = null
                commission.set(null)
                notifyPropertyChanged(32)
                notifyPropertyChanged(92)
            }
        )
    }

    fun getPayButtonText()= getTotalAmount()
        .let { amount ->
            if (amount.compareTo(0) > 0) {
                // When the total is positive, the text includes the new end time if the server
                // returned one. Otherwise it shows only the amount.
                costResult
                    ?.endDate
                    ?.let { endDate ->
                        res.getFormattedString(
                            R.string.action_prolong_parking,
                            dateFormatter.formatMinuteTime(endDate),
                            amount.formatCurrency())
                    }
                    ?: res.getFormattedString(
                        R.string.action_prolong_amount,
                        amount.formatCurrency())

            } else {
                if (payRequired) {
                    res.getString(R.string.action_pay)
                } else {
                    res.getString(R.string.label_is_free)
                }
            }
        }

    fun isPaymentDue() = getTotalAmount().compareTo(0) > 0

    private fun getTotalAmount() = costResult?.totalAmount ?: Money.ZERO

    private fun submitPayment() {
        val amount = getTotalAmount()
        analytics.logPurchaseButtonPressed(32, amount)
        analytics.logPurchaseButtonParking(amount)

        // The completion block runs when payment succeeds. It reports the selection and the cost
        // to the callback, then closes the dialog.
        paymentHandler.pay(
            amount,
            paymentRef,
            serviceId = 32,
            option = requestState,
            useTotalBalance = bonusEnabled.get(),
            showPinInput = true
        ) {
            onSubmitCallback.onConfirm(
                totalMinutes = computeTotalMinutes(),
                useBonus = bonusEnabled.get(),
                parkingReservation = parkingReservation,
                costResult = costResult!!,
                paymentRef = paymentRef
            )

            hideDialog()
        }
    }

    /**
     * Example: 2 hours (120 minutes) plus 30 minutes gives 150.
     */
    private fun computeTotalMinutes() = selectedHours.get().durationMinutes + selectedMinutes.get().durationMinutes

    fun refreshCost() {
        requestCost(computeTotalMinutes(), true)
    }

    override fun onStart() {
        super.onStart()

        // The subscription is added to disposables, which onDestroy disposes.
        disposables.add(
            balanceInteractor.observeBalanceChanges {
                balance.set(it)
            }
        )
    }

    /**
     * The position indexes into the hour list. The hour is stored first because fillMinutes and
     * computeTotalMinutes both read it. The cost is then requested without submitting.
     */
    val hoursChangeListener = { position: Int ->
        hours.get()?.get(position)?.also { selectedHours.set(it) }
        fillMinutes()

        requestCost(computeTotalMinutes(), false)
    }

    /**
     * The position indexes into the current minute list, which fillMinutes replaces whenever the
     * hour changes.
     */
    val minutesChangeListener = { position: Int ->
        minutes.get()?.get(position)?.also { selectedMinutes.set(it) }

        requestCost(computeTotalMinutes(), false)
    }

    /**
     * The screen's owner implements this to finish the prolongation once payment has gone through.
     */
    interface SubmitCallback {

        fun onConfirm(
            totalMinutes: Int,
            useBonus: Boolean,
            parkingReservation: ParkingReservation,
            costResult: ParkingCostCalculationResult,
            paymentRef: String
        )
    }
}
