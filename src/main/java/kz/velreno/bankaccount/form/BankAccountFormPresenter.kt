/*
 * Drives a form that creates, edits or deletes a bank account, with labels and prefilled holder
 * fields that depend on whether the selected role is a client or an organization. onPause reads
 * the navigation arguments and payload and registers for keyboard changes. It then fills labels,
 * reminder and holder fields from the profile or role, and overwrites them with any account that
 * was passed. The view binds the observable fields; onSaveClick validates through formState and
 * builds a CreateBankAccountRequest. A create call is sent when no account was passed, and an edit
 * call otherwise. Each request runs through the shared executor with progressState, and its
 * subscription is added to viewDisposables.
 */
package kz.velreno.bankaccount.form

import android.view.MenuItem
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.base.BasePresenter
import kz.velreno.cookie.CookieCleaner
import kz.velreno.cookie.ObjectUtils
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.CreateBankAccountRequest
import kz.velreno.data.api.response.domain.BankAccount
import kz.velreno.data.entity.core.User
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener
import kz.velreno.navigation.BaseView
import kz.velreno.navigation.DialogHost
import kz.velreno.repository.BankAccountRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.router.Router
import kz.velreno.snackbar.Notifier
import kz.velreno.timedialog.AlertDialogBuilder
import kz.velreno.ui.widget.customappbar.CustomAppBar
import kz.velreno.ui.widget.formvalidation.FormManager

class BankAccountFormPresenter constructor(
        private val api: RequestExecutor,
        private val bankAccountInteractor: BankAccountRepository,
        private val keyboardVisibilityDetector: KeyboardVisibilityDetector,
        private val router: Router,
        private val roleInteractor: RoleInteractor,
        private val userInteractor: UserProfileService,
        private val res: StringProvider,
        private val webViewManager: CookieCleaner
) : BasePresenter<BaseView>(), KeyboardVisibilityListener, CustomAppBar.OnMenuItemClickListener {
    val name = ObservableField<String>()
    val bin = ObservableField<String>()
    val reminder = ObservableField<String>()
    val identifierLabel = ObservableField<String>()
    val formState = FormManager()
    val iban = ObservableField<String>()
    /**
     * Set to true only when a passed account fills the form; nothing in this class sets it back to
     * false.
     */
    val hasAccount = ObservableBoolean()
    val keyboardVisible = ObservableBoolean()

    /**
     * Holds the first name for clients and the organization's legal name otherwise, so its meaning
     * follows isClient.
     */
    val holderName = ObservableField<String>()
    val nameLabel = ObservableField<String>()
    val lastName = ObservableField<String>()
    val middleName = ObservableField<String>()
    val progressState = SelectionCounter()
    /**
     * Stays 0 unless an existing account was passed, so the remove action handled in
     * onMenuItemClick is only offered in edit mode.
     */
    val menuResource = ObservableInt(0)

    /**
     * A non-null value means edit mode; it is taken from the screen payload in onPause.
     */
    private var bankAccount: BankAccount? = null
    private var fromWithdrawal = false

    /**
     * After a successful create, replaces the screen with the withdrawal flow when opened from
     * there, otherwise returns to the previous screen.
     */
    private fun createAccount(request: CreateBankAccountRequest) {
        viewDisposables.add(
                api.execute(
                        bankAccountInteractor.createBankAccount(request),
                        progressState,
                        onSuccess = {
                            if (fromWithdrawal) {
                                router.replace("withdrawal_to_bank_account")
                            } else {
                                router.back()
                            }
                        }
                )
        )
    }

    /**
     * Sends a profile update only when a profile is loaded and at least one of the three name
     * parts differs from it, so saving unchanged names makes no request.
     */
    private fun updateNameIfChanged(user: User) {
        val currentUser = userInteractor.user

        if (currentUser != null && (!ObjectUtils.safeEquals(currentUser.firstName, user.firstName) ||
                        !ObjectUtils.safeEquals(currentUser.lastName, user.lastName) ||
                        !ObjectUtils.safeEquals(currentUser.middleName, user.middleName))) {
            updateUserWithMessage(user, R.string.success_update_name)
        }
    }

    /**
     * Does nothing when the IBAN is null. For clients, lastName "Ivanov", holderName "" and
     * middleName "Petrovich" give "Ivanov  Petrovich", which becomes "Ivanov Petrovich".
     */
    private fun saveBankAccount() {
        iban.get()?.let { iban ->

            val holder = if (isClient()) {
                // Collapses the gaps left by empty name parts
                "${lastName.get()} ${holderName.get()} ${middleName.get()}"
                        .trim()
                        .replace("\\s{2,}".toRegex(), " ")
            } else {
                "${holderName.get()}"
            }

            val request = CreateBankAccountRequest(iban, holder, name.get())

            // The property is copied to a local so the null check holds for the smart cast.
            val account = bankAccount
            if (account != null) {
                // An account whose id is null sends no request at all, rather than falling back to
                // create.
                account.id?.let { updateAccount(it, request) }
            } else {
                createAccount(request)
            }
        }
    }

    /**
     * Silently does nothing without a passed account or its id; on success it returns to the
     * previous screen.
     */
    private fun deleteAccount() {
        bankAccount?.id?.let { accountId ->
            viewDisposables.add(
                    api.execute(
                            bankAccountInteractor.deleteBankAccount(accountId),
                            progressState,
                            onSuccess = { router.back() }
                    )
            )
        }
    }

    private fun updateAccount(accountId: Int, request: CreateBankAccountRequest) {
        viewDisposables.add(
                api.execute(
                        bankAccountInteractor.editBankAccount(accountId, request),
                            progressState,
                            onSuccess = { router.back() }
                )
        )
    }

    /**
     * The dialog is shown only if the view implements DialogHost; deletion runs only on confirm.
     */
    private fun showDeleteConfirmation() {
        AlertDialogBuilder().apply {
            setMessage(res.getString(R.string.confirm_delete_bank_account))
            setPositiveButtonRes(R.string.action_yes)
            setNegativeButtonRes(R.string.action_no)

            setOnConfirm {
                deleteAccount()
            }
        }.also {
            (view as? DialogHost)?.showDialog(it)
        }
    }

    /**
     * On success, shows the message if the view is a Notifier, runs the optional callback, and
     * then clears cookies.
     */
    private fun updateUserWithMessage(user: User, message: Int, onSuccess: Runnable? = null) {
        viewDisposables.add(
                api.execute(
                        userInteractor.updateUser(user),
                        progressState,
                        onSuccess = {
                            (view as? Notifier)?.showSuccess(message)
                            onSuccess?.run()
                            webViewManager.clearCookies()
                        }
                )
        )
    }

    /**
     * Client accounts fill three separate name fields, while organization accounts put legalName
     * into holderName.
     */
    private fun fillFormFromAccount() {
        bankAccount?.let {
            bin.set(it.bin)
            iban.set(it.iban)

            if (isClient()) {
                holderName.set(it.firstName)
                lastName.set(it.lastName)
                middleName.set(it.middleName)
            } else {
                holderName.set(it.legalName)
            }
            name.set(it.name)
        }
    }

    /**
     * For a non-client with no selected role, identifierLabel keeps whatever value it had before.
     */
    private fun updateLabels() {
        if (isClient()) {
            nameLabel.set(res.getString(R.string.label_name))
            identifierLabel.set(res.getString(R.string.label_iin))
        } else {
            nameLabel.set(res.getString(R.string.label_organization_legal_name))

            val role = roleInteractor.getSelectedRole()
            if (role != null) {
                if (role.isIndividualEntrepreneur()) {
                    identifierLabel.set(res.getString(R.string.label_iin))
                } else {
                    identifierLabel.set(res.getString(R.string.label_bin))
                }
            }
        }
    }

    /**
     * Prefills holder fields and the identifier from the profile or role. The reminder formats the
     * label text with the identifier type and its value, which may be null.
     */
    private fun updateReminderText() {
        if (isClient()) {
            val client = userInteractor.user

            holderName.set(client?.firstName)
            lastName.set(client?.lastName)
            middleName.set(client?.middleName)
            bin.set(client?.iin)

            reminder.set(
                    String.format(
                            res.getString(R.string.label_bank_account_reminder),
                            res.getString(R.string.label_iin),
                            client?.iin
                    )
            )
        } else {
            val role = roleInteractor.getSelectedRole()

            // With a role, bin takes the organization's BIN even when it is null; without a role,
            // bin is left unchanged.
            role?.let { bin.set(it.organization?.bin) }
            holderName.set(role?.organization?.legalName)

            reminder.set(
                    String.format(
                            res.getString(R.string.label_bank_account_reminder),
                            res.getString(R.string.label_bin),
                            role?.organization?.bin
                    )
            )
        }
    }

    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        keyboardVisible.set(isVisible)
    }

    /**
     * False when no role is selected, so every caller treats that case as an organization.
     */
    fun isClient(): Boolean {
        val role = roleInteractor.getSelectedRole()
        return role != null && role.isClient()
    }

    fun goBack() {
        router.back()
    }

    fun onSaveClick() {
        if (isClient()) {
            if (formState.validateAll()) {
                val client = userInteractor.user

                // A client whose profile full name is blank is asked whether to save the entered
                // name to the profile; either answer still saves the account.
                if (client != null && client.fullName.isBlank()) {
                    AlertDialogBuilder().apply {
                        setMessage(res.getString(R.string.confirm_save_full_name))
                        setPositiveButtonRes(R.string.action_yes)
                        setNegativeButtonRes(R.string.action_no)

                        setOnConfirm {
                            val user = client.copy(
                                    firstName = holderName.get(),
                                    lastName = lastName.get(),
                                    middleName = middleName.get()
                            )
                            // The profile update and the account save are started back to back,
                            // and neither waits for the other.
                            updateNameIfChanged(user)
                            saveBankAccount()
                        }

                        setOnReject {
                            saveBankAccount()
                        }
                    }.also {
                        (view as? DialogHost)?.showDialog(it)
                    }
                } else {
                    saveBankAccount()
                }
            }
        } else {
            if (formState.validateAll()) {
                saveBankAccount()
            }
        }
    }

    /**
     * Resets the shared progress counter and unregisters the keyboard listener added in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressState.reset()
        keyboardVisibilityDetector.removeListener(this)
    }

    override fun onPause() {
        super.onPause()

        ifArgsPending {
            // The key string must match the one the withdrawal screen puts in the arguments, or
            // the flag stays false.
            fromWithdrawal = it.getBoolean("fromWithrawal")
        }

        // A null payload selects create mode; a payload of another type throws ClassCastException.
        bankAccount = payload as BankAccount?

        keyboardVisibilityDetector.addListener(this)
        // Seeds the current keyboard state, since the listener only reports later changes.
        keyboardVisible.set(keyboardVisibilityDetector.isVisible)
        updateLabels()
        updateReminderText()

        // This must run after updateReminderText, so the account's own values overwrite the
        // profile or role prefill.
        if (bankAccount != null) {
            fillFormFromAccount()
            hasAccount.set(true)
            menuResource.set(R.menu.menu_bank_account_form)
        }
    }

    override fun onMenuItemClick(item: MenuItem) {
        when (item.itemId) {
            R.id.action_remove_bank_account -> showDeleteConfirmation()
        }
    }
}
