/*
 * Drives the set-password screen. Two observable fields hold the entries, and submit validates
 * them and sends the request chosen by loginMethod. Results come back as dialogs, navigation or an
 * activity restart. onPause reads the arguments, then validates the link hash for BY_BIN and
 * stores it as a temporary access token. The submitted flag gates passwordError so mismatch text
 * appears only after the first submit. onDestroy resets all input state, and handleBackPress
 * subscribes again the logout observer that the phone path unsubscribes.
 */
package kz.velreno.auth.password

import android.text.TextUtils
import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.Result
import kz.velreno.preferences.SessionManager
import kz.velreno.repository.AuthRepository
import kz.velreno.repository.LogoutObserver
import kz.velreno.repository.NotificationInteractor
import kz.velreno.repository.StartupPresenter
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.response.domain.ValidationResponse
import kz.velreno.data.api.response.error.AuthenticationError
import kz.velreno.auth.login.LoginMethod
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.util.validatePassword

class SetPasswordPresenter(
    private val api: RequestExecutor,
    private val appInitData: StartupPresenter,
    private val authInteractor: AuthRepository,
    private val logoutInteractor: LogoutObserver,
    private val notificationInteractor: NotificationInteractor,
    private val prefs: SessionManager,
    private val res: StringProvider,
    private val router: Router
) : BasePresenter<BaseView>(), BackPressHandler {

    /**
     * Filled from pending arguments in onPause. phoneNumber is used only by the BY_PHONE path, and
     * hash only by BY_BIN.
     */
    var phoneNumber: String? = null
    var loginMethod: LoginMethod? = null
    var hash: String? = null

    val password: ObservableField<String> = ObservableField()
    val passwordConfirm: ObservableField<String> = ObservableField()

    /**
     * Passed to every request run through api, and reset in onDestroy.
     */
    val inputState: SelectionCounter = SelectionCounter()

    /**
     * A lambda for the view to bind to its back action, which goes one step back in the router.
     */
    val onNavigateBack: () -> Unit = { router.back() }

    @get: Bindable
    /**
     * Stays null until submit has run once. After that, any mismatch gives the mismatch text. This
     * includes two empty fields, because passwordsMatch treats an empty password as not matching.
     */
    val passwordError: String?
        get() {
            if (submitted) {
                if (!passwordsMatch()) {
                    return res.getString(R.string.error_password_mismatch)
                }
            }
            return null
        }

    private var submitted = false

    init {
        // 86 is the data-binding property id
        password.onPropertyChanged { notifyPropertyChanged(86) }
        passwordConfirm.onPropertyChanged { notifyPropertyChanged(86) }
    }

    private fun passwordsMatch(): Boolean {
        // Example: "abc" and "abc" match. A null or "" password never matches, even if the
        // confirmation equals it.
        return !TextUtils.isEmpty(password.get()) && password.get() == passwordConfirm.get()
    }

    private fun isPasswordValid(): Boolean {
        // A null password counts as invalid; otherwise validatePassword decides.
        return password.get()?.validatePassword() == true
    }

    private fun canSubmit(): Boolean {
        return isPasswordValid() && passwordsMatch()
    }

    private fun validateHash() {
        // Does nothing when hash is null; onPause shows the invalid-link error in that case
        // instead.
        this.hash?.let { hash ->
            viewDisposables.add(api.execute(
                authInteractor.validateHash(hash),
                inputState,
                { result: ValidationResponse ->
                    if (result.valid) {
                        // On a valid hash, the hash itself is stored as the temporary access
                        // token.
                        prefs.setTempAccessToken(this.hash)
                    } else {
                        showInvalidHashError()
                    }
                }
            ))
        }
    }

    private fun showInvalidHashError() {
        view?.showDialog(ErrorDialog().apply {
            withMessage(res.getString(R.string.error_invalid_hash_link))
            // Closing the dialog sends the user to the auth route.
            withCallback { router.navigate("auth") }
        })
    }

    fun submit() {
        // Set before validation so passwordError starts reporting. Property 86 is notified again
        // so the binding reads the new value.
        submitted = true
        notifyPropertyChanged(86)
        if (canSubmit()) {
            // canSubmit already required a non-empty password, so this return only covers the
            // nullable type.
            val password = password.get() ?: return
            val submit: Single<Result<Any>>? = when (loginMethod) {
                LoginMethod.BY_PHONE -> {
                    // Without a phone number, submit stops silently and shows no dialog.
                    val phoneNumber = this.phoneNumber ?: return
                    // Sets the password, then signs in with the same phone number and password. A
                    // failed set result is passed on unchanged and skips sign-in.
                    authInteractor.setPassword(password)
                        .flatMap { authResult ->
                            if (authResult.isSuccess) {
                                authInteractor.authenticate(phoneNumber, password)
                            } else Single.just(authResult)
                        }
                        .flatMap { authResult ->
                            val value = authResult.value
                            // Only a non-null value that is not an AuthenticationError counts as a
                            // sign-in. In that case logout watching is dropped, startup data is
                            // cleared and update info is fetched again.
                            if (value !is AuthenticationError && value != null) {
                                logoutInteractor.unsubscribe()
                                appInitData.clear()
                                // Notification sync starts only when update info succeeds. The
                                // auth result is emitted either way, so an update failure does not
                                // fail submit.
                                appInitData.getUpdateInfoSingle().map { updateInfoResult ->
                                    if (updateInfoResult.value?.isSuccess == true) {
                                        notificationInteractor.startNotificationSync()
                                    }
                                    authResult
                                }
                            } else
                                Single.just(authResult)
                        }
                }
                // The BIN path only sets the organization password; no sign-in follows.
                LoginMethod.BY_BIN -> authInteractor.setOrganizationPassword(password)
                else -> null
            }
            // A null loginMethod yields no request, so submit does nothing further.
            if (submit != null) {
                viewDisposables.add(api.executeSimple(
                    submit,
                    inputState,
                    { result ->
                        if (result.isSuccess) {
                            // Success clears the resetting flag and marks registration done. Phone
                            // users then get an activity restart; BIN users get a success message
                            // and a return to login.
                            prefs.setResettingPassword(false)
                            prefs.setRegistrationCompleted(true)
                            if (loginMethod == LoginMethod.BY_PHONE) {
                                view?.restartActivity()
                            } else {
                                view?.showSuccess(R.string.success_change_password)
                                router.backTo("login")
                            }
                        } else {
                            // The server message is preferred, with the generic reset error as the
                            // fallback.
                            val message = result.message ?: res.getString(R.string.error_reset_password)
                            view?.showDialog(ErrorDialog().apply {
                                withTitle(R.string.label_error)
                                withMessage(message)
                            })
                        }
                    }
                ))
            }
        } else {
            // A valid but mismatched pair shows no dialog; only passwordError reports it.
            if (!isPasswordValid()) {
                val dialog = ErrorDialog().apply {
                    withMessage(res.getFormattedStyledText(R.string.help_invalid_password))
                    withTitle(res.getString(R.string.error_invalid_password_title))
                }
                view?.showDialog(dialog)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Arguments are read only when ifArgsPending supplies them, but the BY_BIN check below
        // runs on every pause.
        ifArgsPending { args ->
            phoneNumber = args.getString("setPasswordPhoneNumber")
            loginMethod = args.getSerializable("setPasswordLoginMethod") as LoginMethod?
            hash = args.getString("setPasswordHash")
        }
        // BY_BIN needs a hash. If one is present it is validated; if it is absent, the
        // invalid-link dialog shows at once.
        if (loginMethod == LoginMethod.BY_BIN) {
            if (hash != null) {
                validateHash()
            } else {
                showInvalidHashError()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the entries and the submitted flag so a reused presenter starts with no input and
        // no error text.
        password.set("")
        passwordConfirm.set("")
        submitted = false
        inputState.reset()
    }

    override fun handleBackPress(force: Boolean): Boolean {
        // Subscribes again the logout observer that the phone path unsubscribes, and returns false
        // in every case.
        logoutInteractor.subscribe()
        return false
    }
}
