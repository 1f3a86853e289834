/*
 * Implements QrScanner by laying a QrScannerView over the activity's content view and returning
 * the first delivered result as a Single. startScanWithView stores the optional anchor and gives
 * the validator to QrScanHandler. It then requests camera permission and, if granted, shows the
 * scanner and waits on resultSubject. The handler answers through deliverResult, while the close
 * button and back press emit an empty result. Every exit goes through finishScan, which
 * unregisters listeners, resets the handler, animates out and restores the system UI before
 * emitting.
 */
package kz.velreno.qr

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Point
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.post2
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.device.qrscanner.view.QrScannerView
import kz.velreno.sound.SoundPlayer
import kz.velreno.systemui.SystemUiController
import kz.velreno.haptics.HapticFeedback
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.contract.ViewLifecycle
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.ui.base.util.getCenterPoint
import kz.velreno.ui.base.util.safeRemoveFromParent
import kz.velreno.viewmodel.factory.DialogManager

/**
 * Реализует апи работы с QR-сканером.
 */
class QrScanPresenter(
    private val activity: BaseActivity,
    private val permissions: PermissionChecker,
    private val systemUi: SystemUiController,
    analytics: AppAnalytics,
    api: RequestExecutor,
    dialogManager: DialogManager,
    soundPlayer: SoundPlayer,
    res: StringProvider,
    vibrator: HapticFeedback
) : QrScanner,
    ViewLifecycle,
    BackPressHandler,
    QrScannerView.CloseButtonClickListener,
    QrScanHandler.QrScanDelegate {

    /**
     * Счетчик проверки результата. Пока он активен, сканер показывает загрузку.
     */
    override val validationState: SelectionCounter = SelectionCounter()

    /**
     * Флаг запущенного сканирования.
     */
    private var scanning = false

    /**
     * Resolved on first use rather than in the constructor; the !! throws if the content view is
     * not found.
     */
    private val scannerContainer by lazy { activity.findViewById<ViewGroup>(android.R.id.content)!! }
    /**
     * One scanner view is reused for every scan and is detached and re-added to the container each
     * time.
     */
    private val scanner = QrScannerView(activity)
    /**
     * Emits without replay, so a scan sees only results emitted after its firstOrError subscribes,
     * and that Single completes after one item.
     */
    private val resultSubject: PublishProcessor<QrScanResult> = PublishProcessor.create()
    private val handler =
        QrScanHandler(
            scanner, this, analytics, api,
            dialogManager, res, soundPlayer, vibrator
        )
    private val shortAnimDuration = 280L
    private val longAnimDuration = 250L
    private var anchorView: View? = null
    /**
     * Read on each use so that it follows the current container height; for example, a height of
     * 1200 px gives 1800, which puts the slid-down scanner fully below the screen.
     */
    private val hiddenTranslation: Float
        get() = scannerContainer.height * 1.5f

    init {
        // The loading indicator shows while a validation request is active on validationState.
        validationState.onPropertyChanged { scanner.setLoading(validationState.isActive) }
        // Sends scan results to the handler and close-button clicks to onCloseButtonClick; this is
        // set once for the presenter's lifetime.
        scanner.apply {
            setCloseButtonEnabled(true)
            setResultHandler(this@QrScanPresenter.handler)
            setOnCloseButtonClickListener(this@QrScanPresenter)
        }
    }

    override fun startScan(validator: (String) -> Single<QrValidationResult>): Single<QrScanResult> {
        return startScanWithView(null, validator)
    }

    /**
     * Включает QR-сканер, отображает его и возвращает Single с результатом сканирования.
     *
     * Если сканер уже запущен, это ничего не делает и возвращает [QrScanResult.empty].
     *
     * [validator] - функция для проверки полученного QR-кода.
     *  Может быть реализована через любой удобный метод.
     */
    override fun startScanWithView(view: View?, validator: (String) -> Single<QrValidationResult>): Single<QrScanResult> {
        // Stored before the scanning check, so later animations use the anchor from the most
        // recent call.
        anchorView = view
        return if (!scanning) {
            handler.setAsyncValidator(validator)
            // Set before the permission request, so a second call made while the prompt is open
            // gets an empty result.
            scanning = true
            permissions.requestCameraPermission().flatMap { granted ->
                if (granted) {
                    showScanner()
                    resultSubject.firstOrError()
                } else {
                    // Nothing has been shown yet, so finishScan is not needed; clearing the flag
                    // lets a later call start again.
                    scanning = false
                    Single.just(QrScanResult.empty())
                }
            }
        } else {
            Single.just(QrScanResult.empty())
        }
    }

    /**
     * QrScanHandler calls this for valid results and for bus-ticket-check results; the emission
     * waits for the exit animation.
     */
    override fun deliverResult(result: QrScanResult) {
        finishScan { resultSubject.onNext(result) }
    }

    override fun onCloseButtonClick() {
        if (scanning) {
            finishScan { resultSubject.onNext(QrScanResult.empty()) }
        }
    }

    /**
     * Back presses are consumed only while scanning, where they become an empty result; otherwise
     * false lets other handlers run.
     */
    override fun handleBackPress(isBack: Boolean): Boolean {
        if (scanning) {
            finishScan { resultSubject.onNext(QrScanResult.empty()) }
            return true
        }
        return false
    }

    private fun showScanner() {
        activity.addLifecycleListener(this)
        // Added first so that the scanner handles back presses before the other handlers.
        activity.addBackHandlerFirst(this)
        activity.hideBottomBar()
        // Saved before resetScanState changes the status bar, so that finishScan can restore it.
        systemUi.save()
        resetScanState()
        animateIn()
    }

    private fun finishScan(onFinished: () -> Unit) {
        // Resetting the counter hides the loading indicator through the listener set in init.
        // Listeners are removed before the animation, so later back presses or lifecycle calls do
        // not reach this scan.
        validationState.reset()
        activity.removeLifecycleListener(this)
        activity.removeBackHandler(this)
        scanning = false
        // Drops the validator and disposes of pending requests, so later scans only vibrate and
        // late responses are never handled.
        handler.reset()
        // The caller's emission runs only after the scanner is detached and the system UI
        // restored.
        animateOut {
            systemUi.restore()
            onFinished()
        }

    }

    private fun animateOut(onEnd: () -> Unit) {
        val centerPoint: Point? = anchorView?.getCenterPoint()
        // The circular reveal needs both the flag and an anchor view; without either, the scanner
        // slides down instead.
        if (FeatureFlags.isCircularRevealEnabled && centerPoint != null) {
            ViewAnimationUtils
                .createCircularReveal(
                    scanner,
                    centerPoint.x,
                    centerPoint.y,
                    scannerContainer.height.toFloat(),
                    0f
                )
                .apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Both branches tear down in the same order: reset the controls,
                            // detach the view, stop scanning, then run the callback.
                            scanner.resetControls()
                            scanner.safeRemoveFromParent()
                            scanner.stopScanning()
                            onEnd()
                        }
                    })
                    duration = shortAnimDuration
                }.start()
        } else {
            scanner.animate()
                .translationY(hiddenTranslation)
                .setDuration(longAnimDuration)
                .setInterpolator(AccelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        scanner.resetControls()
                        scanner.safeRemoveFromParent()
                        scanner.stopScanning()
                        onEnd()
                    }
                })
        }
    }

    private fun animateIn() {
        // Detaches any previous attachment, because addView throws for a view that already has a
        // parent.
        scanner.safeRemoveFromParent()
        val centerPoint: Point? = anchorView?.getCenterPoint()
        if (FeatureFlags.isCircularRevealEnabled && centerPoint != null) {
            // Clears any translation left by an earlier slide-out, which would otherwise offset
            // the revealed view.
            scanner.translationY = 0f
            // -1 is MATCH_PARENT for both sizes, so the scanner covers the whole content area.
            scannerContainer.addView(scanner, ViewGroup.LayoutParams(-1, -1))
            ViewAnimationUtils
                .createCircularReveal(
                    scanner,
                    centerPoint.x,
                    centerPoint.y,
                    0f,
                    scannerContainer.height.toFloat()
                )
                .apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // start scanning only after the animation gets over
                            scanner.startScanning(true)
                        }
                    })
                    duration = shortAnimDuration
                }.start()
        } else {
            scanner.translationY = hiddenTranslation
            scannerContainer.addView(scanner, ViewGroup.LayoutParams(-1, -1))
            scanner.apply {
                animate().translationY(0f)
                    .setDuration(longAnimDuration)
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // start scanning only after the animation gets over
                            scanner.startScanning(true)
                        }
                    })
            }
        }
    }

    /**
     * Re-applies the full-screen status bar setup and starts scanning with false, unlike the true
     * passed after an entry animation.
     */
    override fun onCreate() {
        resetScanState()
        scanner.startScanning(false)
    }

    override fun onStart() {
        // Restarts scanning only while a scan is active, because onStop stops it every time.
        if (scanning) {
            scanner.startScanning(false)
        }
    }

    override fun onResume() {
    }

    override fun onStop() {
        scanner.stopScanning()
    }

    override fun onDestroy() {
        scanner.stopScanning()
    }

    private fun resetScanState() {
        // Настраивает системный UI под полноэкранный сканер
        post2 {
            systemUi.edit {
                setTranslucent()
                // Colour 0 is fully transparent in ARGB, so the content behind shows through the
                // status bar.
                setStatusBarColor(0)
                setLightStatusBar(false)
            }
        }
    }

}
