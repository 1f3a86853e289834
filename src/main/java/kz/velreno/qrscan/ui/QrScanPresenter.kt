/*
 * Base presenter that receives raw QR scans, drops blank and repeated ones, and looks up the rest
 * through the repository. Successes and failures go to subclass hooks. It also manages the camera
 * permission flag and switches the system bars to a translucent fullscreen style when the scanner
 * is shown. Scanner actions are routed through the controller.
 */
package kz.velreno.qrscan.ui

import android.graphics.Color
import androidx.databinding.ObservableBoolean
import io.reactivex.functions.BiConsumer
import kz.velreno.R
import kz.velreno.common.extensions.millisToNanos
import kz.velreno.util.post2
import kz.velreno.api.result.Failure
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.QrRepository
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.device.qrscanner.view.QrScannerView
import kz.velreno.device.qrscanner.view.RawQrScan
import kz.velreno.haptics.HapticFeedback
import kz.velreno.systemui.SystemUiController
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ErrorDialog

abstract class QrScanPresenter(
    private val api: RequestExecutor,
    private val permissions: PermissionChecker,
    private val qrInteractor: QrRepository,
    private val systemUi: SystemUiController,
    private val vibrator: HapticFeedback
) : BasePresenter<BaseView>(), QrScannerView.ResultHandler {

    class RecentScan(val text: String, paymentTypes: Int) {
        private val timestamp = System.nanoTime()

        // A repeated scan of the same text within two seconds is ignored
        fun isRecent(): Boolean {
            // Example: a record made at t=0 is recent at 1.5 s and not recent at 2.5 s.
            return (System.nanoTime() - timestamp) < millisToNanos(2_000L)
        }
    }

    /**
     * Must be assigned before the first scan or lifecycle callback, since every path below
     * dereferences it.
     */
    lateinit var controller: QrScanController<*, *>

    protected var lastScan: RecentScan? = null

    val progressState = SelectionCounter()
    val cameraPermission = ObservableBoolean(false)

    override fun onScanResult(scan: RawQrScan) {

        val text = scan.text
        if (text.isBlank()) {
            controller.stopScanning()
            return
        }

        // Copied to a local so the mutable property is read once and can be smart-cast.
        val lastScan = lastScan
        if (lastScan != null && lastScan.isRecent() && lastScan.text == text) {
            controller.stopScanning()
            return
        }

        // Haptic feedback fires only for scans that pass both filters, before the request is made.
        vibrator.vibrateShort()

        // The recent-scan record is written only after a successful lookup, once the subclass hook
        // returns. Any API error clears it, so the same code can be rescanned at once.
        viewDisposables.add(api.execute(
            qrInteractor.readQrCode(text),
            progressState,
            onResult = { qrResult ->
                onScanResult(text, qrResult)
                this@QrScanPresenter.lastScan = RecentScan(text, qrResult.type)
            },
            handleApiError = { apiError ->
                val errorMessage = apiError.message
                if (errorMessage != null) showError(errorMessage)
                else controller.stopScanning()
                onScanError(apiError)
                this@QrScanPresenter.lastScan = null
                true
            }
        ))
    }

    abstract fun onScanResult(text: String, qrResult: QrResult)

    abstract fun onScanError(error: Failure<QrResult>)

    protected fun showError(errorMessage: String) {
        // Without an attached view, no dialog is shown and the scanner is left untouched.
        val view = view ?: return
        val onDismiss = ErrorDialog().apply {
            withTitle(R.string.label_error)
            withMessage(errorMessage)
            withCallback { controller.stopScanning() }
        }
        view.showDialog(onDismiss)
    }

    private fun enterFullscreenScanner() {
        // The bar styling and showing the scanner run together inside the post2 block.
        post2 {
            systemUi.edit {
                setTranslucent()
                setLightStatusBar(false)
                setStatusBarColor(Color.TRANSPARENT)
            }
            controller.showScanner()
        }
    }

    override fun onHide() {
        super.onHide()
        controller.startScanning()

        systemUi.hideBars()
    }

    override fun onShow() {
        super.onShow()
        // Without permission, the flag keeps its previous value and the scanner stays hidden.
        if (permissions.hasCameraPermission()) {
            cameraPermission.set(true)
            enterFullscreenScanner()
        }

    }

    fun subscribePermission() {
        lifecycleDisposables.add(permissions
            .requestCameraPermission()
            .subscribe(BiConsumer { granted, error ->
                if (error == null)
                    // Errors from the request are ignored. A grant only updates the flag, and
                    // entering fullscreen waits for the next onShow.
                    cameraPermission.set(granted)
            }))

    }
}
