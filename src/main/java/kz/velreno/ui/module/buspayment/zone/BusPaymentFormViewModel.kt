/*
 * Drives the bus ticket purchase form. It keeps per-category ticket counts and price labels as
 * observable fields for data binding, derives the total from the bus fare, and sends the payment.
 * For suburban fares, prices depend on a departure/arrival zone pair picked in a dialog:
 * onZoneSelected stores the pair, persists its ids and reapplies prices from the matching
 * destination. Every count change re-notifies the bindings through notifyFieldChanges, so the
 * pay-button text and amount checks follow the counts. submitPayment goes through paymentHandler
 * first, then executes the bus payment request and opens the ticket details when the result
 * carries an id.
 */
package kz.velreno.ui.module.buspayment.zone

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.R
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.extensions.randomUuid
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.BusPrefs
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.BusRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.BusPaymentRequest
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusArrivalZone
import kz.velreno.data.entity.bus.BusDepartureZone
import kz.velreno.data.entity.bus.BusFarePrices
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.base.BasePresenter
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.timedialog.DialogBase
import kz.velreno.timedialog.InsufficientBalanceDialog
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.module.buspayment.BusPaymentScreen
import kz.velreno.ui.module.buspayment.model.BusDataHolder
import kz.velreno.ui.module.buspayment.shared.util.colorForRoute
import kz.velreno.ui.module.buspayment.ticketinfo.ticketArgs
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver

class BusPaymentFormViewModel(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val balanceInteractor: BalanceInteractor,
    private val busDataHolder: BusDataHolder,
    private val busPaymentInteractor: BusRepository,
    private val paymentHandler: BalanceCheckPresenter,
    private val res: StringProvider,
    private val router: Router,
    private val busPrefs: BusPrefs,
    uiPrefs: MainScreenPrefs
) : BasePresenter<BusPaymentScreen>(),
    BusPaymentFormView,
    BackPressHandler {

    /**
     * Both zones stay null until onZoneSelected runs; hasZones and the suburban total read them.
     */
    private var departureZone: BusDepartureZone? = null

    private var arrivalZone: BusArrivalZone? = null

    /**
     * Held only while the zone selector is showing, so onZoneSelected can close it; its dismiss
     * action clears the reference.
     */
    private var zoneDialog: InsufficientBalanceDialog? = null

    /**
     * The error dialog currently shown, if any, so that a new error or onDestroy can dismiss it
     * first.
     */
    private var activeDialog: DialogBase? = null

    val bus: Bus
        get() = busDataHolder.bus

    val adultPriceLabel = ObservableField<String>()

    val preferentialPriceLabel = ObservableField<String>()

    val childPriceLabel = ObservableField<String>()

    val adultCount = ObservableInt(0)

    val childCount = ObservableInt(0)

    val preferentialCount = ObservableInt(0)

    val suburban = ObservableBoolean()

    val departureZoneNumber = ObservableField<String>()

    val arrivalZoneNumber = ObservableField<String>()

    /**
     * Balance shown in the UI, refreshed from balance updates.
     */
    val balance = NonNullObservableField(Balance())

    val bonusEnabled = ObservableBoolean()

    /**
     * Passed to paymentHandler.pay as the option and to api.execute as the loading variable; reset
     * in onDestroy.
     */
    val paymentState = SelectionCounter()

    val childVisible = ObservableBoolean()

    val preferentialVisible = ObservableBoolean()

    /**
     * Multiplies each count by its category price and sums the results, e.g. 2 adults at 100, 1
     * child at 50 and 0 preferential at 30 give 250.
     */
    private fun calculateTotal(prices: BusFarePrices) =
        (Money(adultCount.get()) * prices.adultPrice) +
            (Money(childCount.get()) * prices.childPrice) +
            (Money(preferentialCount.get()) * prices.preferentialPrice)

    /**
     * With no maxTicketCount there is never a limit. Because the check uses >=, a limit of 5 with
     * counts 3+1+1 blocks any further add.
     */
    private fun isTicketLimitReached(): Boolean {
        val maxTicketCount = bus.maxTicketCount

        return maxTicketCount != null &&
            (adultCount.get() + childCount.get() + preferentialCount.get()) >= maxTicketCount
    }

    private fun hasPayableAmount() = totalAmount > 0

    /**
     * Dismisses any earlier dialog first, so at most one error dialog is tracked at a time.
     */
    private fun showTicketLimitError() {
        activeDialog?.dismiss()

        val dialog = ErrorDialog().apply {
            withMessage(res.getFormattedString(
                R.string.error_max_ticket_count_exceeded,
                bus.maxTicketCount
            ))
            addDismissAction { activeDialog = null }
        }
        getView()?.getActivity()?.showDialog(dialog)
        activeDialog = dialog
    }

    /**
     * A null fare clears only the adult label and hides the other categories; it does not reset
     * any counts.
     */
    private fun updatePrices(prices: BusFarePrices?) {
        if (prices == null) {
            this.adultPriceLabel.set(null)
            childVisible.set(false)
            preferentialVisible.set(false)
            return
        }

        // Suburban prices are meaningless before a zone pair is chosen, so the adult label stays
        // empty until then.
        if (suburban.get() && !hasZones()) {
            adultPriceLabel.set(null)
        } else {
            adultPriceLabel.set(
                res.getFormattedString(R.string.label_price_value, prices.adultPrice.format(true))
            )
        }
        childPriceLabel.set(
            res.getFormattedString(R.string.label_price_value, prices.childPrice.format(true))
        )
        preferentialPriceLabel.set(
            res.getFormattedString(
                R.string.label_price_value,
                prices.preferentialPrice.format(true)
            )
        )
        // A category is offered only when its price is positive; a hidden category has its count
        // zeroed so it cannot enter the total or the request.
        childVisible.set(prices.childPrice > 0)
        preferentialVisible.set(prices.preferentialPrice > 0)

        // clear child and preferential counts
        if (!childVisible.get()) {
            childCount.set(0)
        }

        if (!preferentialVisible.get()) {
            preferentialCount.set(0)
        }

        // select Adult card if we have cleared other ones
        if (((!suburban.get() || hasZones())) &&
            !childVisible.get() &&
            !preferentialVisible.get() &&
            adultCount.get() == 0
        ) {
            runWhenResumed {
                adultCount.set(1)
            }
        }
    }

    /**
     * suburban must be set before updatePrices, because updatePrices reads it to decide the adult
     * label and the preselection.
     */
    init {
        suburban.set(bus.fare?.isSuburban == true)
        updatePrices(bus.fare)

        adultCount.onPropertyChanged { notifyFieldChanges() }
        childCount.onPropertyChanged { notifyFieldChanges() }
        preferentialCount.onPropertyChanged { notifyFieldChanges() }

        bonusEnabled.set(uiPrefs.shouldUseBonus)
        bonusEnabled.addOnPropertyChangedCallback(BonusSwitchObserver(uiPrefs))
    }

    /**
     * Consumes the back press by finishing the activity only when the view reports a bus fare;
     * otherwise it returns false and leaves the press to others.
     */
    override fun handleBackPress(fromBack: Boolean): Boolean {
        if (getView()?.hasBusFare == true) {
            getView()?.finishActivity()
            return true
        }
        return false
    }

    /**
     * On a suburban fare without zones, the first adult tap opens the zone selector instead of
     * adding a ticket. The child and preferential adds skip this check.
     */
    fun onAdultAddClicked() {
        if (suburban.get() && !hasZones()) {
            showZoneSelector()
            return
        } else {
            if (isTicketLimitReached()) {
                showTicketLimitError()
                return
            }
        }

        adultCount.set(adultCount.get() + 1)
    }

    fun onChildAddClicked() {
        if (isTicketLimitReached()) {
            showTicketLimitError()
            return
        } else {
            childCount.set(childCount.get() + 1)
        }
    }

    fun onPreferentialAddClicked() {
        if (isTicketLimitReached()) {
            showTicketLimitError()
            return
        } else {
            preferentialCount.set(preferentialCount.get() + 1)
        }
    }

    /**
     * For suburban fares the prices come from the arrival zone, but only if it appears in the
     * departure zone's destinations. Otherwise, as with a missing fare, the total is zero.
     */
    val totalAmount: Money
        get() {
            val fare = bus.fare ?: return Money.ZERO
            if (fare.isSuburban) {
                val matchingArrivalZone =
                    departureZone?.destinations?.firstOrNull { it == arrivalZone }

                return if (matchingArrivalZone != null) {
                    calculateTotal(matchingArrivalZone)
                } else {
                    Money.ZERO
                }
            } else {
                return calculateTotal(fare)
            }
        }

    /**
     * Both zone getters return the Int that colorForRoute derives from the stored zone number.
     */
    fun getArrivalZoneLabel(): Int = colorForRoute(arrivalZoneNumber.get())

    fun getDepartureZoneLabel(): Int = colorForRoute(departureZoneNumber.get())

    /**
     * Shows the formatted amount only when the total is positive, e.g. a total of 250 gives the
     * action_pay_amount text, and a total of 0 gives plain action_pay.
     */
    fun getPayButtonText(): String {
        val amount = totalAmount

        return if (amount > 0) {
            res.getFormattedString(R.string.action_pay_amount, amount.formatCurrency())
        } else {
            res.getString(R.string.action_pay)
        }
    }

    fun navigateBack() {
        router.back()
    }

    /**
     * The decrement methods floor each count at zero.
     */
    fun decrementAdultCount() {
        if (adultCount.get() > 0) {
            adultCount.set(adultCount.get() - 1)
        }
    }

    fun decrementChildCount() {
        if (childCount.get() > 0) {
            childCount.set(childCount.get() - 1)
        }
    }

    fun decrementPreferentialCount() {
        if (preferentialCount.get() > 0) {
            preferentialCount.set(preferentialCount.get() - 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        paymentState.reset()
        activeDialog?.dismiss()
        activeDialog = null
    }

    /**
     * Zone ids are persisted to busPrefs, while the zone numbers are what the payment request
     * sends as fromZone and toZone.
     */
    override fun onZoneSelected(departureZone: BusDepartureZone, arrivalZone: BusArrivalZone) {
        this.departureZone = departureZone
        this.arrivalZone = arrivalZone

        departureZoneNumber.set(departureZone.zoneNumber)
        arrivalZoneNumber.set(arrivalZone.zoneNumber)

        busPrefs.setDepartureZone(departureZone.zoneId)
        busPrefs.setArrivalZone(arrivalZone.zoneId)

        // If the chosen arrival zone is not among the departure's destinations, the previous
        // prices and labels remain.
        departureZone
            .destinations
            ?.find { it == this.arrivalZone }
            ?.let { updatePrices(it) }

        zoneDialog?.dismiss()

        // Raw binding property ids are notified alongside the count-dependent ones so bound views
        // re-read after a zone change.
        notifyPropertyChanged(11)
        notifyPropertyChanged(40)
        notifyPropertyChanged(121)
        notifyFieldChanges()
    }

    fun isAmountZero(): Boolean = hasPayableAmount().not()

    fun hasZones() = departureZone != null && arrivalZone != null

    /**
     * Does nothing unless the fare is suburban and lists at least one zone. The picker receives
     * this view model as its callback, plus the current zones as its starting selection.
     */
    fun showZoneSelector() {
        val fare = bus.fare ?: return

        if (!fare.isSuburban || fare.zones.isNullOrEmpty()) {
            return
        }

        val dialog = InsufficientBalanceDialog().apply {
            withLayoutRes(R.layout.dialog_bus_payment_zone_selector)
            withViewModel(ZonePickerPresenter(
                bus,
                this@BusPaymentFormViewModel,
                busPrefs,
                departureZone,
                arrivalZone
            ))
        }
        zoneDialog = dialog
        dialog.addDismissAction { zoneDialog = null }
        getView()?.getActivity()?.showDialog(dialog)
    }

    /**
     * Exits quietly when there is nothing to pay or the bus has no id.
     */
    fun submitPayment() {
        val busId = bus.id
        if (!hasPayableAmount() || busId == null) {
            return
        }

        val amount = totalAmount
        analytics.logPurchaseButtonPressed(busDataHolder.extraId, amount)
        analytics.logPurchaseButtonBus(amount)

        // The network request is built inside the block handed to paymentHandler.pay, so whether
        // and when it is sent is decided there. sessionId is used both as the payment uuid and as
        // paymentUUID in the request.
        paymentHandler.pay(
            amount = amount,
            paymentUuid = sessionId,
            serviceId = busDataHolder.extraId,
            option = paymentState,
            useTotalBalance = bonusEnabled.get()
        ) {
            // For non-suburban fares the zone numbers were never set, so fromZone and toZone are
            // sent as null.
            viewDisposables.add(
                api
                    .execute(
                        source = busPaymentInteractor.payForBus(
                            BusPaymentRequest(
                                adultTicketCount = adultCount.get(),
                                busId = busId,
                                childTicketCount = childCount.get(),
                                fromZone = departureZoneNumber.get(),
                                preferentialTicketCount = preferentialCount.get(),
                                shouldUseBonus = bonusEnabled.get(),
                                toZone = arrivalZoneNumber.get(),
                                paymentUUID = sessionId
                            )
                        ),
                        loadingVariable = paymentState,
                        onResult = { ticket ->
                            if (ticket.id == null) {
                                // A result without a ticket id ends here, with no success
                                // analytics and no navigation.
                                return@execute
                            }

                            analytics.logPurchaseSuccess(busDataHolder.extraId, amount)
                            paymentHandler.recordAttempt()
                            router.replace(
                                "bus_ticket_details",
                                ticketArgs(ticket.id, true),
                                true
                            )
                        },
                        onFailure = { message ->
                            analytics.logPurchaseFail(
                                busDataHolder.extraId,
                                amount,
                                message
                            )
                        },
                    )
            )
        }
    }

    /**
     * Each time the view disposables are cleared, paymentHandler.onResume is also called.
     */
    override fun clearViewDisposables() {
        super.clearViewDisposables()

        paymentHandler.onResume()
    }

    /**
     * Sent as paymentUuid; a fresh id is drawn on every pause, so a payment after the screen
     * returns uses a new one.
     */
    private var sessionId = randomUuid()

    override fun onPause() {
        super.onPause()

        sessionId = randomUuid()

        // Without a bus id the form cannot pay, so the root route is replaced with bus_home and no
        // balance observation is started.
        if (busDataHolder.bus.id == null) {
            router.replaceRoot("bus_home")
            return
        }

        // For suburban fares the zone selector is scheduled to open on the next resume.
        if (bus.fare?.isSuburban == true) {
            runWhenResumed { showZoneSelector() }
        }

        // The balance subscription goes into lifecycleDisposables, and every emitted balance
        // replaces the displayed one.
        lifecycleDisposables.add(
            balanceInteractor.observeBalanceChanges {
                balance.set(it)
            }
        )
    }

    // Notifies bindings that depend on the ticket counts.
    private fun notifyFieldChanges() {
        notifyPropertyChanged(3)
        notifyPropertyChanged(120)
        notifyPropertyChanged(88)
    }
}
