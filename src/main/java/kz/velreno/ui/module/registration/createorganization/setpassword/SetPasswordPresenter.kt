/*
 * Runs the last step of organization creation. onPause takes the CreateOrganizationRequest from
 * the payload, or finishes the activity when there is none. registerOrganization validates the
 * password, creates the organization and sets its password under a temporary token, which is
 * cleared on completion and on failure. A signed request leads to a dialog whose action logs in,
 * loads roles and opens the main screen; an unsigned one leads to a dialog that finishes with
 * RESULT_OK. Both requests report loading through progressTracker, which also gates back presses.
 */
package kz.velreno.ui.module.registration.createorganization.setpassword

import android.app.Activity
import androidx.databinding.ObservableField
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.data.api.request.CreateOrganizationRequest
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.AuthRepository
import kz.velreno.repository.LogoutObserver
import kz.velreno.repository.NotificationInteractor
import kz.velreno.repository.RegistrationInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.preferences.SessionManager
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.AccountDialog
import kz.velreno.timedialog.CategoryDialog
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.auth.login.AccountStatusPresenter
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.module.main.MainActivityIntents
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator
import kz.velreno.util.validatePassword

class SetPasswordPresenter(
    private val api: RequestExecutor,
    private val authInteractor: AuthRepository,
    private val logoutInteractor: LogoutObserver,
    private val notificationInteractor: NotificationInteractor,
    private val prefs: SessionManager,
    private val registrationInteractor: RegistrationInteractor,
    private val res: StringProvider,
    private val router: Router,
    private val userInteractor: UserProfileService
) : BasePresenter<BaseView>(), BackPressHandler {

    val progressTracker = SelectionCounter()

    val password = ObservableField<String>()
    val confirmPassword = ObservableField<String>()

    /**
     * Set only in onPause, and read by registerOrganization and submitPassword. Those two must not
     * run before an onPause with a valid payload, or the lateinit access throws.
     */
    private lateinit var createOrganizationRequest: CreateOrganizationRequest

    lateinit var controller: SetPasswordController

    val formValidator = FormManager()
    /**
     * Passes when the value is null or an empty string, or when it equals the current password;
     * any other non-String value fails. With password "abc", a confirmation of "abd" fails with
     * error_password_mismatch, while "" passes.
     */
    val matchValidator = object : Validator {
        override fun validate(value: Any?) =
            ValidationResult(value == null || value is String && (value.isNullOrEmpty() || value == password.get()), R.string.error_password_mismatch)
    }

    override fun handleBackPress(fromBack: Boolean): Boolean {
        // True while either request is in progress, false otherwise.
        return progressTracker.isEngaged()
    }

    override fun onPause() {
        super.onPause()
        val orgRequest = getPayload() as? CreateOrganizationRequest
        if (orgRequest == null) {
            view?.finishActivity()
        } else {
            createOrganizationRequest = orgRequest
            controller.clearPasswordError()
            controller.showPasswordForm()
        }
    }

    // Form flow

    fun goBack() {
        router.back()
    }

    // Set Password

    private fun validatePassword(): Boolean {
        // The error dialog appears only when all form validators pass but validatePassword rejects
        // the password; a form failure returns false with no dialog.
        return if (formValidator.validateAll()) {
            // A null password makes the safe call yield null, which is not true, so it gets the
            // same dialog as a rejected password.
            if (password.get()?.validatePassword() != true) {
                view?.showDialog(ErrorDialog().apply {
                    withMessage(res.getFormattedStyledText(R.string.help_invalid_password))
                    withTitle(res.getString(R.string.error_invalid_password_title))
                })
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    fun registerOrganization() {
        if (validatePassword()) {
            val sub = registrationInteractor.createOrganization(createOrganizationRequest)
                .flatMap { result ->
                    result.value?.let {
                        prefs.setTempAccessToken(it.registrationToken)
                        // The !! holds because validatePassword returned true only when
                        // password.get() was non-null.
                        authInteractor.setOrganizationPassword(password.get()!!)
                    } ?: Single.just(result.mapToVoid())
                }
            viewDisposables.add(
                api.execute(
                    sub,
                    loadingVariable = progressTracker,
                    onComplete = {
                        prefs.setTempAccessToken(null)
                        if (createOrganizationRequest.isSigned()) {
                            showCreatedDialog()
                        } else {
                            showInactiveDialog()
                        }
                    },
                    onFailure = {
                        prefs.setTempAccessToken(null)
                    }
                )
            )
        }
    }

    private fun submitPassword() {
        val sub = authInteractor.authenticate(createOrganizationRequest.iinbin, password.get()!!)
            .doOnSuccess {
                logoutInteractor.unsubscribe()
                prefs.setRegistrationCompleted(true)
            }
            .flatMap { userInteractor.fetchRoles() }
            .doOnSuccess {
                // Notification sync starts only when the roles result reports success.
                if (it.isSuccess) {
                    notificationInteractor.startNotificationSync()
                }
            }
        viewDisposables.add(
            api.execute(
                sub,
                loadingVariable = progressTracker,
                onSuccess = {
                    view?.let { context ->
                        with(MainActivityIntents) { context.launchMainActivity() }
                    }
                }
            )
        )
    }

    private fun showInactiveDialog() {
        view?.showDialog(AccountDialog().also {
            it.setViewModel(AccountStatusPresenter(0))
            it.setLayoutRes(R.layout.dialog_inactive_organization)
            // This subscription is kept in lifecycleDisposables rather than viewDisposables, and
            // closing the dialog finishes the activity with RESULT_OK.
            lifecycleDisposables.add(it.getCloseEvent().subscribe { _, _ ->
                view?.finishWithResult(Activity.RESULT_OK)
            })
            // Not cancelable, so the only way out is closing it, which finishes with a result.
            it.setCancelable(false)
        })
    }

    private fun showCreatedDialog() {
        view?.showDialog(CategoryDialog().also { dialog ->
            dialog.setLayoutRes(R.layout.dialog_organization_created)
            dialog.setViewModel(CreateOrganizationPresenter())
            // submitPassword is called only from here, after registerOrganization has reached
            // onComplete with a signed request.
            dialog.setAction {
                submitPassword()
            }
            dialog.setCancelable(false)
        })
    }
}
