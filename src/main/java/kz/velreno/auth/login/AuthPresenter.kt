/*
 * Runs a two-step sign-in screen whose bound widgets read and write the observable fields returned
 * by the getters at the end. Edits to the login field flow through validateInput, which enables
 * Next and, for a valid phone, starts a background check of the number. In the login step, Next
 * checks the phone or the IIN/BIN value. A known account moves to the password step, an unknown
 * phone leads to SMS confirmation and registration, and an unregistered IIN/BIN leads to an offer
 * to create an organization. In the password step, Next authenticates and, on success, opens the
 * main activity in a new task. step, the cached phone check and pendingRequest are shared by every
 * path, and controller must be set before any step change because focus moves through it.
 */
package kz.velreno.auth.login

import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.Result
import kz.velreno.appupdate.NavigationController
import kz.velreno.app.ui.smscode.PhoneVerifyView
import kz.velreno.base.BasePresenter
import kz.velreno.buildinfo.BuildConfig
import kz.velreno.buildinfo.EnvironmentManager
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.core.settings.StringProvider
import kz.velreno.cookie.EmailValidator
import kz.velreno.data.api.response.domain.OAuthResponse
import kz.velreno.data.api.response.error.AuthenticationError
import kz.velreno.dialog.input.TextInputDialog
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener
import kz.velreno.navigation.BaseView
import kz.velreno.repository.AuthRepository
import kz.velreno.repository.LogoutObserver
import kz.velreno.repository.NotificationInteractor
import kz.velreno.repository.StartupPresenter
import kz.velreno.router.Router
import kz.velreno.timedialog.AccountDialog
import kz.velreno.timedialog.AlertDialogBuilder
import kz.velreno.timedialog.ConfirmDialogModel
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.ui.base.util.formatPhoneNumber
import kz.velreno.ui.module.auth.widget.LoginInputWidgetState
import kz.velreno.ui.module.main.MainActivityIntents
import kz.velreno.ui.module.registration.RegistrationActivity
import kz.velreno.ui.module.registration.createorganization.launchCreateOrganizationActivity
import kz.velreno.util.ValueHolder
import kz.velreno.data.api.response.domain.VelrenoUpdateInfo
import kz.velreno.util.bundleOf
import kz.velreno.util.post2
import kz.velreno.util.postDelayed2

class AuthPresenter(

    private val api: RequestExecutor,
    private val appEnvironment: EnvironmentManager,
    private val appInitData: StartupPresenter,
    private val authInteractor: AuthRepository,
    private val logoutInteractor: LogoutObserver,
    private val keyboardVisibilityDetector: KeyboardVisibilityDetector,
    private val notificationInteractor: NotificationInteractor,
    private val res: StringProvider,
    private val router: Router,
    private val smsInput: PhoneVerifyView,
    private val analytics: AppAnalytics

): BasePresenter<BaseView>(), KeyboardVisibilityListener {

    /**
     * The presenter's current step, which decides what onNextClicked does and whether a non-blank
     * password is also needed to enable Next.
     */
    enum class Step {
        LOGIN,
        PASSWORD
    }

    /**
     * Passed to controller.focusField to choose which input gets focus when the step changes.
     */
    enum class ScreenState {
        LOGIN,
        PASSWORD,
    }



    private val keyboardVisible = ObservableBoolean(false)
    private val passwordStepVisible = ObservableBoolean(false)
    /**
     * Starts true, so Next does nothing until validation passes; onNextClicked returns at once
     * while it is set, and both confirmation dialogs set it briefly.
     */
    private val nextDisabled = ObservableBoolean(true)
    private val loginInputState = ObservableField<LoginInputWidgetState>()
    private val passwordInputState = ObservableField<LoginInputWidgetState>()
    private val actionTitle = ObservableField<String>()
    var phone: String = ""
    set(value) {
        field = value
    }

    var password: String = ""
    set(value) {
        field = value
    }

    /**
     * Copied from each login widget state; it picks the validator, the check request and the
     * forgot-password flow.
     */
    var loginMethod: LoginMethod = LoginMethod.BY_PHONE
    set(value) {
        field = value
    }

    private val phoneError = ObservableField<String>()
    private val loginError = ObservableField<String>()
    /**
     * Holds only the latest phone or IIN/BIN check; each login edit and each new check disposes
     * it, so an answer for old text never moves the screen.
     */
    private var pendingRequest: Disposable? = null
    /**
     * submitCounter is shared by authentication, password reset and both SMS verifications;
     * checkCounter goes to the phone and IIN/BIN checks, which are skipped while it is active.
     */
    private val submitCounter = SelectionCounter()
    private val checkCounter = SelectionCounter()
    /**
     * True when a check starts from typing and false when it starts from Next; handleCheckResult
     * shows the SMS dialog for an unknown number only when it is false, so typing alone never
     * opens that dialog.
     */
    private var needsCheck = false

    /**
     * Cache of the last phone check. checkPhone reuses it when the number is unchanged. Example:
     * typing a valid new number runs the check with needsCheck true and shows nothing; pressing
     * Next then finds the same number cached and opens the SMS dialog with no second request.
     */
    private var lastCheckedPhone: String? = null
    private var lastPhoneExists = false
    /**
     * Once set it is never cleared, so IIN/BIN errors appear only after the text has first reached
     * 12 characters.
     */
    private var servicesVisible = false

    private var step: Step = Step.LOGIN

    lateinit var controller: AuthMainFragment

    init {
        // Each login edit copies the text and method, resets checkCounter and cancels the pending
        // check before anything else; in the password step any edit returns to the login step,
        // otherwise validation runs through post2.
        loginInputState.onPropertyChanged {
            val value = loginInputState.get()
            if (value != null) {
                phone = value.text
                loginMethod = value.loginMethod
                checkCounter.reset()
                pendingRequest?.disposeSafely()
                pendingRequest = null

                if (step == Step.PASSWORD) {
                    resetToLogin()
                } else post2 { validateInput() }
            }
        }

        // A null state counts as an empty password; revalidating keeps Next disabled while the
        // password is blank.
        passwordInputState.onPropertyChanged {
            val value = passwordInputState.get()
            password = value?.text ?: ""
            validateInput()
        }

        actionTitle.set(res.getString(R.string.action_next))
    }

    private fun validateInput() {
        when (loginMethod) {
            LoginMethod.BY_PHONE -> validatePhone()
            LoginMethod.BY_BIN -> validateBin()
        }
    }

    private fun validateBin() {
        val valid =
            EmailValidator.isValidIin(phone) || EmailValidator.isValidBin(phone)

        // Example: at 11 characters no error is shown even if the value is invalid; at 12 the
        // latch turns on and stays on after later deletions.
        if(phone.length == 12) {
            servicesVisible =true;
        }

        // The error needs the latch, non-empty text and a failed check together; Next is disabled
        // whenever the value is invalid, even while no message is shown.
        phoneError.set(if (servicesVisible && !TextUtils.isEmpty(phone) && !valid) {
            res.getString(R.string.error_invalid_iin_or_bin)
        } else null)

        when (step) {
            Step.LOGIN -> nextDisabled.set(!valid)

            Step.PASSWORD -> nextDisabled.set(!valid || password.isBlank())
        }
    }

    private fun validatePhone() {

        val valid = EmailValidator.isValidPhone(phone)
        // The error only appears once the text is exactly 11 characters and the validator rejects
        // it; shorter input keeps Next disabled without a message.
        val valid10digits = phone.length == 11

        phoneError.set(if (valid10digits && !valid) {
            res.getString(R.string.error_invalid_mobile_phone)
        } else null)

        when (step) {
            Step.LOGIN -> {
                nextDisabled.set(!EmailValidator.isValidPhone(phone))
                // A valid number in the login step starts the automatic check, so a known number
                // jumps to the password step without pressing Next.
                if (valid) {
                    needsCheck = true
                    checkPhone()
                }
            }

            Step.PASSWORD -> nextDisabled.set(!EmailValidator.isValidPhone(phone) || password.isBlank())
        }
    }

    private fun handleAuthError(error: AuthenticationError) {
        var errorDialog: ErrorDialog? = null

        // 2: wrong login or password, 1: user not found
        when (error.type) {
            // A wrong password is shown inline through loginError with text chosen by the login
            // method, and it is logged; no dialog is opened.
            AuthenticationError.TYPE_INVALID_PASSWORD -> {
                val desc = when (loginMethod) {
                    LoginMethod.BY_PHONE -> res.getString(R.string.error_wrong_phone_or_password)
                    LoginMethod.BY_BIN -> res.getString(R.string.error_wrong_iin_bin_or_password)
                }
                loginError.set(desc)
                analytics.logLoginFail(desc)

            }

            // An unknown user is logged and reported in a dialog instead of inline.
            AuthenticationError.TYPE_INVALID_USER -> {
                analytics.logLoginFail(res.getString(R.string.label_user_not_found))

                errorDialog =
                    ErrorDialog().apply {
                        withMessage(res.getString(R.string.label_user_not_found))
                        withTitle(res.getString(R.string.error_authentication))
                    }
            }
        }

        // Error types other than these two set nothing and show nothing here.
        errorDialog?.let {
            view?.showDialog(it)
        }
    }

    private fun onLoginSuccess() {
        analytics.logLoginSuccess(phone)
        view?.let { with(MainActivityIntents) { it.launchMainActivity(newTask = true) } }
    }

    /**
     * An existing account always gets the password step, whether the check came from typing or
     * from Next.
     */
    private fun handleCheckResult(exists: Boolean) {
        if (exists) {
            showPasswordStep()
        } else if (!needsCheck) {
            showSmsConfirmDialog()
        }
    }

    private fun submitPassword() {
        // Failed results (a null value or an AuthenticationError) pass through unchanged. On
        // success the logout observer is unsubscribed, startup data is cleared and update info is
        // fetched before the result continues, so the main activity opens only after that fetch.
        val authObservable =
            authInteractor.authenticate(phone, password)
                .flatMap(object : Function<Result<OAuthResponse>, Single<Result<OAuthResponse>>> {
                    override fun apply(t: Result<OAuthResponse>): Single<Result<OAuthResponse>> {
                        val result = t.value

                        if (result == null || result is AuthenticationError) {
                            return Single.just(t)
                        }
                        else {
                            logoutInteractor.unsubscribe()
                            appInitData.clear()
                            return appInitData.getUpdateInfoSingle().map(object : Function<ValueHolder<Result<VelrenoUpdateInfo>>, Result<OAuthResponse>> {
                                override fun apply(bResult: ValueHolder<Result<VelrenoUpdateInfo>>): Result<OAuthResponse> {
                                    val info = bResult.value
                                    // Notification sync starts only when the update info
                                    // succeeded; the original authentication result is returned
                                    // either way.
                                    if (info != null && info.isSuccess) {
                                        notificationInteractor.startNotificationSync()
                                    }
                                    return t
                                }
                            })
                        }

                    }
                })

        // Any callback value that is not an AuthenticationError is treated as success. Adding the
        // call to viewDisposables ties it to the view's lifetime.
        viewDisposables.add(api.execute(authObservable, submitCounter, {
            if (it is AuthenticationError) handleAuthError(it)
            else onLoginSuccess()
        }))
    }

    private fun showForgotDialog() {
        // Without an attached view nothing is shown and no reset request can start.
        val v = view ?: return

        val dialog = AlertDialogBuilder().apply {
            setMessage(res.getString(R.string.help_auth_forgot_email))
            setPositiveButtonRes(R.string.action_continue)
            setOnConfirm {
                resetPasswordRequest()
            }
        }

        v.showDialog(dialog)
    }

    /**
     * Phone forgot-password flow: after confirmation, SMS verification requests the code through
     * resetPassword, and once onCodeSent is called it navigates to "set_password" with the phone
     * and login method.
     */
    private fun showSmsHelpDialog() {
        AlertDialogBuilder().apply {
            setMessage(
                res.getFormattedStyledText(
                    R.string.help_auth_sms,
                    phone.formatPhoneNumber()
                )
            )

            setPositiveButtonRes(R.string.action_continue)

            setOnConfirm {
                val presenter = object : PhoneVerifyView.PhoneVerifyPresenter {

                    override fun verifyCode(code: String, businessId: String?): Single<Result<Any>> {
                        return authInteractor.submitSms(phone, code)
                    }

                    override fun onCodeSent() {
                        router.navigate(
                            "set_password",
                            bundleOf(
                                "setPasswordPhoneNumber" to phone,
                                "setPasswordLoginMethod" to loginMethod
                            )
                        )
                    }

                    override fun requestCode(): Single<Result<Any>> {
                        return authInteractor.resetPassword(phone)
                    }

                    // A null message is replaced with generic text; without a view the error is
                    // dropped.
                    override fun showError(message: String?) {
                        var errorMessage = message

                        if (errorMessage == null) {
                            errorMessage = res.getString(R.string.error_unexpected)
                        }

                        view?.let {
                            val dialog = ErrorDialog()
                            dialog.setTitleRes(R.string.label_error)
                            dialog.withMessage(errorMessage)
                            it.showDialog(dialog)
                        }
                    }
                }

                smsInput.showPhoneVerification(phone, true, submitCounter, presenter)
            }
        }.let { view?.showDialog(it) }
    }

    /**
     * Returns while a check is running. Otherwise it drops any pending request, then either
     * answers from the cache or sends a new check.
     */
    private fun checkPhone() {
        if (checkCounter.isActive) return

        pendingRequest?.disposeSafely()
        pendingRequest = null

        // The number is captured so the cache records the value that was actually sent.
        val p = phone
        if (p == lastCheckedPhone) {
            handleCheckResult(lastPhoneExists)
        } else {
            pendingRequest = api.execute(
                authInteractor.checkPhoneNumber(p, false),
                checkCounter,
                { exists ->
                    lastCheckedPhone = p
                    lastPhoneExists = exists
                    handleCheckResult(exists)
                }
            )
        }
    }

    /**
     * Unlike checkPhone this has no cache, so every Next in the login step sends a request.
     */
    private fun checkIinBin() {
        if (checkCounter.isActive) return

        pendingRequest?.disposeSafely()
        pendingRequest = api.execute(
            authInteractor.checkIinBin(phone),
            checkCounter,
            {
                // A set password with statusId 1 gives the password step; any other status opens
                // the inactive-organization dialog with that code; no password opens the
                // registration offer.
                if (it.passwordSet) {
                    when(it.statusId) {
                        1 -> showPasswordStep()
                        else -> showInactiveOrganization(it.statusId)
                    }
                } else {
                    showNotRegisteredDialog()
                }
            }
        )
    }

    private fun showNotRegisteredDialog() {
        val input = TextInputDialog().apply {
            attach(view)
        }

        val message = res.getString(R.string.message_iin_or_bin_not_registered)
        val agreement = res.getFormattedStyledText(
            R.string.message_i_agree_to_terms_for_organization,
            appEnvironment.getCurrentEnvironment().getTermsUrl()
        )
        // The message and the terms agreement for the current environment are joined with a blank
        // line into one styled text.
        val text =
            SpannableStringBuilder()
                .append(message)
                .append("\n\n")
                .append(agreement)

        input.text = text

        ConfirmDialogModel().apply {
            setLayoutRes(R.layout.dialog_message)
            setViewModel(input)
            setOkTextRes(R.string.action_register)
            setCancelTextRes(R.string.action_cancel)

            setConfirmCallback {
                view?.launchCreateOrganizationActivity(phone)
                true
            }

            // Next is disabled as the dialog opens and re-enabled after 500 ms by postDelayed2, so
            // presses in that interval return early in onNextClicked.
            nextDisabled.set(true)
            view?.showDialog(this)
            postDelayed2({ nextDisabled.set(false) }, 500)
        }
    }

    private fun resetPasswordRequest() {
        val observable = authInteractor.resetOrganizationPassword(phone)

        // Only completion is handled here; the success text is shown in an ErrorDialog when a view
        // is attached.
        viewDisposables.add(api.execute(observable, submitCounter, onComplete = {
            view?.let {
                val dialog = ErrorDialog()
                dialog.withMessage(res.getString(R.string.help_auth_forgot_email_success))
                it.showDialog(dialog)
            }
        }))
    }

    private fun resetToLogin() {
        step = Step.LOGIN
        passwordStepVisible.set(false)
        // Setting an empty password state fires the password listener, which clears password and
        // revalidates.
        passwordInputState.set(LoginInputWidgetState(""))
        loginError.set(null)

        controller.focusField(ScreenState.LOGIN)
        // With a valid phone this validation starts checkPhone again; the cache answers without a
        // request if the number is unchanged.
        validateInput()

        actionTitle.set(res.getString(R.string.action_next))
    }

    private fun showPasswordStep() {
        step = Step.PASSWORD
        passwordStepVisible.set(true)
        controller.focusField(ScreenState.PASSWORD)
        // Revalidating in the password step disables Next until a password is typed.
        validateInput()

        actionTitle.set(res.getString(R.string.action_enter))
    }

    private fun showInactiveOrganization(code: Int) {
        val v = view ?: return
        val dialog = AccountDialog().apply {
            // The status code goes unchanged to AccountStatusPresenter.
            setViewModel(AccountStatusPresenter(code))
            setLayoutRes(R.layout.dialog_inactive_organization)
        }
        v.showDialog(dialog)
    }

    /**
     * Shown only for an unknown phone after Next: SMS help text with the formatted number plus the
     * terms agreement; confirming starts SMS verification for login.
     */
    private fun showSmsConfirmDialog() {
        val input = TextInputDialog().apply {
            attach(view)
        }

        val smsText = res.getFormattedStyledText(
            R.string.help_auth_sms,
            phone.formatPhoneNumber()
        )

        val agreeText = res.getFormattedStyledText(
            R.string.message_i_agree_to_terms,
            appEnvironment.getCurrentEnvironment().getTermsUrl()
        )

        val text = SpannableStringBuilder()
            .append(smsText)
            .append("\n\n")
            .append(agreeText)

        input.text = text

        ConfirmDialogModel().apply {
            setLayoutRes(R.layout.dialog_message)
            setViewModel(input)
            setOkTextRes(R.string.action_continue)
            setCancelTextRes(R.string.action_cancel)
            setConfirmCallback {
                requestSmsVerificationForLogin()
                true
            }

            nextDisabled.set(true)
            view?.showDialog(this)
            postDelayed2({ nextDisabled.set(false) }, 500)
        }
    }

    private fun requestSmsVerificationForLogin() {
        val presenter = object : PhoneVerifyView.PhoneVerifyPresenter {

            override fun verifyCode(code: String, businessId: String?): Single<Result<Any>> {
                return authInteractor.submitSms(phone, code)
            }

            override fun onCodeSent() {
                // An accepted code for an unknown number opens registration rather than setting a
                // password.
                openRegistration()
            }

            override fun requestCode(): Single<Result<Any>> {
                // The code is requested through checkPhoneNumber with true as its second argument,
                // and the result is mapped to a null value to fit the Result<Any> the verification
                // view expects.
                return authInteractor.checkPhoneNumber(phone, true)
                    .map { it.mapToType { null } }
            }

            override fun showError(message: String?) {
                var errorMessage = message

                if (errorMessage == null) {
                    errorMessage = res.getString(R.string.error_unexpected)
                }

                view?.let {
                    val dialog = ErrorDialog()
                    dialog.setTitleRes(R.string.label_error)
                    dialog.withMessage(errorMessage)
                    it.showDialog(dialog)
                }
            }
        }

        smsInput.showPhoneVerification(phone, true, submitCounter, presenter)
    }

    private fun openRegistration() {
        view?.let {
            it.launchActivity(RegistrationActivity::class.java)
        }
    }

    /* actions */

    fun onNextClicked() {
        if (nextDisabled.get()) return

        when (step) {
            Step.LOGIN -> {
                // Clearing needsCheck makes an unknown-number result open the SMS dialog.
                needsCheck = false
                when (loginMethod) {
                    LoginMethod.BY_PHONE -> checkPhone()
                    LoginMethod.BY_BIN -> checkIinBin()
                }
            }

            Step.PASSWORD -> submitPassword()
        }
    }

    /**
     * Phone users reset through SMS verification; IIN/BIN users through resetPasswordRequest after
     * a confirmation.
     */
    fun onForgotClicked() {
        when (loginMethod) {
            LoginMethod.BY_PHONE -> showSmsHelpDialog()
            LoginMethod.BY_BIN -> showForgotDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also closes any open SMS verification and unregisters the keyboard listener added in
        // onPause.
        submitCounter.reset()
        smsInput.close()
        keyboardVisibilityDetector.removeListener(this)
    }

    override fun onPause() {
        super.onPause()
        keyboardVisibilityDetector.addListener(this)
    }

    /**
     * pendingRequest is not in viewDisposables, so it is disposed here separately.
     */
    override fun clearViewDisposables() {
        super.clearViewDisposables()
        pendingRequest?.disposeSafely()
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        keyboardVisible.set(visible)
    }

    fun getVersionText(): CharSequence {
        var text = "v${BuildConfig.versionName} (3000584)"

        if (!BuildConfig.isProduction) {
            // Replacing the whole literal leaves an empty string, so outside production the text
            // starts with a line break, then the version line, then "master".
            val branch = "release".replace("release", "", false).uppercase()
            val branchName = "master"
            text = "$branch\n$text\n$branchName"
        }

        return text
    }

    /**
     * Each getter returns the same instance the presenter updates, so bindings observe every later
     * change.
     */
    fun getNextDisabled(): ObservableBoolean {
        return nextDisabled
    }

    fun getCheckCounter(): SelectionCounter {
        return checkCounter
    }

    fun getPhoneError(): ObservableField<String> {
        return phoneError
    }

    fun getLoginInputState(): ObservableField<LoginInputWidgetState> {
        return loginInputState
    }

    fun getActionTitle(): ObservableField<String> {
        return actionTitle
    }

    fun getLoginError(): ObservableField<String> {
        return loginError
    }

    fun getPasswordStepVisible(): ObservableBoolean {
        return passwordStepVisible
    }

    fun getPasswordInputState(): ObservableField<LoginInputWidgetState> {
        return passwordInputState
    }

    fun getKeyboardVisible(): ObservableBoolean {
        return keyboardVisible
    }

    fun getSubmitCounter(): SelectionCounter {
        return submitCounter
    }
}
