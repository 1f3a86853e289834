/*
 * Scanner-tab presenter that hands each accepted QR result to QrResultRouter and opens the intent
 * it builds. TYPE_USER results and results the router cannot map get an error sound and an
 * invalid-code message. Scan failures are ignored.
 */
package kz.velreno.qrscan.tab

import kz.velreno.R
import kz.velreno.api.result.Failure
import kz.velreno.api.result.RequestExecutor
import kz.velreno.appupdate.QrResultRouter
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.haptics.HapticFeedback
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.repository.QrRepository
import kz.velreno.qrscan.ui.QrScanPresenter
import kz.velreno.sound.SoundPlayer
import kz.velreno.systemui.SystemUiController

class QrScannerTabPresenter(
        api: RequestExecutor,
        permissions: PermissionChecker,
        qrInteractor: QrRepository,
        systemUi: SystemUiController,
        private val res: StringProvider,
        private val vibrator: HapticFeedback,
        private val qrResultProcessor: QrResultRouter,
        private val soundPlayer: SoundPlayer,
) : QrScanPresenter(api, permissions, qrInteractor, systemUi, vibrator) {

    /**
     * Failures produce no sound, message or state change.
     */
    override fun onScanError(apiError: Failure<QrResult>) {
        // do nothing
    }

    override fun onScanResult(qrText: String, qrResult: QrResult) {
        // User-type codes are rejected before the router is asked.
        if (qrResult.type == QrResult.TYPE_USER) {
            showInvalidQrError()
            return
        }
        // If view is null, nothing happens at all, not even a sound.
        view?.let(activity@{ activity ->
            val intent = qrResultProcessor.buildIntentForQr(activity, qrText, qrResult)
            // The router returning no intent is treated the same as an invalid code.
            if (intent == null) {
                showInvalidQrError()
            } else {
                soundPlayer.playSuccess()
                vibrator.vibrateShort()
                activity.startActivityWithIntent(intent)
            }
        })
    }

    private fun showInvalidQrError() {
        soundPlayer.playError()
        showError(res.getString(R.string.error_invalid_qr_code))
    }
}
