/*
 * Loads the user's parking reservations, wraps each one in a timer model, and publishes the list
 * through observable fields for binding. It also handles the actions raised by three kinds of
 * reservation card: prolonging, paying, and opening a barrier after a QR scan. Most successful
 * actions end in a full re-fetch, either directly or when a success dialog is dismissed. The
 * loaded flag, loadingState and the reservationList poller are shared by every path. Polling is
 * restarted after each load and on onShow, and it is stopped on onHide and when view subscriptions
 * are cleared.
 */
package kz.velreno.ui.module.parking.payment

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.ParkingRepository
import kz.velreno.repository.QrRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.parking.ParkingCostCalculationResult
import kz.velreno.data.entity.parking.ParkingOpenBarrierRequest
import kz.velreno.data.entity.parking.ParkingPaymentRequest
import kz.velreno.data.entity.parking.ParkingQrProlongRequest
import kz.velreno.data.entity.parking.ParkingReservation
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.qr.QrScanner
import kz.velreno.qr.QrValidationResult
import kz.velreno.base.BasePresenter
import kz.velreno.datetime.DateFormatter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.AccountDialog
import kz.velreno.timedialog.SuccessDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.parking.common.widget.ParkingQrReservationView
import kz.velreno.ui.module.parking.common.widget.ParkingSmartReservationView
import kz.velreno.ui.module.parking.common.widget.ParkingUncoveredReservationView
import kz.velreno.ui.module.parking.common.ParkingZonesPresenter
import kz.velreno.ui.module.parking.timer.ParkingReservationTimer
import kz.velreno.ui.module.parking.timer.QrReservationTimer
import kz.velreno.ui.module.parking.timer.SmartReservationTimer
import kz.velreno.ui.module.parking.timer.UncoveredReservationTimer

/**
 * Acts as the submit callback of the prolong view model and as the delegate of the uncovered,
 * smart and QR reservation widgets, so clicks on any card come back to this class.
 */
class ParkingReservationPresenter(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val balanceInteractor: BalanceInteractor,
    private val dateFormatter: DateFormatter,
    private val parkingInteractor: ParkingRepository,
    private val paymentHandler: BalanceCheckPresenter,
    private val qrCodeScanner: QrScanner,
    private val qrInteractor: QrRepository,
    private val errorLogger: ErrorReporter,
    private val res: StringProvider,
    private val router: Router,
    private val uiPreferences: MainScreenPrefs
) : BasePresenter<BaseView>(), ParkingProlongViewModel.SubmitCallback,
    ParkingUncoveredReservationView.ParkingUncoveredReservationDelegate,
    ParkingSmartReservationView.ParkingSmartReservationDelegate, ParkingQrReservationView.Listener {

    /**
     * Shared request tracker for the list load, QR prolonging and payment; reloadTask refuses to
     * start a load while it reports isActive.
     */
    val loadingState = SelectionCounter()
    /**
     * Starts true so the list appears to be refreshing until the first successful load clears it;
     * refresh() sets it back to true.
     */
    val refreshing = ObservableBoolean(true)
    val reservationsData = ObservableField<List<ParkingReservationTimer>>()
    /**
     * Set true only in the success callback of loadReservations and cleared before reloads, so a
     * failed load leaves it false and the next onPause tries again.
     */
    private var loaded = false
    /**
     * Invoking it finishes the host activity through the view, if a view is attached; it does not
     * reload anything.
     */
    val refreshAction: (() -> Unit) = {
        getView()?.finishActivity()
    }

    private var reservationList: ParkingZonesPresenter = ParkingZonesPresenter()

    /**
     * Handed to every timer built in loadReservations, which may run it; while loadingState is
     * active the call does nothing.
     */
    private val reloadTask = Runnable {
        if (!loadingState.isActive) {
            loaded = false
            loadReservations()
        }
    }

    /**
     * Fetches all reservations, turns each into a timer bound to reloadTask, then publishes the
     * list and restarts zone polling with it. It does not reset loaded itself, so callers clear it
     * first.
     */
    private fun loadReservations() {
        viewDisposables.add(
            api.execute(
                parkingInteractor.fetchAllReservations(),
                loadingState,
                { reservations ->
                    val uiModels = reservations.map { reservation ->
                        ParkingReservationTimer.create(reservation, reloadTask, res)
                    }
                    reservationsData.set(uiModels)
                    reservationList.startZonePolling(uiModels)
                    refreshing.set(false)
                    loaded = true
                })
        )
    }

    /**
     * For uncovered reservations, builds a prolong view model with this presenter as its submit
     * callback, so the user's confirmation arrives in onConfirm. The model is attached to the view
     * before the dialog is shown.
     */
    override fun onProlongClicked(parkingReservationUiModel: UncoveredReservationTimer) {
        val content = ParkingProlongViewModel(
            analytics,
            api,
            balanceInteractor,
            dateFormatter,
            this.parkingInteractor,
            parkingReservationUiModel.reservation,
            this.paymentHandler,
            this@ParkingReservationPresenter,
            this.res,
            uiPreferences
        )
        content.attach(getView())

        val dialog = AccountDialog()
        dialog.setViewModel(content)
        dialog.setLayoutRes(R.layout.dialog_prolong_parking)
        dialog.setDismissOnOutside(true)
        dialog.setDismissOnBack(false)
        dialog.setCancelable(false)
        getView()?.getActivity()?.showDialog(dialog)
    }

    /**
     * Re-fetches the single reservation by extraId, id and registration number and opens the smart
     * payment screen with the fresh data. Progress is tracked on the card's own requestState
     * rather than the shared loadingState.
     */
    private fun startSmartPayment(uiModel: ParkingReservationTimer) {
        val extraId = uiModel.reservation.extraId
        val vehicleRegNumber = uiModel.reservation.vehicleRegNumber
        viewDisposables.add(
            api.execute(
                parkingInteractor.fetchReservation(
                    extraId,
                    uiModel.reservation.id,
                    vehicleRegNumber
                ),
                uiModel.requestState,
                { reservation ->
                    router.navigate("parking_smart_payment", data = reservation)
                }
            )
        )
    }

    override fun onPayClick(parkingReservationUiModel: QrReservationTimer) {
        startSmartPayment(parkingReservationUiModel)
    }

    /**
     * QR prolonging needs no dialog: the request carries only the reservation id, and success
     * reloads the whole list.
     */
    override fun onProlongClick(parkingReservationUiModel: QrReservationTimer) {
        val extraId = parkingReservationUiModel.reservation.extraId
        viewDisposables.add(
            api.execute(
                parkingInteractor.prolongQrParking(
                    extraId,
                    ParkingQrProlongRequest(parkingReservationUiModel.reservation.id)
                ),
                loadingState,
                { reloadReservations() })
        )
    }

    /**
     * Scans with validateQrCode as the validator; an emitted value that is not a QrResult is
     * ignored. Scanner errors go only to the error reporter.
     */
    override fun onBarrierClick(view: View?, parkingReservationUiModel: QrReservationTimer) {
        viewDisposables.add(
            qrCodeScanner
                .startScanWithView(view, ::validateQrCode)
                .subscribe(
                    {
                        val result = it.value
                        if (result is QrResult) {
                            val reservation = parkingReservationUiModel.reservation
                            // The scanned code's type is sent together with the reservation's
                            // extraId and plate, and the request is tracked on the card's
                            // requestState.
                            val request = ParkingOpenBarrierRequest(
                                reservation.extraId,
                                reservation.vehicleRegNumber,
                                result.type
                            )
                            viewDisposables.add(
                                api.execute(
                                    parkingInteractor.openBarrier(reservation.extraId, request),
                                    parkingReservationUiModel.requestState,
                                    { reloadReservations() })
                            )
                        }
                    }, {
                        errorLogger.reportException(it)
                    })
        )
    }

    /**
     * Dismissing this dialog performs the same reload as reloadReservations.
     */
    private fun showProlongSuccess() {
        val dialog = SuccessDialog()
        dialog.setMessage(res.getString(kz.velreno.R.string.success_prolong_parking))
        dialog.setIconRes(kz.velreno.R.drawable.ic_check_circle)
        dialog.setIconTint(kz.velreno.R.color.green)
        dialog.addDismissAction {
            loaded = false
            loadReservations()
        }
        dialog.setCancelable(false)
        getView()?.getActivity()?.showDialog(dialog)
    }

    /**
     * Called from the prolong dialog. The request mixes reservation fields with the cost
     * calculation result, and it sends both the stored notifyBefore and the newly chosen one.
     */
    override fun onConfirm(
        paymentType: Int,
        notifyBefore: Boolean,
        reservation: ParkingReservation,
        costCalculationResult: ParkingCostCalculationResult,
        paymentUuid: String
    ) {
        val request = ParkingPaymentRequest(
            reservation.zoneNumber,
            paymentType,
            reservation.address,
            reservation.vehicleType,
            reservation.vehicleRegNumber,
            costCalculationResult.transactionId,
            costCalculationResult.commission,
            costCalculationResult.amount,
            costCalculationResult.totalAmount,
            reservation.id,
            costCalculationResult.startDate,
            costCalculationResult.endDate,
            reservation.notifyBefore,
            notifyBefore,
            paymentUuid
        )
        val extraId = reservation.extraId
        viewDisposables.add(
            api.execute(
                parkingInteractor.payByZoneId(reservation.zoneId, request),
                loadingState,
                onSuccess = {
                    analytics.logPurchaseSuccess(extraId.toInt(), request.amount)
                    paymentHandler.recordAttempt()
                    balanceInteractor.refreshBalance()
                    showProlongSuccess()
                },
                onFailure = { code ->
                    analytics.logPurchaseFail(extraId.toInt(), request.amount, code)
                }
            )
        )
    }

    override fun onPayClicked(parkingReservationUiModel: SmartReservationTimer) {
        startSmartPayment(parkingReservationUiModel)
    }

    /**
     * Clearing loaded first means an interrupted or failed load is retried on the next onPause.
     */
    fun reloadReservations() {
        loaded = false
        loadReservations()
    }

    fun refresh() {
        refreshing.set(true)
        loaded = false
        reloadReservations()
    }

    /**
     * A code is valid only when the server reads it as a parking enter or exit QR; any other type
     * yields a result marked invalid. A call with no value becomes an error result built from its
     * message.
     */
    private fun validateQrCode(qrCode: String): Single<QrValidationResult> {
        return qrInteractor.readQrCode(qrCode)
            .map { callResult ->
                callResult.value?.let { result ->
                    QrValidationResult(false, result.type, result).apply {
                        isValid = result.type == QrResult.TYPE_PARKING_QR_ENTER || result.type == QrResult.TYPE_PARKING_QR_EXIT
                    }
                } ?: QrValidationResult.fromError(callResult.message)
            }
    }

    /**
     * Polling stops together with the view subscriptions so the timer never outlives them.
     */
    override fun clearViewDisposables() {
        super.clearViewDisposables()
        reservationList.stopTimer()
    }

    override fun onHide() {
        super.onHide()
        reservationList.stopTimer()
    }

    override fun onShow() {
        super.onShow()
        // Resumes polling with the last published list, which is null until the first successful
        // load.
        reservationList.startZonePolling(reservationsData.get())
    }

    override fun onPause() {
        super.onPause()
        // The bundle is consumed, so a refresh request is honoured only once; a missing bundle or
        // key counts as false.
        val args = consumeSavedBundle()
        val reload = args?.getBoolean("ARG_SHOULD_REFRESH") ?: false
        // Load on first show, or when the caller asked for a refresh
        if (!loaded || reload) {
            // This load bypasses the reloadTask guard and does not clear loaded first.
            loadReservations()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the request counter and the refreshing flag so bound views are not left showing
        // progress.
        loadingState.reset()
        refreshing.set(false)
    }
}
