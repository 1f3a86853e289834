/*
 * Overlays a full-screen PIN pad on the activity's content frame and runs the flows for creating a
 * PIN, changing it and checking it. openPinInput stores the mode and listener, adds the view and
 * registers for back presses and lifecycle events. Each completed entry reaches onPinEntered,
 * which passes it by mode to a handler that steps through the entries. Every close goes through
 * animateHide and finishHide, which notify the listener and call resetState. PINs are kept as
 * SHA-256 hashes in PinPrefs next to a failed-attempt counter, and the third failure logs the user
 * out; requestPinInput instead hands the whole check to PinCodeUnlockActivity.
 */
package kz.velreno.pincode.input

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kz.velreno.R
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.getScreenHeight
import kz.velreno.common.extensions.toAbsoluteUrl
import kz.velreno.data.entity.core.Role
import kz.velreno.device.fingerprint.FingerprintScanner
import kz.velreno.haptics.HapticFeedback
import kz.velreno.systemui.SystemUiController
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.preferences.PinPrefs
import kz.velreno.core.settings.StringProvider
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.contract.ViewLifecycle
import kz.velreno.pincode.PinCodeView
import kz.velreno.snackbar.Notifier
import kz.velreno.ui.base.util.applyInsets
import kz.velreno.ui.base.util.safeRemoveFromParent
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.ConfirmDialog
import kz.velreno.timedialog.DialogBase
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.timedialog.SuccessDialog
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.common.pincodeinput.activity.PinCodeUnlockActivity
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kz.velreno.util.post2

/**
 * Implementation of [PinCodeInput].
 */
class PinCodeInputPresenter(
    private val activity: BaseActivity,
    private val res: StringProvider,
    private val fingerprintScanner: FingerprintScanner,
    private val pinCodePrefs: PinPrefs,
    private val dialogManager: DialogManager,
    private val messageDisplayer: Notifier,
    private val systemUi: SystemUiController,
    private val userInteractor: UserProfileService,
    private val roleInteractor: RoleInteractor,
    private val vibrator: HapticFeedback
) : PinCodeInput, PinCodeView.PinCodeListener, ViewLifecycle, BackPressHandler {

    /**
     * The overlay is added to this frame so it covers the whole screen; `!!` throws during
     * construction if the frame is missing.
     */
    private val rootLayout: FrameLayout = activity.findViewById<FrameLayout>(android.R.id.content)!!
    /**
     * Built once and reused by every session, which is why resetState clears it and openPinInput
     * clears its old animation listener.
     */
    private val pinCodeView = PinCodeView(ContextThemeWrapper(activity, R.style.LightRipple), this)

    /**
     * True from openPinInput until finishHide; it blocks a second open and makes animateHide do
     * nothing while closed.
     */
    private var processing: Boolean = false

    // 1 - create a new PIN, 2 - change the PIN, 3 and 4 - check the current PIN
    private var mode: Int = 0

    // 1 - first entry, 2 - repeated entry, 3 - entry of the new PIN while changing it
    private var step = 1
    /**
     * Listener of the current session; finishHide reads it before resetState clears it.
     */
    private var callback: PinCodeInput.PinCodeListener? = null

    /**
     * Left null if SHA-256 cannot be created, and hashPin then returns null.
     */
    private var digest: MessageDigest? = null
    /**
     * Holds the first of two entries of a new PIN until the repeat is compared with it.
     */
    private var firstPin: String = ""

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Cleared only in resetState, so avatar updates keep arriving after onDestroy while a session
     * is open.
     */
    private val roleDisposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds the result subscription from requestPinInput.
     */
    private var fingerprintSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * Makes sure the help dialog appears at most once per session.
     */
    private var hintShown: Boolean = false
    /**
     * Kept so that a repeated request replaces the info dialog and resetState can dismiss it.
     */
    private var fingerprintDialog: DialogBase? = null

    init {
        try {
            // If this fails, the error is logged and construction still goes on.
            digest = MessageDigest.getInstance("SHA-256")
        } catch (nsae: NoSuchAlgorithmException) {
            timber.log.Timber.e(nsae, "Could not initialize PinCodeInput MessageDigest")
        }

        // The fingerprint button stays hidden until canUseFingerprint shows it.
        pinCodeView.setFingerprintButtonVisibility(false)
    }

    /**
     * Mode 3 swallows the press so the pad can only be left by unlocking or logging out. Mode 1
     * returns false so the press goes on to the next handler. Every other mode closes as a cancel,
     * and this includes mode 0, where animateHide returns early but true is still returned.
     */
    override fun handleBackPress(op: Boolean): Boolean {
        return when {
            mode == 3 -> true
            mode != 1 -> {
                dismissPinCode()
                true
            }
            else -> false
        }
    }

    /**
     * Deferred through post2. While a session is open, it restarts fingerprint listening and
     * reapplies the overlay's system UI.
     */
    override fun onCreate() {
        post2 {
            if (processing) {
                startFingerprintIfAvailable()
                resetSystemUi()
            }
        }
    }

    /**
     * Clears typed digits and stops the fingerprint stream, but the session stays open and the
     * role subscription stays active.
     */
    override fun onDestroy() {
        timber.log.Timber.d("Stopping scan")
        pinCodeView.clearPin()
        disposables.clear()
    }

    override fun checkPinDelay(inputMode: Int): Boolean {
        return processing && mode == inputMode
    }

    override fun onCloseRequested() {
        dismissPinCode()
    }

    /**
     * Closes an open session at once, without animation, and reports it to the listener as a
     * cancel.
     */
    override fun onResume() {
        animateHide(false, true)
    }

    /**
     * Dismisses any earlier info dialog first so only one is shown. The dialog's callback drops
     * the reference once it closes.
     */
    override fun onFingerprintRequested() {
        fingerprintDialog?.dismiss()

        val dialog = ErrorDialog()
        dialog.withTitle(res.getString(R.string.message_fingerprint_title))
        dialog.withMessage(res.getString(R.string.message_fingerprint_message))
        dialog.withCallback { fingerprintDialog = null }
        fingerprintDialog = dialog
        dialogManager.show(dialog)
    }

    override fun setCancelable(cancelable: Boolean) {
        // Closes the session as a cancel, immediately when the flag is true and animated
        // otherwise.
        animateHide(hide = false, immediate = cancelable)
    }

    override fun isOpen(): Boolean = processing

    override fun openPinInput(mode: Int, immediate: Boolean, listener: PinCodeInput.PinCodeListener?) {
        // A second call while open is ignored, and its listener is dropped.
        if (processing) return
        this.processing = true
        this.mode = mode
        this.callback = listener

        // Keeps the avatar in step with the selected role for as long as the session lasts.
        roleDisposables.add(roleInteractor.observeSelectedRole(::handleRoleUpdate))

        pinCodeView.setFingerprintButtonVisibility(false)
        activity.currentFocus?.clearFocus()
        // Added first so this presenter sees back presses before the handlers already registered.
        activity.addBackHandlerFirst(this)
        activity.addLifecycleListener(this)
        // -1 is MATCH_PARENT, so the pad fills the content frame.
        rootLayout.addView(pinCodeView, ViewGroup.LayoutParams(-1, -1))

        if (!immediate) {
            pinCodeView.translationY = activity.getScreenHeight().toFloat()
            // Slides up from one screen height below. setListener(null) removes the end listener
            // left by an earlier hide, which would otherwise run finishHide when this show ends.
            pinCodeView.animate()
                .translationY(0f)
                .setDuration(250)
                .setInterpolator(DecelerateInterpolator(2f))
                .setListener(null)
        } else {
            pinCodeView.translationY = 0f
        }

        pinCodeView.applyInsets()

        // Only mode 3 offers logout, and modes 1 and 3 offer no close button.
        pinCodeView.setLogoutButtonVisibility(mode == 3)
        pinCodeView.setCloseButtonVisibility(mode != 3 && mode != 1)

        startFingerprintIfAvailable()
        resetEntryState()
        // Saves the current system UI before changing it, so animateHide can restore it.
        scheduleFingerprintScan()

        // The counter is persisted, so reopening after two failures warns at once that one attempt
        // is left.
        if (pinCodePrefs.unlockAttempts == 2) {
            messageDisplayer.showLongToast(R.string.help_pin_unlock_last_attempt)
        }

        post2 { activity.analyticsScreen() }
    }

    /**
     * Does not set processing, so isOpen stays false during this flow. Disposing the previous
     * subscription means only the newest request delivers a result.
     */
    override fun requestPinInput(mode: Int, cancelable: Boolean, listener: PinCodeInput.PinCodeListener) {
        this.callback = listener

        fingerprintSubscription?.disposeSafely()
        fingerprintSubscription = activity.launchForResult(
            PinCodeUnlockActivity::class.java,
            PinCodeUnlockActivity.createArgs(mode, cancelable)
        ).subscribe { result ->
            timber.log.Timber.d("Got result: ${result.isResultOk()}")

            // Reports results in the same order as finishHide: confirm or cancel first, then
            // onPinResult with the same boolean.
            if (result.isResultOk()) {
                callback?.onPinConfirmed()
            } else {
                callback?.onCancel()
            }

            callback?.onPinResult(result.isResultOk())
            callback = null
            fingerprintSubscription = null
        }

        // Turns off the transition animation for the launched activity.
        activity.overridePendingTransition(0, 0)
    }

    override fun onPinEntered(enteredCode: String) {
        // Mode 0 and unknown modes ignore the entry.
        when (mode) {
            1 -> handleFirstEntry(enteredCode)
            2 -> handleCreateStep(enteredCode)
            3 -> handleVerifyEntry(enteredCode)
            4 -> handleConfirmEntry(enteredCode)
        }
    }

    override fun onLogoutRequested() {
        dismissPinCode()
        // Starts the animated close and then logs out through lockOut.
        lockOut()
    }

    private fun dismissPinCode() {
        animateHide()
    }

    /**
     * Compares the hash string with the stored one. If digest is null, both sides may be null.
     */
    private fun isPinCorrect(enteredPin: String): Boolean {
        val hashedPin = hashPin(enteredPin)
        val storedPin = pinCodePrefs.pinCode

        return hashedPin == storedPin
    }

    private fun canOpenSecuritySettings(): Boolean {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        // resolveActivity returns null when no activity handles the security settings intent.
        return intent.resolveActivity(activity.packageManager) != null
    }

    /**
     * Called only from finishHide. It returns every field, subscription and registration to the
     * closed state so the next openPinInput starts fresh.
     */
    private fun resetState() {
        processing = false
        callback = null
        step = 1
        mode = 0
        hintShown = false

        disposables.clear()
        roleDisposables.clear()

        fingerprintSubscription?.disposeSafely()
        fingerprintSubscription = null

        pinCodeView.clearPin()

        activity.removeLifecycleListener(this)
        activity.removeBackHandler(this)

        fingerprintDialog?.dismiss()
        fingerprintDialog = null
    }

    /**
     * The single success path: clears the failed-attempt counter and closes with hide = true, so
     * the listener gets onPinConfirmed.
     */
    private fun unlockAndDismiss() {
        pinCodePrefs.unlockAttempts = 0
        animateHide(true)
    }

    /**
     * hide says whether to report a confirmation (true) or a cancel (false). The slide goes to 1.3
     * screen heights so the view is fully off screen before finishHide removes it.
     */
    private fun animateHide(hide: Boolean = false, immediate: Boolean = false) {
        if (!processing) return

        systemUi.restore()

        if (immediate) {
            finishHide(hide)
        } else {
            pinCodeView.animate()
                .translationY((activity.getScreenHeight() * 1.3f))
                .setDuration(250)
                .setInterpolator(AccelerateInterpolator(2f))
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        finishHide(hide)
                    }
                })
        }
    }

    private fun hashPin(pin: String): String? {
        digest?.update(pin.toByteArray())
        // digest() also resets the MessageDigest, so each call hashes only its own input. The raw
        // hash bytes are turned into a String with the default charset, and stored and checked
        // values go through the same conversion.
        return String(digest?.digest() ?: return null)
    }

    /**
     * Mode 2 runs three steps. Step 1 checks the current PIN, step 3 takes the new one and step 2
     * takes the repeat. Trace: current correct → step 3; "1234" → step 2; "1234" → stored and
     * closed; "1243" instead → back to step 3.
     */
    private fun handleCreateStep(enteredCode: String) {
        when (step) {
            1 -> {
                if (isPinCorrect(enteredCode)) {
                    pinCodeView.setTitle(R.string.message_pin_create)
                    pinCodeView.clearPin()
                    step = 3
                } else {
                    recordFailedAttempt()
                }
            }
            2 -> {
                if (firstPin == enteredCode) {
                    storePin(enteredCode)
                    unlockAndDismiss()
                } else {
                    resetEntryState()
                    pinCodeView.resetPin()
                    pinCodeView.setTitle(R.string.message_pin_create)
                    // Overrides the step = 1 set by resetEntryState, so after a mismatch the
                    // current PIN is not asked for again.
                    step = 3
                    firstPin = ""
                }
            }
            3 -> {
                firstPin = enteredCode
                step = 2
                pinCodeView.setTitle(R.string.message_pin_repeat)
                pinCodeView.clearPin()
            }
        }
    }

    private fun handleConfirmEntry(enteredCode: String) {
        if (isPinCorrect(enteredCode)) {
            unlockAndDismiss()
        } else {
            recordFailedAttempt()
        }
    }

    /**
     * Mode 1 has two steps. A matching repeat leads to the fingerprint choice before the PIN is
     * stored, and a mismatch starts again at step 1 without showing the hint again.
     */
    private fun handleFirstEntry(enteredCode: String) {
        when (step) {
            1 -> {
                firstPin = enteredCode
                pinCodeView.setTitle(R.string.message_pin_repeat)
                pinCodeView.clearPin()
                step = 2
            }
            2 -> {
                if (firstPin == enteredCode) {
                    confirmWithFingerprint {
                        storePin(enteredCode)
                    }
                } else {
                    resetEntryState()
                    pinCodeView.resetPin()
                }
            }
        }
    }

    /**
     * A null role leaves the avatar unchanged. Clients show the user's avatar, and other roles
     * show the organisation image as an absolute URL.
     */
    private fun handleRoleUpdate(role: Role?) {
        if (role != null) {
            if (role.isClient) {
                val user = userInteractor.user
                pinCodeView.setAvatar(user?.avatarFullImageCompleteUrl)
            } else {
                pinCodeView.setAvatar(role.organizationInfo.mainImageUrl.toAbsoluteUrl())
            }
        }
    }

    private fun handleVerifyEntry(enteredCode: String) {
        if (isPinCorrect(enteredCode)) {
            unlockAndDismiss()
        } else {
            recordFailedAttempt()
        }
    }

    /**
     * Runs after the current message, saving the system UI before making it translucent.
     */
    private fun scheduleFingerprintScan() {
        post2 {
            systemUi.save()
            resetSystemUi()
        }
    }

    private fun openSecuritySettings() {
        activity.launchIntent(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }

    private fun lockOut() {
        // The counter is reset so the next session after logout starts at zero failures.
        pinCodePrefs.unlockAttempts = 0
        activity.finish()
        post2 { activity.logout() }
    }

    private fun finishHide(hide: Boolean) {
        // The listener is notified before resetState, because resetState sets callback to null.
        pinCodeView.safeRemoveFromParent()

        if (hide) {
            callback?.onPinConfirmed()
        } else {
            callback?.onCancel()
        }

        callback?.onPinResult(hide)

        resetState()
    }

    /**
     * Every branch ends with onSuccess and then unlockAndDismiss, so the PIN is stored whatever
     * the user picks. There is no scanner → store now. Fingerprints are enrolled → ask about
     * fingerprint use. None are enrolled → offer security settings if they can be opened,
     * otherwise show an info dialog.
     */
    private fun confirmWithFingerprint(onSuccess: () -> Unit) {
        if (!fingerprintScanner.isAvailable()) {
            onSuccess()
            unlockAndDismiss()
            return
        }

        if (fingerprintScanner.isEnrolled()) {
            showFingerprintPrompt(onSuccess)
            return
        }

        if (canOpenSecuritySettings()) {
            val confirmDialog = ConfirmDialog()
            confirmDialog.setMessageText(res.getString(R.string.message_fingerprint_has_no_fingerprints))
            confirmDialog.setOkTextRes(R.string.label_settings)
            confirmDialog.setCancelTextRes(R.string.action_cancel)

            confirmDialog.setOnConfirm {
                openSecuritySettings()
                onSuccess.invoke()
                unlockAndDismiss()
            }

            confirmDialog.setOnCancel {
                onSuccess.invoke()
                unlockAndDismiss()
            }

            dialogManager.show(confirmDialog)
        } else {
            val errorDialog = ErrorDialog()
            errorDialog.withTitle(res.getString(R.string.message_fingerprint_title))
            errorDialog.withMessage(res.getString(R.string.message_fingerprint_has_no_fingerprints))
            errorDialog.withCallback {
                onSuccess()
                unlockAndDismiss()
            }
            dialogManager.show(errorDialog)
        }
    }

    /**
     * The counter lives in prefs across sessions. Trace from 0: the first failure → 1, vibrate and
     * retry; the second → 2, plus a last-attempt toast; the third → 3 and lockOut.
     */
    private fun recordFailedAttempt() {
        val attemptCount = pinCodePrefs.unlockAttempts + 1
        pinCodePrefs.unlockAttempts = attemptCount

        vibrator.vibrateLong()

        if (attemptCount == 2) {
            messageDisplayer.showLongToast(R.string.help_pin_unlock_last_attempt)
        }

        if (attemptCount >= 3) {
            lockOut()
        } else {
            resetEntryState()
            pinCodeView.resetPin()
        }
    }

    private fun storePin(enteredCode: String) {
        // Only the hash is stored, never the digits.
        pinCodePrefs.pinCode = hashPin(enteredCode)
    }

    /**
     * Always returns to step 1 and sets the title for the mode; modes 3 and 4 share a title.
     */
    private fun resetEntryState() {
        step = 1

        when (mode) {
            1 -> {
                if (!hintShown) {
                    showPinHelpDialog()
                    hintShown = true
                }
                pinCodeView.setTitle(R.string.message_pin_create)
            }
            2 -> pinCodeView.setTitle(R.string.message_pin_enter_current)
            3, 4 -> pinCodeView.setTitle(R.string.message_pin_enter)
        }
    }

    private fun resetSystemUi() {
        systemUi.edit {
            setTranslucent()
            setStatusBarColor(Color.TRANSPARENT)
            setLightStatusBar(false)
        }
    }

    /**
     * Fingerprint works only in modes 3 and 4, with an available, enrolled scanner and the user's
     * earlier consent. When every check passes, this also shows the fingerprint button.
     */
    private fun canUseFingerprint(): Boolean {
        if (mode != 3 && mode != 4) return false
        if (!fingerprintScanner.isAvailable()) return false
        if (!fingerprintScanner.isEnrolled()) return false
        if (!pinCodePrefs.isFingerprintPermission) return false

        pinCodeView.setFingerprintButtonVisibility(true)
        return true
    }

    /**
     * The dialog cannot be dismissed without an answer. The answer is saved in
     * isFingerprintPermission, which canUseFingerprint later requires.
     */
    private fun showFingerprintPrompt(onSuccess: () -> Unit) {
        val confirmDialog = ConfirmDialog()
        confirmDialog.setMessageText(res.getString(R.string.message_fingerprint_body))
        confirmDialog.setOkTextRes(R.string.action_yes)
        confirmDialog.setCancelTextRes(R.string.action_no)
        confirmDialog.setOnConfirm {
            pinCodePrefs.isFingerprintPermission = true
            onSuccess()
            unlockAndDismiss()
        }
        confirmDialog.setOnCancel {
            pinCodePrefs.isFingerprintPermission = false
            onSuccess()
            unlockAndDismiss()
        }
        confirmDialog.setCancelable(false)
        dialogManager.show(confirmDialog)
    }

    private fun showPinHelpDialog() {
        val dialog = SuccessDialog()
        dialog.setIconRes(R.drawable.ic_info_thin)
        dialog.setNegativeButtonTextRes(R.string.action_ok)
        dialog.setMessage(res.getString(R.string.help_pincode_info))
        dialog.setCancelable(false)
        dialogManager.show(dialog)
    }

    /**
     * A successful scan gives a short vibration and unlocks once playWrongPinAnimation completes.
     * A failed scan shows its error string, if it has one, and shakes the pad. A stream error logs
     * the message and shows it as a toast.
     */
    private fun listenForFingerprint() {
        disposables.add(fingerprintScanner.observe()
            .subscribe({ result ->
                if (result.success) {
                    vibrator.vibrateShort()
                    pinCodeView.playWrongPinAnimation {
                        unlockAndDismiss()
                    }
                } else {
                    result.errorResId?.let { messageDisplayer.showLongToast(it) }
                    pinCodeView.shake()
                }
            }, { t ->
                timber.log.Timber.e(t.message)
                t.message?.let { messageDisplayer.showShortToast(it) }
            })
        )
    }

    private fun startFingerprintIfAvailable() {
        // Runs only while the activity is resumed and a session is open.
        if (!activity.isResumed() || !processing) return

        if (canUseFingerprint()) {
            listenForFingerprint()
        }
    }
}
