/*
 * Takes raw scan text from the scanner view, validates it with the function set by
 * setAsyncValidator through RequestExecutor, and routes the outcome. Valid results, and invalid
 * ones of the bus-ticket-check type, are logged, signalled with sound and vibration, and handed to
 * the delegate. Other failures and request errors open an error dialog, and closing that dialog
 * restarts the scanner preview. currentDialog and lastMessage track the open dialog so that a new
 * error replaces it. reset must be called when a scan ends.
 */
package kz.velreno.qr

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.device.qrscanner.view.QrScannerView
import kz.velreno.device.qrscanner.view.RawQrScan
import kz.velreno.sound.SoundPlayer
import kz.velreno.haptics.HapticFeedback
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.DialogBase
import kz.velreno.timedialog.ErrorDialog

/**
 * Обработчик событий, генерируемых QR-сканером, и проверка результатов перед их возвратом.
 */
class QrScanHandler(
    private val scannerView: QrScannerView,
    private val delegate: QrScanDelegate,
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val dialogManager: DialogManager,
    private val res: StringProvider,
    private val soundPlayer: SoundPlayer,
    private val vibrator: HapticFeedback
) : QrScannerView.ResultHandler {

    /**
     * Делегат, получающий результат сканирования.
     */
    interface QrScanDelegate {
        /**
         * Счетчик, передаваемый в запрос проверки результата сканирования.
         */
        val validationState: SelectionCounter

        /**
         * Принять результат сканирования QR-кода, даже если он недействителен.
         */
        fun deliverResult(result: QrScanResult)
    }

    /**
     * Null until setAsyncValidator is called and again after reset; while it is null, a scan only
     * vibrates and is otherwise ignored.
     */
    private var validator: ((String) -> Single<QrValidationResult>)? = null
    private var lastMessage: String? = null
    private var currentDialog: DialogBase? = null
    private val disposables = CompositeDisposable()

    override fun onScanResult(scan: RawQrScan) {
        val text = scan.text
        vibrator.vibrateShort()
        validator?.let { validate ->
            val disposable = api.executeSimple(
                validate(text),
                delegate.validationState,
                onResult = { result ->
                    onValidated(result, text)
                },
                handleException = { exception ->
                    onValidationError(exception = exception)
                    true
                })
            // Kept so that reset can dispose of requests still in flight when the scan ends.
            disposables.add(disposable)
        }
    }

    /**
     * Получен результат проверки сканирования.
     */
    private fun onValidated(result: QrValidationResult, text: String) {
        when {
            // Результат с типом 16 передается делегату, даже если он недействителен
            !result.isValid && result.type != QrResult.TYPE_BUS_TICKET_CHECK ->
                onValidationError(result)
            else -> {
                analytics.logQrScanSuccess(result.type)
                // An invalid result reaches this branch only when its type is the bus-ticket
                // check, so it plays the error sound and is still delivered.
                if (result.isValid) {
                    soundPlayer.playSuccess()
                } else {
                    soundPlayer.playError()
                }
                vibrator.vibrateShort()
                delegate.deliverResult(QrScanResult(text, result.value))
            }
        }
    }

    /**
     * Произошла ошибка при проверке результата сканирования.
     */
    private fun onValidationError(result: QrValidationResult? = null, exception: Throwable? = null) {
        soundPlayer.playError()
        vibrator.vibrateShort()
        // Only a validation result carries server text. For a request failure the result is null,
        // so the exception message, or the generic invalid-code string, is shown under the default
        // title.
        val message = result?.errorMessage
        val title = result?.errorTitle

        if (message != null) {
            showErrorDialog(message, title)
        } else {
            showErrorDialog(exception?.message ?: res.getString(R.string.error_invalid_qr_code))
        }
    }

    /**
     * Показывает инфодиалог по ошибке сканирования.
     */
    private fun showErrorDialog(message: String, title: String? = null) {
        val isDisplaying = currentDialog != null
        val hasMessage = lastMessage != null

        // The dialog is skipped only when one is tracked without a message. Otherwise any open
        // dialog is dismissed and replaced, so at most one error dialog is tracked.
        if (!(isDisplaying && !hasMessage)) {
            currentDialog?.dismiss()
            val caption = title ?: res.getString(R.string.label_error)
            val dialog = ErrorDialog().apply {
                withTitle(caption)
                withMessage(message)
                // Clearing both fields marks that no dialog is open before the preview restarts,
                // so the next error opens a fresh dialog.
                withCallback {
                    currentDialog = null
                    lastMessage = null
                    // resume preview
                    scannerView.startPreview()
                }
            }
            dialogManager.show(dialog)
            // Recorded after show so that the next error can dismiss this dialog.
            currentDialog = dialog
            lastMessage = message
        }
    }

    fun setAsyncValidator(asyncValidator: (String) -> Single<QrValidationResult>) {
        this.validator = asyncValidator
    }

    /**
     * Called from finishScan. clear disposes of pending requests but keeps the container usable
     * for the next scan.
     */
    fun reset() {
        validator = null
        disposables.clear()
    }

}
