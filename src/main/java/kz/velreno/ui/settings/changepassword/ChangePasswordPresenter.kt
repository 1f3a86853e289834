/*
 * Drives a change-password form: three observable fields hold the old, new and confirmation
 * passwords, and a form manager plus a confirmation validator check them. On submit, form
 * validation runs first and then the new password's own rules. Only when both pass are the
 * captured passwords handed to an SMS verification view. That view requests a code with the old
 * and new password and confirms the change with the entered SMS code. It reports errors or success
 * back here, and on success the screen navigates back. The verification view is closed when the
 * presenter is destroyed.
 */
package kz.velreno.ui.settings.changepassword

import androidx.databinding.ObservableField
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.api.result.Result
import kz.velreno.app.ui.smscode.PhoneVerifyView
import kz.velreno.app.ui.smscode.PhoneVerifyView.PhoneVerifyPresenter
import kz.velreno.base.BasePresenter
import kz.velreno.core.settings.StringProvider
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.repository.SettingsRepository
import kz.velreno.router.Router
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.navigation.BaseView
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.util.validatePassword

class ChangePasswordPresenter constructor(
    private val router: Router,
    private val smsInput: PhoneVerifyView,
    private val settingsInteractor: SettingsRepository,
    private val res: StringProvider,
    private val dialogManager: DialogManager,
) : BasePresenter<BaseView>() {
    val oldPassword = ObservableField<String>()
    val newPassword = ObservableField<String>()
    val confirmPassword = ObservableField<String>()
    /**
     * Loading counter handed to the verification view as its loading state while the SMS flow
     * runs.
     */
    val progressState = SelectionCounter()
    /**
     * Its validateAll result gates submission before the password rule check runs.
     */
    val formValidator = FormManager()
    /**
     * Compares the confirmation value with newPassword, e.g. new "abc1" and confirmation "abc2"
     * fail with the mismatch message; a non-string value becomes null and also fails, unless no
     * new password has been entered yet.
     */
    val passwordValidator: Validator = object : Validator {
        override fun validate(value: Any?): ValidationResult {
            val confirmation = value as? String
            val password = newPassword.get()
            // Nothing to compare against until a new password has been entered
            return if (!password.isNullOrEmpty()) {
                ValidationResult(password == confirmation, R.string.error_password_mismatch)
            } else {
                ValidationResult(true)
            }
        }
    }

    fun goBack() {
        router.back()
    }

    fun onSubmitClick() {
        if (validateInput()) {
            submitPasswordChange()
        }
    }

    /**
     * True only if the form validators pass and the new password satisfies validatePassword; a
     * null new password counts as failing and shows the invalid-password dialog instead.
     */
    fun validateInput(): Boolean {
        val validation = formValidator.validateAll()
        if (!validation) return false

        if (newPassword.get()?.validatePassword() != true) {
            val errorDialog = ErrorDialog()
            errorDialog.withMessage(res.getFormattedStyledText(R.string.help_invalid_password))
            errorDialog.withTitle(res.getString(R.string.error_invalid_password_title))
            dialogManager.show(errorDialog)
            return false
        }
        return validation
    }

    private fun submitPasswordChange() {
        // The values are captured here, so the verification callbacks keep using the passwords as
        // they were at submit; if either field is null, nothing is started.
        val oldPassword = this.oldPassword.get() ?: return
        val newPassword = this.newPassword.get() ?: return

        smsInput.showPhoneVerification(loadingState = progressState, presenter = object : PhoneVerifyPresenter {
            // Confirms the change with the SMS code, sending the captured passwords again; the
            // second code argument is not used.
            override fun verifyCode(
                sms: String,
                code: String?,
            ): Single<Result<Any>> = settingsInteractor.confirmPasswordChange(oldPassword, newPassword, sms)

            override fun requestCode(): Single<Result<Any>> = settingsInteractor.requestPasswordChange(oldPassword, newPassword)

            override fun hideProgress() {
                super.hideProgress()
            }

            // A null message falls back to the wrong-old-password text.
            override fun showError(message: String?) {
                val errorDialog = ErrorDialog()
                errorDialog.setTitleRes(R.string.label_error)
                errorDialog.withMessage(message ?: res.getString(R.string.error_wrong_old_password))
                view?.showDialog(errorDialog)
            }

            // Callback from the verification view; it shows the success message and leaves the
            // screen.
            override fun onCodeSent() {
                view?.showSuccess(res.getString(R.string.success_change_password))
                goBack()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        smsInput.close()
    }
}
