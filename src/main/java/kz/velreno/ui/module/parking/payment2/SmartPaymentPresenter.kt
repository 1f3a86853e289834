/*
 * Drives the smart parking payment screen. It takes the reservation from the navigation payload,
 * or fetches it with the saved extra id and registration number, and exposes bindable texts and
 * flags derived from it. Paying goes through paymentHandler's balance check and then a
 * pay-by-extra-id request. The reservation, the bonus switch and transactionId are shared by
 * onPayClick, the check callback and pay, so the body is built from their values when the callback
 * runs. On success the balance is refreshed and a dialog is shown, and after its impression the
 * screen returns to parking_ongoing.
 */
package kz.velreno.ui.module.parking.payment2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.randomUuid
import kz.velreno.util.bundleOf
import kz.velreno.router.util.post
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.ParkingRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.parking.ParkingPaymentByExtraIdRequest
import kz.velreno.data.entity.parking.ParkingReservation
import kz.velreno.systemui.SystemUiController
import kz.velreno.impression.ImpressionController
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.SuccessDialog
import kz.velreno.router.Router
import kz.velreno.text.format.PriceFormatter
import kz.velreno.ui.module.parking.ParkingIntentKeys
import kz.velreno.ui.module.parking.common.formatDuration
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver

class SmartPaymentPresenter(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val router: Router,
    private val parkingInteractor: ParkingRepository,
    private val paymentHandler: BalanceCheckPresenter,
    private val balanceInteractor: BalanceInteractor,
    private val impressionHandler: ImpressionController,
    private val systemUi: SystemUiController,
    private val res: StringProvider,
    private val stringMaker: PriceFormatter,
    uiPreferences: MainScreenPrefs
) : BasePresenter<BaseView>() {
    /**
     * Sent as paymentUuid to the balance check and as paymentUUID in the body. It is replaced only
     * after a successful payment, so a retry after a failure reuses the same value.
     */
    private var transactionId: String = randomUuid()
    val requestState = SelectionCounter()
    val bonusSwitch = ObservableBoolean()
    val reservation = ObservableField<ParkingReservation>()
    val balance = NonNullObservableField(Balance())
    /**
     * Set from the payment response on success, then read by the success dialog's dismiss action
     * when it shows the impression.
     */
    private var paymentId: Int = 0

    /**
     * False when there is no reservation, when commission is null, or when commission is not above
     * zero.
     */
    val hasCommission: Boolean
        get() = reservation.get()?.commission?.let { it > Money.ZERO } ?: false

    val hasReservation: Boolean
        get() = reservation.get() != null


    val bonusText: CharSequence?
        get() {
            val bonusAmount = reservation.get()?.bonusAmount
            // A null or zero bonus gives null text. A bonus of 200 is passed to the formatter as
            // "200".
            return if (bonusAmount != null && bonusAmount > 0) stringMaker.formatBonus(bonusAmount.toString(), 14)
            else null
        }

    val payButtonText: String
        get() {
            return reservation.get()?.let {
                // Shows amount plus commission for every parking type, so amount 500 and
                // commission 50 give the formatted 550 after the pay label. With no reservation
                // the text is empty.
                res.getString(R.string.action_pay) + " " + it.amount.add(it.commission).format() + " \u20B8"
            }.orEmpty()
        }

    val durationText: String?
        get() {
            // Elapsed time is the toEpochMilli() value of serverTime minus that of startDate; null if either
            // date is missing.
            return reservation.get()?.serverTime?.let { serverTime ->
                reservation.get()?.startDate?.let { startDate ->
                    formatDuration(serverTime.toEpochMilli() - startDate.toEpochMilli())
                }
            }
        }

    val commission: Money? get() = reservation.get()?.commission

    init {
        // Starts from the stored preference, and the observer writes later toggles back to
        // uiPreferences.
        bonusSwitch.set(uiPreferences.shouldUseBonus)
        bonusSwitch.addOnPropertyChangedCallback(BonusSwitchObserver(uiPreferences))
    }

    private fun pay(body: ParkingPaymentByExtraIdRequest) {
        // With no reservation, nothing is sent.
        reservation.get()?.run {
            val extraId = extraId
            viewDisposables.add(
                api.execute(
                    parkingInteractor.payByExtraId(extraId, body),
                    requestState,
                    {
                        // On success: record the attempt, keep the payment id, refresh the
                        // balance, issue a new UUID for the next payment, log, then show the
                        // dialog.
                        paymentHandler.recordAttempt()
                        this@SmartPaymentPresenter.paymentId = it.paymentId.toInt()
                        balanceInteractor.refreshBalance()
                        transactionId = randomUuid()
                        analytics.logPurchaseSuccess(extraId.toInt(), body.amount)

                        showSuccessDialog()
                    }, onFailure = {
                        analytics.logPurchaseFail(extraId.toInt(), body.amount, it)
                    }
                )
            )
        }
    }

    private fun showSuccessDialog() {
        // Without a view or activity, no dialog appears and the screen does not navigate.
        getView()?.getActivity()?.showDialog(
            SuccessDialog().also { dialog ->
                dialog.setTitleText(res.getString(R.string.success_payment))
                dialog.setIconRes(R.drawable.ic_check_circle)
                dialog.setIconTint(R.color.green)
                dialog.addDismissAction {
                    impressionHandler.showImpression(paymentId, requestState) {
                        // Returns with refresh true only after the impression step, while
                        // onCloseClick passes false.
                        router.backTo("parking_ongoing", bundleOf("ARG_SHOULD_REFRESH" to true))
                    }
                }
                dialog.setCancelable(false)
            }
        )
    }

    fun onCloseClick() {
        router.backTo("parking_ongoing", bundleOf("ARG_SHOULD_REFRESH" to false))
    }

    fun onPayClick() {
        reservation.get()?.let { first ->
            val amountToPay = if (first.parkingType == "SMART") {
                first.amount
            } else {
                first.totalAmount
            }
            // The same group value is passed as serviceId to paymentHandler below.
            analytics.logPurchaseButtonPressed(32, amountToPay)
            analytics.logPurchaseButtonParking(amountToPay)
            // useTotalBalance takes the switch value at click time, while the body below reads the
            // switch again when the callback runs.
            paymentHandler.pay(
                amount = amountToPay,
                paymentUuid = transactionId,
                serviceId = 32,
                option = requestState,
                useTotalBalance = bonusSwitch.get()
            ) {
                // The request is built once the balance check has passed, with the current switch state
                var body = if (first.parkingType == "SMART") {
                    // The SMART body leaves out reservationId, commission and totalAmount, and
                    // sends amount as the reservation's amount.
                    ParkingPaymentByExtraIdRequest(
                        startDate = first.startDate,
                        amount = first.amount,
                        useBonus = bonusSwitch.get(),
                        vehicleRegNumber = first.vehicleRegNumber,
                        paymentUUID = transactionId
                    )
                } else {
                    // The non-SMART body adds the reservation id, commission and totalAmount next
                    // to the same amount.
                    ParkingPaymentByExtraIdRequest(
                        startDate = first.startDate,
                        reservationId = first.id,
                        amount = first.amount,
                        commission = first.commission,
                        totalAmount = first.totalAmount,
                        useBonus = bonusSwitch.get(),
                        vehicleRegNumber = first.vehicleRegNumber,
                        paymentUUID = transactionId
                    )
                }
                pay(body)
            }
        }
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        paymentHandler.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Posted, so the status bar changes run later rather than inside onPause.
        post {
            systemUi.edit {
                setTranslucent()
                setLightStatusBar(false)
                setStatusBarColor(0)
            }
        }

        (getPayload() as ParkingReservation?)?.also {
            // A reservation passed as payload is used as is, with no fetch and no notifyChange.
            reservation.set(it)
        } ?: (consumeSavedBundle() ?: return).run {
            // Bundle.getLong gives 0 when the key is absent.
            val extraId = getLong(ParkingIntentKeys.extraIdKey)
            // A missing registration number also ends onPause early.
            val vehicleRegNum = getString(ParkingIntentKeys.vehicleRegNumberKey) ?: return
            viewDisposables.add(
                api.execute(
                    parkingInteractor.fetchReservation(extraId, regNumber = vehicleRegNum),
                    requestState,
                    {
                        reservation.set(it)
                        // notifyChange refreshes every bound getter derived from the reservation,
                        // such as payButtonText and hasCommission.
                        notifyChange()
                    }
                )
            )
        }

        // Kept in lifecycleDisposables, apart from the request subscriptions held in
        // viewDisposables.
        lifecycleDisposables.add(
            balanceInteractor.observeBalanceChanges {
                balance.set(it)
                // binding id of the balance property
                notifyPropertyChanged(85)
            }
        )
    }
}
