/*
 * Drives a fuel payment screen: the user picks an amount in money or in liters, can use a fuel
 * coupon or bonus, and pays at the selected pump and pistol. onPause fills the station, pump and
 * pistol fields from the shared GasPistolSelection, or sends the user to gas_home if the selection
 * is incomplete. Setting pistolName triggers the coupon load. Observable callbacks wired in
 * bindObservables keep the chosen liter preset, coupon label and bound texts in step with user
 * input. calculatePayableAmount derives the price after the coupon discount and stores the
 * undiscounted figure in payableAmount, which canPay and pay read later.
 */
package kz.velreno.ui.module.gaspayment.presenter

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.R
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.onFieldChanged
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.extensions.randomUuid
import kz.velreno.util.bundleOf
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.GasBrandInteractor
import kz.velreno.repository.GasCouponRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.gas.GasPistolSelection
import kz.velreno.data.entity.gas.GasType
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.text.format.PriceFormatter
import kz.velreno.text.format.StyledText
import kz.velreno.datetime.DateFormatter
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.base.BasePresenter
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.ConfirmDialog
import kz.velreno.timedialog.OptionPickerDialog
import kz.velreno.gascoupon.item.GasCouponUiModel
import kz.velreno.ui.module.gaspayment.GasPaymentView
import kz.velreno.ui.module.gaspayment.items.GasLiterAmount
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver

class GasPaymentPresenter(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val balanceInteractor: BalanceInteractor,
    private val dialogManager: DialogManager,
    private val gasPaymentInteractor: GasBrandInteractor,
    private val gasCouponInteractor: GasCouponRepository,
    private val gasPistolSelection: GasPistolSelection,
    private val keyboardVisibilityDetector: KeyboardVisibilityDetector,
    private val paymentHandler: BalanceCheckPresenter,
    private val res: StringProvider,
    private val dateFormatter: DateFormatter,
    private val router: Router,
    private val stringMaker: PriceFormatter,
    private val uiPreferences: MainScreenPrefs
) : BasePresenter<GasPaymentView>(), BackPressHandler, KeyboardVisibilityListener {

    /**
     * Any value other than 0 is treated as liter mode by isAmountMode and calculatePayableAmount.
     */
    private var pricingMode: Int = 0 // 0 - by sum
    val paymentState = SelectionCounter()
    /**
     * Snapshot of the last complete selection, taken in onPause, used to restore the shared
     * selection if it was left incomplete.
     */
    private val pistolSelectionCopy = GasPistolSelection()

    val stationName = ObservableField<String>()
    val pumpName = ObservableField<String>()
    val pistolName = ObservableField<String>()
    val gasTypeColor = ObservableInt()

    val couponsLoadingState = SelectionCounter()
    val selectedCoupon = ObservableField<GasCouponUiModel>()
    val couponLabel = ObservableField<String>(res.getString(R.string.label_select_coupon))
    val couponSwitch = ObservableBoolean(false)
    val bonusVisible = ObservableBoolean()
    val bonusText = ObservableField<CharSequence>()
    val balance = NonNullObservableField<Balance>(Balance())

    val bonusSwitch = ObservableBoolean()
    val couponSwitchState = ObservableBoolean()
    val amountInput = ObservableField<String>()
    val litersInput = ObservableField<String>()
    /**
     * Index 0 is the full-tank entry and index 1, built without an amount, is the custom entry;
     * resetDefaultAmount and selectFullTank rely on these positions.
     */
    val literAmounts = listOf<GasLiterAmount>(
        GasLiterAmount(isFullTank = true),
        GasLiterAmount(),
        GasLiterAmount(amount = 5),
        GasLiterAmount(amount = 10),
        GasLiterAmount(amount = 15),
        GasLiterAmount(amount = 25)
    )
    val selectedLiterAmount = ObservableField<GasLiterAmount>()
    val payButtonEnabled = ObservableBoolean()
    val fullTankSwitch = ObservableBoolean(false)
    val buttonHeight = ObservableInt()

    /**
     * Holds the amount before any coupon discount, written only by calculatePayableAmount; canPay
     * and pay read whatever the last such call left here.
     */
    private var payableAmount: Money
    /**
     * Sent with the payment and replaced after a successful payment and on every onPause, so
     * retries within one visit reuse the same id.
     */
    private var requestId = randomUuid()
    private val coupons = ArrayList<GasCouponUiModel>()

    init {
        // Runs before bindObservables, so this first preset selection fires none of the callbacks
        // registered there.
        resetDefaultAmount()
        bindObservables()
        gasTypeColor.set(GasType.getGasTypeColor(null))
        payableAmount = Money.ZERO
    }

    /**
     * Uses !! on the station, the pistol and its gasTypeId, so it must only run once the selection
     * is complete; onPause sets pistolName only in that case.
     */
    private fun loadCoupons() {
        viewDisposables.add(
                api.execute(gasCouponInteractor.filterCoupons(gasPistolSelection.station!!.brandId,
                        gasPistolSelection.pistol!!.gasTypeId!!), couponsLoadingState, onResult = {
                    if (it.isNotEmpty()) {
                        couponSwitch.set(true)
                    } else {
                        couponSwitch.set(false)
                    }
                    if (it.size == 1) {
                        // A single coupon is preselected, so couponSwitchState alone decides
                        // whether it applies; with two or more the user must pick one.
                        selectedCoupon.set(GasCouponUiModel(it[0], res, dateFormatter))
                    } else {
                        selectedCoupon.set(null)
                    }
                    // This replaces the previously loaded coupons.
                    coupons.clear()
                    coupons.addAll(it.map { coupon -> GasCouponUiModel(coupon, res, dateFormatter) })
                }))
    }

    /**
     * The inner return exits this function directly. Full tank yields the fixed Money(10000)
     * without multiplying by price. Otherwise liters come from the selected preset, then from
     * litersInput, then zero. For example, preset 10 at price 250 gives 2500. The custom entry has
     * no amount, so "12" typed at 250 gives 3000.
     */
    private fun calculateAmount(): Money {
        return gasPistolSelection.pistol?.let { pistol ->
            return if (fullTankSwitch.get()) {
                Money(10000)
            } else {
                (selectedLiterAmount.get()?.amount?.let { Money(it) }
                    ?: (if (!TextUtils.isEmpty(litersInput.get())) MoneyTextWatcher.parseOrNull(litersInput.get()) else null)
                    ?: Money.ZERO).multiply(pistol.pricePerLiter)
            }
        } ?: Money.ZERO
    }

    private fun parseAmountInput(): Money? {
        return MoneyTextWatcher.parseOrNull(amountInput.get())
    }

    /**
     * Divides the typed sum by price per liter, for example 5000 at 250 gives 20 liters; a missing
     * pistol or unparsable sum gives zero.
     */
    private fun calculateLitersToPour(): Money {
        val amount = parseAmountInput()
        return gasPistolSelection.pistol?.let { pistol ->
            amount?.div(pistol.pricePerLiter)
        } ?: Money.ZERO
    }

    private fun parseLitersInput(): Money? {
        return MoneyTextWatcher.parseOrNull(litersInput.get())
    }

    private fun isAmountMode(): Boolean {
        return pricingMode == 0
    }

    /**
     * Depends on payableAmount, so it only reflects input as of the last calculatePayableAmount
     * call.
     */
    private fun canPay(): Boolean {
        return payableAmount.compareTo(Money.ZERO) > 0 && pistolName.get() != null
    }

    // The numbers passed to notifyPropertyChanged are data binding BR ids
    private fun bindObservables() {
        amountInput.onFieldChanged {
            notifyPropertyChanged(74)
            notifyPropertyChanged(4)
            notifyPropertyChanged(118)
            notifyPropertyChanged(116)
        }
        litersInput.onFieldChanged {
            if (fullTankSwitch.get()) {
                selectFullTank()
            } else if (!TextUtils.isEmpty(litersInput.get())) {
                // Matches the typed text against each preset's amount string: "10" selects the
                // 10-liter preset, while "12" falls back to the custom entry.
                literAmounts.firstOrNull { litersInput.get() == it.amount.toString() }
                        ?.let { selectedLiterAmount.set(it) }
                        ?: resetDefaultAmount()
            } else {
                resetDefaultAmount()
            }
            notifyPropertyChanged(2)
            notifyPropertyChanged(4)
            notifyPropertyChanged(118)
            notifyPropertyChanged(116)
            notifyPropertyChanged(75)
        }
        bonusSwitch.set(uiPreferences.shouldUseBonus)
        // Two callbacks are registered on bonusSwitch, so the preferences observer and the refresh
        // below both run on each change.
        bonusSwitch.addOnPropertyChangedCallback(BonusSwitchObserver(uiPreferences))
        bonusSwitch.onPropertyChanged {
            if (amountInput.get()?.isNotBlank() == true) {
                notifyPropertyChanged(74)
                notifyPropertyChanged(118)
                notifyPropertyChanged(116)
            }
            if (litersInput.get().isNullOrBlank().not()) {
                notifyPropertyChanged(2)
                notifyPropertyChanged(118)
                notifyPropertyChanged(116)
                notifyPropertyChanged(75)
            }
        }
        couponSwitchState.onPropertyChanged {
            notifyPropertyChanged(4)
            notifyPropertyChanged(118)
            notifyPropertyChanged(116)
            // Only with two or more coupons: switching on opens a picker, and switching off clears
            // the selection.
            if (coupons.isNotEmpty() && coupons.size != 1) {
                if (couponSwitchState.get()) {
                    dialogManager.show(OptionPickerDialog().apply {
                        setTitleText(res.getString(R.string.label_select_coupon))
                        setItems(coupons)
                        setOnSelect { selectedCoupon.set(it as GasCouponUiModel) }
                        // Dismissing the picker without a choice turns the switch back off, so it
                        // never stays on with no coupon.
                        addDismissAction { if (selectedCoupon.get() == null) couponSwitchState.set(false) }
                    })

                } else {
                    selectedCoupon.set(null)
                }
            }
        }
        selectedCoupon.onFieldChanged {
            selectedCoupon.get()?.let {
                couponLabel.set(res.getString(R.string.label_use_coupon))
            } ?: run {
                couponLabel.set(res.getString(R.string.label_select_coupon))
            }
            notifyPropertyChanged(4)
            notifyPropertyChanged(118)
            notifyPropertyChanged(116)
        }
        // Each change of pistol reloads coupons, and the result replaces the previous list and
        // selection.
        pistolName.onFieldChanged { loadCoupons() }
    }

    private fun resetDefaultAmount() {
        selectedLiterAmount.set(literAmounts[1])
    }

    private fun selectFullTank() {
        selectedLiterAmount.set(literAmounts[0])
        getView()?.activity?.hideKeyboard()
    }

    fun openGasTypes() {
        router.navigate("gas_types",
            bundleOf("ARG_GAS_TYPES_FROM_SUBMIT" to true))
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // The pay button is enabled only while the keyboard is visible.
        payButtonEnabled.set(visible)
        if (visible) {
            // The button height is collapsed to zero while the keyboard is shown.
            buttonHeight.set(0)
        } else {
            buttonHeight.set(res.getDimensionPixelSize(R.dimen.btn_height_full_width))
        }
    }

    fun selectLiterAmount(gasLiterAmount: GasLiterAmount) {
        gasLiterAmount.amount?.let {
            fullTankSwitch.set(false)
            // Setting litersInput triggers its callback, which matches this text back to the same
            // preset.
            litersInput.set(it.toString())
        } ?: run {
            if (gasLiterAmount.isFullTank) {
                // The choice waits for confirmation. selectedLiterAmount below is set to the
                // full-tank entry at once, whatever the answer.
                dialogManager.show(ConfirmDialog().apply {
                    setIconRes(R.drawable.ic_info_thin)
                    setIconTint(R.color.colorAccent)
                    setOkTextRes(R.string.action_continue)
                    setMessageText(res.getString(R.string.help_gas_full_tank_warning))
                    setCancelable(true)
                    setOnCancel {
                        fullTankSwitch.set(false)
                        litersInput.set("")
                        // Forces the litersInput callback even when the field was already empty,
                        // so the preset falls back to the custom entry.
                        litersInput.notifyChange()
                    }
                    setOnConfirm {
                        // Set before litersInput so the litersInput callback sees the switch on
                        // and calls selectFullTank.
                        fullTankSwitch.set(true)
                        litersInput.set(res.getString(R.string.label_full_tank))
                    }
                })
            } else {
                fullTankSwitch.set(false)
                litersInput.set("")
            }
        }
        selectedLiterAmount.set(gasLiterAmount)
    }

    fun openGasPumps() {
        router.navigate("gas_pumps",
            bundleOf("ARG_PUMPS_FROM_SUBMIT" to true))
    }

    fun pay() {
        // Snapshot taken before calculatePayableAmount runs below; it is the undiscounted amount
        // logged and sent as the payment sum.
        val finalPayableSum = payableAmount
        if (canPay()) {
            analytics.logPurchaseButtonPressed(7, finalPayableSum)
            analytics.logPurchaseButtonGas(finalPayableSum)
            paymentHandler.pay(calculatePayableAmount(), requestId, 7, paymentState,
                    bonusSwitch.get()) {
                // Same coupon rule as calculatePayableAmount: use a coupon when several were
                // loaded, or when the only one is switched on.
                val couponId = if (coupons.size > 1 || (coupons.size == 1 && couponSwitchState.get())) {
                    selectedCoupon.get()?.gasCoupon?.id
                } else {
                    null
                }
                viewDisposables.add(api.execute(gasPaymentInteractor.payForGas(
                        gasPistolSelection, finalPayableSum, bonusSwitch.get(), couponId, requestId), paymentState, { bill ->
                    paymentHandler.recordAttempt()
                    // A fresh id after success keeps the next payment from reusing this one.
                    requestId = randomUuid()
                    analytics.logPurchaseSuccess(7, finalPayableSum)
                    val stationName = this@GasPaymentPresenter.stationName.get()
                    val fullTankChecked = fullTankSwitch.get()
                    val litersCount = if (isAmountMode()) {
                        res.getQuantityString(R.plurals.plural_liters,
                                calculateLitersToPour().toDouble(), "%.2f")
                    } else if (fullTankChecked) {
                        res.getString(R.string.label_full_tank)
                    } else {
                        // In liter mode without full tank, a null litersInput returns from the
                        // result callback without navigating to the success screen.
                        litersInput.get()?.let { res.getQuantityString(R.plurals.plural_liters, it.toDouble(), "%.2f") } ?: return@execute
                    }
                    router.navigate("gas_payment_success",
                            bundleOf("EXTRA_STATION_NAME" to stationName,
                                    "EXTRA_LITERS_AMOUNT" to litersCount), bill)
                }, onFailure = {
                    analytics.logPurchaseFail(7, finalPayableSum, it)
                }))
            }
        }
    }

    override fun handleBackPress(isDrawerVisible: Boolean): Boolean {
        // Consumes back only when the view reports isSelectionReceived, finishing the activity;
        // otherwise the caller handles it.
        if (getView()?.isSelectionReceived == true) {
            getView()?.finishActivity()
            return true
        }
        return false
    }

    fun calculatePayableAmount(): Money {
        // Discount equals coupon liters times price per liter. For example, amount 5000, price 250
        // and a 4-liter coupon give 1000 off, so 4000 is due; a larger coupon brings the result
        // down to zero, never below.
        val discountLiters = if (coupons.size > 1 || (coupons.size == 1 && couponSwitchState.get())) {
            selectedCoupon.get()?.gasCoupon?.availableLiters ?: Money.ZERO
        } else {
            Money.ZERO
        }
        val discountSum = gasPistolSelection.pistol?.pricePerLiter?.times(discountLiters) ?: Money.ZERO
        return if (isAmountMode()) {
            parseAmountInput()?.let {
                payableAmount = it
                // Returns from the function with the discounted sum while payableAmount keeps the
                // undiscounted input.
                return it.minus(discountSum).coerceAtLeast(Money.ZERO)
            } ?: run {
                payableAmount = Money.ZERO
                payableAmount
            }
        } else {
            payableAmount = calculateAmount()
            calculateAmount().minus(discountSum).coerceAtLeast(Money.ZERO)
        }
    }

    /**
     * Uses calculateAmount, so it shows the liter-based sum before any coupon discount.
     */
    fun getAmountForPaymentText(): CharSequence {
        val amount = calculateAmount()
        val label = StyledText(res.getString(R.string.label_amount_for_payment) + ": ").apply {
            setTextSize(16)
        }
        val value = StyledText("%s тг.", amount.format()).apply {
            bold()
            setTextSize(20)
        }
        return stringMaker.join(label, value)
    }

    fun getPricePerLiterText(): CharSequence? {
        return gasPistolSelection.pistol?.let { stringMaker.formatRate(it.pricePerLiter) }
    }

    fun getLitersHintText(): CharSequence {
        // Falls back to a plain label when litersInput does not parse as a number.
        return parseLitersInput()?.let { res.getQuantityString(R.plurals.plural_liters_no_value, it.toDouble()) }
                ?: res.getString(R.string.label_of_liters)
    }

    fun getWillPourText(): CharSequence {
        val liters = calculateLitersToPour()
        val label = StyledText(res.getString(R.string.label_will_pour) + ": ").apply {
            setTextSize(16)
        }
        val value = StyledText(res.getQuantityString(R.plurals.plural_liters, liters.toDouble(), "%.2f")).apply {
            bold()
            setTextSize(20)
        }
        return stringMaker.join(label, value)
    }

    /**
     * Preset entries show their number of liters. The two entries without an amount are told apart
     * by isFullTank.
     */
    fun getLiterAmountLabel(gasLiterAmount: GasLiterAmount): CharSequence {
        return if (gasLiterAmount.amount != null) {
            "${gasLiterAmount.amount} л"
        } else if (gasLiterAmount.isFullTank) {
            res.getString(R.string.label_full_tank).toUpperCase()
        } else {
            res.getString(R.string.label_custom).toUpperCase()
        }
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        // Every clearing of view disposables also calls paymentHandler.onResume.
        paymentHandler.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in onPause; the listener stays registered until destruction.
        keyboardVisibilityDetector.removeListener(this)
    }

    fun buildPayButtonText(): String {
        // Also refreshes payableAmount, so the isPayDisabled check that follows uses current
        // input. The amount appears on the button only if the discounted sum is positive.
        val payableAmount = calculatePayableAmount()
        return when {
            payableAmount.compareTo(0) > 0 && !isPayDisabled() -> {
                res.getFormattedString(R.string.action_pay_amount,
                        payableAmount.formatCurrency())
            }
            else -> res.getString(R.string.action_pay)
        }
    }

    fun goBack() {
        // Router back is used only when handleBackPress did not consume the press.
        if (handleBackPress(false).not()) {
            router.back()
        }
    }

    fun isPayDisabled(): Boolean {
        return !canPay()
    }

    fun toggleCouponSwitch() {
        couponSwitchState.set(!couponSwitchState.get())
    }

    fun setMode(i: Int) {
        this.pricingMode = i
        getView()?.activity?.hideKeyboard()
        // Both modes compute different texts, so bound values are refreshed after the switch.
        notifyPropertyChanged(118)
        notifyPropertyChanged(116)
    }

    override fun onPause() {
        super.onPause()
        requestId = randomUuid()
        // Restores the last complete selection if the shared one was left incomplete, for example
        // after leaving a picker without choosing.
        if (!gasPistolSelection.isComplete && pistolSelectionCopy.isComplete) {
            gasPistolSelection.assignFrom(pistolSelectionCopy)
        }
        val station = gasPistolSelection.station
        val pump = gasPistolSelection.pump
        val pistol = gasPistolSelection.pistol
        when {
            station != null && pump != null && pistol != null -> {
                pistolSelectionCopy.assignFrom(gasPistolSelection)
                stationName.set(station.name)
                pumpName.set(pump.name)
                pistolName.set(pistol.shortName)
                gasTypeColor.set(pistol.gasTypeColor)
                val bonusPercent = station.bonusPercent
                // Bonus text is shown only for a positive bonus percent; null or zero hides it.
                if (bonusPercent != null && bonusPercent > 0) {
                    bonusVisible.set(true)
                    bonusText.set(stringMaker.formatBonus(bonusPercent.toString(), 14))
                } else {
                    bonusVisible.set(false)
                }
                notifyPropertyChanged(48)
                notifyPropertyChanged(116)
                notifyChange()
                keyboardVisibilityDetector.addListener(this)
                buttonHeight.set(res.getDimensionPixelSize(R.dimen.btn_height_full_width))
                // Balance updates are tied to the lifecycle disposables rather than the view
                // disposables.
                lifecycleDisposables.add(balanceInteractor.observeBalanceChanges {
                    balance.set(it)
                })
            }
            else -> { router.replaceRoot("gas_home") }
        }
    }
}
