/*
 * Backs the registration form. On each start it fetches the registration options and the list of
 * cities, and it preselects the first city. Submit checks the form and the password, then sends
 * the chosen city with the password. After that it signs in with the stored user's phone number
 * and reloads the startup data. On success it marks registration as complete and notifies the
 * view. One shared loading counter tracks every request. Exit asks for confirmation first.
 */
package kz.velreno.ui.module.registration

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import kz.velreno.R
import kz.velreno.data.entity.core.User
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.AuthRepository
import kz.velreno.repository.DictionaryRepository
import kz.velreno.repository.LogoutObserver
import kz.velreno.repository.NotificationInteractor
import kz.velreno.repository.RegistrationInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.StartupPresenter
import kz.velreno.repository.UserProfileService
import kz.velreno.preferences.SessionManager
import kz.velreno.core.settings.StringProvider
import kz.velreno.events.EventBus
import kz.velreno.core.state.PresenterBase
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.timedialog.AlertDialogBuilder
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.dialog.TitledOption
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.util.validatePassword

class RegistrationViewModel(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val appInitData: StartupPresenter,
    private val authInteractor: AuthRepository,
    private val dictInteractor: DictionaryRepository,
    eventBus: EventBus,
    private val logoutInteractor: LogoutObserver,
    private val notificationInteractor: NotificationInteractor,
    private val prefs: SessionManager,
    private val registrationInteractor: RegistrationInteractor,
    private val res: StringProvider,
    private val roleInteractor: RoleInteractor,
    private val userInteractor: UserProfileService
) : PresenterBase<RegistrationView>() {

    val loading = SelectionCounter()

    val passwordWidget = FormManager()

    val password = ObservableField<String>()

    val cities = ObservableArrayList<TitledOption>()

    /**
     * Holds every request started here and is disposed only in onDestroy, so onStop does not
     * cancel running requests.
     */
    private val disposables = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        // Both loads run on every start. The city list is cleared and refilled each time, and the
        // selection resets to the first city.
        loadRegistrationOptions()
        loadCities()
    }

    override fun onStop() {
        super.onStop()
        loading.reset()
    }

    val selectedOption = ObservableField<TitledOption>()

    private fun loadRegistrationOptions() {
        // No result handler is given, so this request only shows up in the loading counter.
        disposables.add(api
                .execute(
                        registrationInteractor.fetchRegistration(),
                        loadingVariable = loading
                )
        )
    }

    private fun loadCities() {
        disposables.add(api
                .execute(
                        dictInteractor.fetchCities(),
                        loadingVariable = loading,
                        onResult = {
                            cities.clear()
                            cities.addAll(it)
                            if (it.isNotEmpty()) {
                                selectedOption.set(it.first())
                            }
                        }
                )
        )
    }

    fun submitRegistration() {
        // Submit is ignored while the shared counter is active, and the loads started in onStart
        // use that same counter.
        if (loading.isActive) {
            return
        }
        if (!validatePassword()) {
            return
        }

        // When no city is selected or the password field is null, submit stops silently after
        // validation has passed.
        val optionId = selectedOption.get()?.optionId ?: return
        val password = password.get() ?: return
        // The selected optionId is sent as cityId, with the password.
        val user = User(
                cityId = optionId,
                password = password
        )
        // When this request returns a result, the flow continues with sign-in in submitPassword.
        disposables.add(api
                .execute(
                        registrationInteractor.setRegistration(user),
                        loadingVariable = loading,
                        onResult = {
                            submitPassword(it!!)
                        }
                ))
    }

    private fun submitPassword(userInfo: User) {
        // If the user, the password or the phone number is missing, the method stops here, before
        // the startup data is cleared.
        val user = userInteractor.user ?: return
        val password = password.get() ?: return
        val phoneNumber = user.phoneNumber ?: return
        // The startup data is cleared before sign-in, and the chain below requests it again.
        appInitData.clear()
        val disposable = authInteractor.authenticate(phoneNumber, password)
                .flatMap {
                    logoutInteractor.unsubscribe()
                    appInitData.getUpdateInfoSingle()
                }
                .doOnSuccess {
                    val roleType = roleInteractor.getSelectedRole()
                    analytics.logRegistrationSuccess(user, roleType!!)
                    val token = it.value
                    // Notification sync starts only when the startup result holds a value that
                    // reports success.
                    if (token != null && token.isSuccess) {
                        notificationInteractor.startNotificationSync()
                    }
                }
        // Registration is marked complete only after both sign-in and the startup request succeed.
        // On failure the message is logged to analytics, and the handler returns false.
        disposables.add(api
                .executeSimple(
                        disposable,
                        loadingVariable = loading,
                        onResult = {
                            prefs.setRegistrationCompleted(true)
                            model.onRegistrationSuccess()
                        },
                        handleException = {
                            analytics.logRegistrationFail(it.message)
                            false
                        }
                ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every pending request when the presenter is destroyed.
        disposables.dispose()
    }

    /**
     * Form fields are checked first. The password must also pass validatePassword; if it
     * fails, a dialog explains why and the submit stops.
     */
    private fun validatePassword(): Boolean {
        if (!passwordWidget.validateAll()) {
            return false
        }
        // A null password counts as invalid, because null is not equal to true.
        if (password.get()?.validatePassword() != true) {
            val dialog = ErrorDialog()
            dialog.withMessage(res.getFormattedStyledText(R.string.help_invalid_password))
            dialog.withTitle(res.getString(R.string.error_invalid_password_title))
            model.showDialog(dialog)
            return false
        }
        return true
    }

    fun onExitRequested() {
        val dialog = AlertDialogBuilder()
        dialog.setMessage(res.getString(R.string.confirm_exit_registration))
        dialog.setPositiveButtonRes(R.string.action_yes)
        dialog.setNegativeButtonRes(R.string.action_no)
        // Only the positive choice exits. It subscribes the logout observer again, which sign-in
        // had unsubscribed, and then finishes the activity.
        dialog.setOnConfirm {
            logoutInteractor.subscribe()
            model.finishActivity()
        }
        dialog.setTitleText(res.getString(R.string.label_exit))
        model.showDialog(dialog)
    }

}
