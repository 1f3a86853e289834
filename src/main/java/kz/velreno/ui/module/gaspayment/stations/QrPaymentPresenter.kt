/*
 * Runs the gas payment QR scan screen. The scanner calls validateQrCode on the scanned text, which
 * asks QrRepository to read it and maps the result through QrResultMapper. A result whose value is
 * a GasPistolSelection is copied into the shared gasPistolSelection, and the presenter then
 * navigates to payment. Scan errors are both reported and shown. Each onPause loads the promo
 * using the same constant that the scanner analytics event uses.
 */
package kz.velreno.ui.module.gaspayment.stations

import android.view.View
import io.reactivex.Single
import io.reactivex.functions.Function
import kz.velreno.R
import kz.velreno.data.entity.gas.GasPistolSelection
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.analytics.AppAnalytics
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.Result
import kz.velreno.repository.GasBrandInteractor
import kz.velreno.repository.QrRepository
import kz.velreno.repository.ServicePromoRepository
import kz.velreno.ui.base.error.ErrorHandler
import kz.velreno.ui.promo.ServicePromoPresenter
import kz.velreno.router.Router
import kz.velreno.qr.QrScanner
import kz.velreno.qr.QrValidationResult
import kz.velreno.ui.module.gaspayment.GasPaymentView

class QrPaymentPresenter(
    private val analytics: AppAnalytics,
    private val errorDisplayer: ErrorHandler,
    private val errorLogger: ErrorReporter,
    private val gasPaymentInteractor: GasBrandInteractor,
    private val gasPistolSelection: GasPistolSelection,
    private val qrCodeScanner: QrScanner,
    private val qrInteractor: QrRepository,
    private val router: Router,
    api: RequestExecutor,
    servicePromoInteractor: ServicePromoRepository
) : ServicePromoPresenter<GasPaymentView>(api, servicePromoInteractor) {

    val backAction: () -> Unit = { router.back() }

    private fun applySelection(selection: GasPistolSelection) {
        // assignFrom reports whether the copy was accepted. If it returns false, there is no
        // navigation and an error is shown instead.
        if (gasPistolSelection.assignFrom(selection)) {
            router.navigate("gas_payment")
        } else {
            getView()?.showError(R.string.error_gas_pistol_info_invalid)
        }
    }

    private fun validateQrCode(text: String): Single<QrValidationResult> {
        return qrInteractor
            .readQrCode(text)
            .map(QrResultMapper)
    }

    fun startScan(view: View) {
        analytics.logQrScannerOpened(7)
        // Added to viewDisposables, so the scan subscription ends when view subscriptions are
        // cleared.
        viewDisposables.add(
            qrCodeScanner
                .startScanWithView(view, this::validateQrCode)
                .subscribe({
                    // A result whose value is not a GasPistolSelection is ignored without any
                    // message.
                    applySelection(it.value as? GasPistolSelection ?: return@subscribe)
                }, {
                    errorLogger.reportException(it)
                    errorDisplayer.handle(it)
                })
        )
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        // Clears the gas brand cache every time view subscriptions are cleared, in addition to the
        // base cleanup.
        gasPaymentInteractor.clearGasBrandsCache()
    }

    override fun onPause() {
        super.onPause()
        loadPromo(7)
    }

    // Only QR codes of type 7 that carry a gas pistol selection are accepted as valid
    private object QrResultMapper : Function<Result<QrResult>, QrValidationResult> {
        /**
         * Returns valid with the pistol data, or invalid with the whole QrResult. A missing value
         * is passed to fromApiResult.
         */
        override fun apply(value: Result<QrResult>): QrValidationResult {
            val qrCode = value.value
            return if (qrCode != null) {
                if (qrCode.type == QrResult.TYPE_GAS_PAYMENT && qrCode.data is GasPistolSelection) {
                    QrValidationResult(true, qrCode.type, qrCode.data)
                } else {
                    // The invalid result carries the entire QrResult, not just its data.
                    QrValidationResult(false, qrCode.type, qrCode)
                }
            } else
                QrValidationResult.fromApiResult(value)
        }
    }
}
