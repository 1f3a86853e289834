/*
 * Shows a bottom sheet where the user types an SMS code that confirms a phone number, working for
 * a PhoneVerifyPresenter delegate. showPhoneVerification finds the phone number and has a code
 * sent. Only when that request succeeds does it slide the SmsCodeView up, start a 60-tick resend
 * countdown and listen for codes read from incoming SMS. Entered codes are checked through the
 * delegate. Success, back press and the close buttons all go through hideSheet, which slides the
 * sheet away and then calls resetState. The visible flag blocks a second opening and decides
 * whether back presses are consumed.
 */
package kz.velreno.app.ui.smscode

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup.LayoutParams
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.Failure
import kz.velreno.api.result.RequestExecutor
import kz.velreno.base.BaseActivity
import kz.velreno.common.extensions.debounce
import kz.velreno.common.extensions.getScreenHeight
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.cookie.TextHelper
import kz.velreno.core.settings.StringProvider
import kz.velreno.device.smsreader.SmsCodeSource
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.SmsInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.base.contract.ViewLifecycle
import kz.velreno.ui.base.contract.VisibilityListener
import kz.velreno.ui.base.util.applyInsets
import kz.velreno.ui.base.util.safeRemoveFromParent
import kz.velreno.util.PeriodicTimer
import kz.velreno.util.ValueHolder
import io.reactivex.disposables.CompositeDisposable

class SmsCodePresenter(
    private val activity: BaseActivity,
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val miscInteractor: SmsInteractor,
    private val resources: StringProvider,
    private val smsReader: SmsCodeSource,
    private val userInteractor: UserProfileService,
    private val roleInteractor: RoleInteractor,
) : PhoneVerifyView, SmsCodeView.SmsCodeListener, BackPressHandler, ViewLifecycle {

    init {
        // Registers with the activity so that onStop and onDetach below are called.
        activity.addLifecycleListener(this)
    }

    /**
     * Created on the first show and kept afterwards, because resetState clears the view's state
     * but never sets this field to null.
     */
    private var view: SmsCodeView? = null
    private var delegate: PhoneVerifyView.PhoneVerifyPresenter? = null
    private var visible = false
    /**
     * Set only when the delegate has no request of its own and a generic SMS request is sent, then
     * handed to verifyCode; otherwise it stays null.
     */
    private var requestId: String? = null

    private val disposables = CompositeDisposable()
    private val stopDisposables = CompositeDisposable()

    private var countdownSeconds = 60
    /**
     * Each tick lowers the counter and refreshes the label. Starting from 60, the sixtieth tick
     * reaches 0, stops the timer and calls closeView.
     */
    private val countdown = PeriodicTimer(1000) { interval ->
        countdownSeconds--
        updateResendMessage()
        if (countdownSeconds <= 0) {
            interval.stop()
            closeView()
        }
    }

    /**
     * Passed as the loading variable of the verify request, so the view's submitting state follows
     * isActive.
     */
    private val submittingState: SelectionCounter = SelectionCounter().apply {
        this.onPropertyChanged {
            view?.setSubmitting(isActive)
        }
    }
    /**
     * Loading variable for resend requests, so the view's resending state follows isActive.
     */
    private val resendingState: SelectionCounter = SelectionCounter().apply {
        this.onPropertyChanged {
            view?.setResending(isActive)
        }
    }

    private fun observeSmsCode() {
        // Holders with a null value are skipped. The subscription joins disposables, so resetState
        // and onDetach drop it.
        disposables.add(smsReader.getCodes().subscribe { holder ->
            holder.value?.let { code ->
                view?.setCode(code)
            }
        })
        smsReader.start()
    }

    /**
     * Runs only when the hide animation ends. It puts every field back to its first-show value so
     * the next showPhoneVerification starts clean.
     */
    private fun resetState() {
        visible = false
        delegate = null
        requestId = null
        countdownSeconds = 60
        resendingState.reset()
        view?.resetState()
        countdown.stop()
        stopDisposables.clear()
        disposables.clear()
        smsReader.stop()
        activity.removeBackHandler(this)
    }

    private fun hideSheet() {
        // Returns early when the sheet was never shown, or when its opening request failed and
        // onTerminated cleared the flag.
        if (!visible) return

        activity.onSheetClosing()
        // Slides the sheet below the screen in 250 ms. Removing it from its parent and resetting
        // the state wait until the animation ends.
        view?.run {
            this.animate()
                .translationY(activity.getScreenHeight().toFloat())
                .setDuration(250)
                .setInterpolator(AccelerateInterpolator(2f))
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@run.safeRemoveFromParent()
                        this@SmsCodePresenter.resetState()
                    }
                })
        }
    }

    private fun closeView() {
        // Leaves the sheet open and only offers the resend button once the countdown has run out.
        view?.showResendButton()
    }

    private fun updateResendMessage() {
        view?.setResendSmsMessage(resources.getFormattedString(R.string.label_resend_sms_in_sec, countdownSeconds))
    }

    /**
     * A plain failure reaches onTerminated with an empty holder, and an API error reaches it with
     * the server message. Without a delegate, nothing is requested.
     */
    private fun requestCode(
        visibilityListener: VisibilityListener?,
        onSuccess: () -> Unit,
        onTerminated: ((ValueHolder<String?>) -> Unit)? = null,
    ) {
        delegate?.run {
            analytics.logSmsRequested()
            // Without a request of its own, the delegate gets a generic SMS request under a fresh id
            val requestObservable = requestCode()
                ?: miscInteractor.requestSms(TextHelper.randomUuid().also { requestId = it })

            disposables.add(
                api.execute(
                    source = requestObservable,
                    loadingVariable = visibilityListener,
                    onSuccess = onSuccess,
                    onFailure = { onTerminated?.invoke(ValueHolder(null)) },
                    handleApiError = { error: Failure<Any> ->
                        onTerminated?.invoke(ValueHolder(error.message))
                        true
                    },
                )
            )
        } ?: run {
            hideSheet()
        }
    }

    private fun verifyCode(code: String) {
        delegate?.run {
            view?.clearError()

            // requestId is null when the delegate sent its own request.
            val verifyObservable = verifyCode(code, requestId)
            // On success the sheet hides before the delegate's onCodeSent runs. A failure restarts
            // the SMS reader so that a new SMS can fill in the code again.
            disposables.add(
                api.execute(
                    source = verifyObservable,
                    loadingVariable = submittingState,
                    onSuccess = {
                        analytics.logSmsInputSuccess()
                        hideSheet()
                        onCodeSent()
                    },
                    onFailure = {
                        analytics.logSmsInputFail(it)
                        smsReader.start()
                    },
                    handleException = {
                        view?.showError("")
                        false
                    },
                    handleApiError = { apiError: Failure<Any> ->
                        val message = apiError.message ?: resources.getString(R.string.error_wrong_sms_code)
                        view?.showError(message)
                        true
                    },
                )
            )
        } ?: run {
            hideSheet()
        }
    }

    // BackPressHandler

    override fun handleBackPress(back: Boolean) = when {
        // A back press is consumed only while the sheet counts as visible.
        visible -> {
            hideSheet()
            true
        }

        else -> false
    }

    // SmsCodeListener

    override fun close() {
        hideSheet()
    }

    override fun onResendClicked() {
        // A resend that succeeds starts the countdown again from 60. A failure leaves the resend
        // button as it is.
        requestCode(resendingState, onSuccess = {
            countdownSeconds = 60
            updateResendMessage()
            countdown.restart()
        })
    }

    override fun onChangeNumberClicked() {
        hideSheet()
    }

    override fun onCloseClicked() {
        hideSheet()
    }

    override fun onCodeEntered(code: String) {
        verifyCode(code)
    }

    // PhoneVerifyView

    override fun showPhoneVerification(
        phone: String?,
        editable: Boolean,
        visibilityListener: VisibilityListener?,
        delegate: PhoneVerifyView.PhoneVerifyPresenter
    ) {
        // Ignores a call while a sheet is showing or its code request is still running.
        if (visible) return

        // An explicit phone wins. Otherwise a client uses the user's phone, and an organization,
        // owner or accountant uses the director's phone. A missing number, or any other role,
        // returns without showing anything.
        val responsePhone = phone ?: roleInteractor.getSelectedRole()?.run {
            when {
                isClient -> userInteractor.user?.phoneNumber ?: return
                isOrganization || isOwner || isAccountant -> organization?.directorPhoneNumber ?: return
                else -> return
            }
        } ?: return

        // The !! throws if the activity has no content frame.
        val contentView = activity.findViewById<FrameLayout>(android.R.id.content)!!
        val smsCodeView = view ?: SmsCodeView(activity, this)
        view = smsCodeView

        this.delegate = delegate

        smsCodeView.setPhoneNumber(responsePhone, editable)

        // The sheet is only added to the screen after the code request succeeds. onTerminated is
        // debounced by 50, and it clears visible so the delegate can try again.
        requestCode(
            visibilityListener = visibilityListener,
            onSuccess = {
                delegate.hideProgress()

                smsCodeView.translationY = activity.getScreenHeight().toFloat()
                val lp = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                contentView.addView(smsCodeView, lp)
                smsCodeView.animate()
                    .translationY(0f)
                    .setDuration(250)
                    .setInterpolator(DecelerateInterpolator(2f))
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Runs once the slide-in ends: the code input starts empty and the
                            // activity learns the sheet is open.
                            view?.clearCodeInput()
                            activity.onSheetOpened()
                        }
                    })

                smsCodeView.applyInsets()

                activity.addBackHandlerFirst(this)

                countdownSeconds = 60
                updateResendMessage()
                countdown.start()
                observeSmsCode()

                analytics.logNavigatedForward("sms_input")
            },
            onTerminated = { errorMessageOptional: ValueHolder<String?> ->
                visible = false
                delegate.showError(errorMessageOptional.value)
            }.debounce(50)
        )

        // Set right after the request starts and before its result arrives, which is what makes
        // the guard above reject overlapping calls.
        visible = true
    }

    // ViewLifecycle

    override fun onStop() {
        // Only stopDisposables is cleared here. Requests, the SMS subscription and the countdown
        // keep running.
        stopDisposables.clear()
    }

    override fun onDetach() {
        // Drops pending requests and the SMS subscription and stops the countdown, but leaves
        // visible and the attached view unchanged.
        disposables.clear()
        countdown.stop()
    }
}
