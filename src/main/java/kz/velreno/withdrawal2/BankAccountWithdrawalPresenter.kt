/*
 * Drives a data-bound screen for withdrawing money to a bank account, with observable fields that
 * carry the amount, the selected account's IBAN, balance, fees, certificate details and errors to
 * the view. onPause registers the input observers and the balance and role subscriptions, loads
 * bank accounts and refreshes the balance, and onDestroy removes those registrations again. Edits
 * to the amount or IBAN reach handleInputChange through inputDebouncer; it parses and checks the
 * amount and, when the amount and IBAN are both valid, fetches fees. onSubmitClicked validates
 * again and takes one confirmation path: an SMS code checked by verifyCode, a PIN for clients, or
 * a direct request. The direct request is signed as XML when a PKCS#12 key store has been loaded
 * through the password dialog. Each successful path ends in onWithdrawalSuccess.
 */
package kz.velreno.withdrawal2

import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.File
import kz.velreno.R
import kz.velreno.common.constants.VelrenoConstants
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.util.Optional
import kz.velreno.util.ThrottledTrigger
import kz.velreno.util.bundleOf
import kz.velreno.analytics.AppAnalytics
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.Result
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.BankAccountRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.SettingsRepository
import kz.velreno.repository.TopupWithdrawalRepository
import kz.velreno.access.AccessRule
import kz.velreno.core.settings.StringProvider
import kz.velreno.files.FileRepository
import kz.velreno.data.api.response.domain.BankAccount
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.Role
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.ui.base.error.ErrorHandler
import kz.velreno.datetime.DateFormatter
import kz.velreno.pincode.input.PinCodeInput
import kz.velreno.base.BasePresenter
import kz.velreno.app.ui.smscode.PhoneVerifyView
import kz.velreno.navigation.BaseView
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.presentation.common.dialog.PasswordDialog
import kz.velreno.timedialog.SuccessDialog
import kz.velreno.dialog.TitledOption
import kz.velreno.router.Router
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.listener.OptionSelectedListener
import kz.velreno.ui.widget.validation.rules.RequiredValidator
import kz.velreno.ui.widget.validation.rules.EmailValidator
import kz.velreno.cookie.cert.CertificateInfo
import kz.velreno.util.signature.CertificateUtils
import kz.velreno.xml.XmlElement
import kz.velreno.util.validateIban

class BankAccountWithdrawalPresenter(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val balanceInteractor: BalanceInteractor,
    private val bankAccountInteractor: BankAccountRepository,
    private val dateFormatter: DateFormatter,
    private val errorDisplayer: ErrorHandler,
    private val errorLogger: ErrorReporter,
    private val keyboardVisibilityDetector: KeyboardVisibilityDetector,
    private val fileProvider: FileRepository,
    private val res: StringProvider,
    private val roleInteractor: RoleInteractor,
    private val router: Router,
    private val smsInput: PhoneVerifyView,
    private val signatureValidator: AccessRule,
    private val settingsInteractor: SettingsRepository,
    private val topupWithdrawalInteractor: TopupWithdrawalRepository,
    private val pinCodeInput: PinCodeInput,
    private val dialogManager: DialogManager
) : BasePresenter<BaseView>(),
    KeyboardVisibilityListener,
    PhoneVerifyView.PhoneVerifyPresenter {

    val progressVisible = ObservableBoolean(true)
    val balanceText = ObservableField<String>()
    val submitEnabled = ObservableBoolean(false)
    val amountInput = ObservableField<String>()
    val amountError = ObservableField<String>()
    val amountErrorVisible = ObservableBoolean(false)
    val nameLabel = ObservableField<String>()
    val termsAgreement = FormManager()
    val certificateOwner = ObservableField<String>()
    val certificateIssuer = ObservableField<String>()
    val certificateValidity = ObservableField<String>()
    val edsError = ObservableField<String>()
    val iban = ObservableField<String>()
    private val keyboardVisible = ObservableBoolean()
    val loadingState = SelectionCounter()
    val withdrawalLoadingState = SelectionCounter()
    val bankAccounts = ObservableArrayList<TitledOption>()
    val selectedBankAccount = ObservableField<TitledOption>()
    /**
     * Picking an option here also sets iban, through the observer registered in init.
     */
    val optionSelectedListener = OptionSelectedListener { selectedBankAccount.set(it) }

    /**
     * Starts at ZERO. handleInputChange then replaces it with the parsed input, or null when the
     * input is empty or does not parse; validateAmount treats null as below the minimum.
     */
    private var enteredAmount: Money? = Money.ZERO
    /**
     * Null means no upper limit. loadWithdrawalLimit stores null when the server reports 0 or
     * less.
     */
    private var withdrawalLimit: Money? = null
    private var mainBalance: Money? = null
    private var commissionPercentage: Money? = null
    private var velrenoCommission: Money? = null
    private var bankCommission: Money? = null
    private var transferAmount: Money? = null
    /**
     * Read from the screen arguments in onPause. Only the value CONFIRMATION_SMS is tested; any
     * other value takes the PIN or direct path.
     */
    private var confirmationType: Int = 0
    /**
     * Held separately from viewDisposables so that a new fees request can dispose the previous
     * one.
     */
    private var feesDisposable: Disposable? = null

    private var keyStoreFile: File? = null
    /**
     * Set only in applyKeyStore, together with keyStoreFile, so hasKeyStore being true means the
     * certificate and private key are present for signing.
     */
    private var signatureData: CertificateInfo? = null

    val hasKeyStore: Boolean
        get() = keyStoreFile != null

    val keyStoreName: String
        get() = keyStoreFile?.name ?: res.getString(R.string.action_select_eds)

    /**
     * Returns the same counter as loadingState, not withdrawalLoadingState, which the fees request
     * uses.
     */
    val feesLoadingState: SelectionCounter
        get() = loadingState

    private val inputObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // The property inputDebouncer is declared below, but the callback only reads it when a
            // change fires, and by then construction has finished.
            inputDebouncer.trigger()
        }
    }

    /**
     * Every change to amountInput or iban calls trigger(); this object is built around
     * handleInputChange with the value 400.
     */
    private val inputDebouncer = ThrottledTrigger(400, ::handleInputChange)

    init {
        // Keeps iban in step with the chosen account by reading the option as a BankAccount; a
        // null selection sets iban to null.
        onPropertyChanged(selectedBankAccount) { iban.set((selectedBankAccount.get() as BankAccount?)?.iban) }
    }

    fun selectKeyStore() {
        // Asks for files of the PKCS#12 MIME type. A chosen file goes on to the password dialog,
        // and errors are both reported and shown.
        viewDisposables.add(fileProvider.getFilesByPaths(arrayOf("application/x-pkcs12"))
            .subscribe(
                ::onKeyStoreSelected,
                ::handleFileSelectionError
            ))
    }

    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        keyboardVisible.set(isVisible)
    }

    fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Runs the input handler directly instead of waiting for the debouncer, so
            // enteredAmount matches the text before validation in onSubmitClicked.
            handleInputChange()
            onSubmitClicked()
            return true
        }
        // Returning false leaves other editor actions to the TextView's default handling.
        return false
    }

    val closeAction: () -> Unit = { router.back() }

    override fun onCodeSent() {
        // The SMS flow calls this after its code is accepted, so it finishes like a direct
        // withdrawal.
        onWithdrawalSuccess()
    }

    fun refreshRole() {
        // With no selected role, nothing is refreshed.
        val role = roleInteractor.getSelectedRole() ?: return
        handleRoleUpdate(role)
    }

    override fun onDestroy() {
        // Reverses what onPause registered: the input callbacks, the keyboard listener and the SMS
        // input, and it resets the loading and error state.
        super.onDestroy()
        loadingState.reset()
        submitEnabled.set(false)
        withdrawalLoadingState.set(false)
        amountError.set(null)
        amountInput.removeOnPropertyChangedCallback(inputObserver)
        iban.removeOnPropertyChangedCallback(inputObserver)
        keyboardVisibilityDetector.removeListener(this)
        smsInput.close()
    }

    override fun onPause() {
        super.onPause()
        ifArgsPending {
            // A missing argument leaves confirmationType at its previous value, 0 on first use.
            confirmationType = it.getInt(CONFIRMATION_TYPE_ARG)
        }
        amountInput.addOnPropertyChangedCallback(inputObserver)
        iban.addOnPropertyChangedCallback(inputObserver)
        // The balance stream feeds handleBalanceUpdate. refreshBalance further down asks for a new
        // value that arrives through it.
        lifecycleDisposables.add(balanceInteractor.observeBalanceChanges(::handleBalanceUpdate))
        lifecycleDisposables.add(roleInteractor.observeSelectedRole(::handleRoleUpdate))

        val role = roleInteractor.getSelectedRole()
        // Clients and SMS-confirmed sessions fetch accounts with fromServer true. Any other role,
        // or no role, passes false.
        if (role != null && role.isClient()) {
            loadBankAccounts(true)
        } else if (confirmationType == CONFIRMATION_SMS) {
            loadBankAccounts(true)
        } else {
            loadBankAccounts(false)
        }

        // The observers were added above, so setting the text to empty also goes through the
        // debouncer and clears enteredAmount and the fee fields.
        clearAmountInput()
        balanceInteractor.refreshBalance()
        keyboardVisibilityDetector.addListener(this)
        // Takes the current state right away, since the listener only reports later changes.
        keyboardVisible.set(keyboardVisibilityDetector.isVisible)
    }

    // notifyPropertyChanged receives generated data binding property ids
    private fun handleRoleUpdate(role: Role?) {
        notifyPropertyChanged(112)
        // Clients see a short full-name label; any other role, or none, sees the organization-name
        // label. The limit is then reloaded for the new role.
        if (role != null && role.isClient()) {
            nameLabel.set(res.getString(R.string.label_fullname_short))
        } else {
            nameLabel.set(res.getString(R.string.label_organization_name))
        }
        loadWithdrawalLimit()
    }

    private fun handleInputChange() {
        val amount = amountInput.get()
        // No IBAN yet, for example before the accounts load, stops here with enteredAmount and the
        // fees left unchanged.
        val bankIban = iban.get() ?: return
        var valid = false
        if (!TextUtils.isEmpty(amount)) {
            val parsedMoney = MoneyTextWatcher.parseOrNull(amount)
            enteredAmount = parsedMoney
            // validateAmount also sets the amount error text, so the error is shown while the user
            // types, not only on submit.
            valid = parsedMoney != null && validateAmount()
            if (valid &&
                !TextUtils.isEmpty(bankIban) &&
                bankIban.validateIban()) {
                // Fees are fetched only for a parseable amount that passes the minimum, limit and
                // balance checks, paired with a non-empty IBAN that passes validateIban.
                loadWithdrawalFees(parsedMoney!!, bankIban)
            }
        } else {
            enteredAmount = null
        }
        if (!valid) {
            // An invalid amount clears the fee fields but keeps commissionPercentage, so the
            // commission label still shows the last percentage.
            velrenoCommission = null
            bankCommission = null
            transferAmount = null
        }
        notifyPropertyChanged(107)
        notifyPropertyChanged(108)
        notifyPropertyChanged(17)
        notifyPropertyChanged(127)
        notifyPropertyChanged(94)
    }

    private fun handleFileSelectionError(error: Throwable) {
        errorLogger.reportException(error)
        errorDisplayer.handle(error)
    }

    private fun handleBalanceUpdate(balance: Balance) {
        mainBalance = balance.mainBalance
        updateBalanceText()
    }

    private fun loadWithdrawalFees(parsedMoney: Money, bankIban: String) {
        val disposable = feesDisposable
        // Disposing the pending request first ties the fee fields to the latest amount and IBAN
        // pair.
        if (disposable != null) {
            disposable.disposeSafely()
        }
        feesDisposable = api.execute(
            topupWithdrawalInteractor.fetchWithdrawalFees(parsedMoney.toPlainString(), bankIban),
            withdrawalLoadingState,
            {
                commissionPercentage = it.velrenoCommissionPercentage
                velrenoCommission = it.velrenoCommissionAmount
                bankCommission = it.bankCommissionAmount
                transferAmount = it.transferAmount

                notifyPropertyChanged(107)
                notifyPropertyChanged(17)
                notifyPropertyChanged(127)
                notifyPropertyChanged(94)
                notifyPropertyChanged(108)
            })
        viewDisposables.add(feesDisposable!!)
    }

    private fun loadBankAccounts(fromServer: Boolean) {
        // Replaces the list on each load. The first account becomes the selection, which sets iban
        // both directly and through the observer in init.
        viewDisposables.add(api.execute(bankAccountInteractor.fetchBankAccounts(fromServer),
            loadingState, { accounts ->
                bankAccounts.clear()
                bankAccounts.addAll(accounts)
                if (accounts.isNotEmpty()) {
                    iban.set(accounts[0].iban)
                    selectedBankAccount.set(accounts[0])
                } else {
                    // With no saved accounts, the screen is replaced by the account form and a
                    // flag marking that it came from withdrawal.
                    router.replace("bank_account_form", bundleOf("fromWithrawal" to true))
                }
        }))
    }

    private fun submitWithdrawal() {
        // A loaded key store sends a signed XML body. Otherwise amount and IBAN are sent as plain
        // values, and a null IBAN sends nothing. enteredAmount is non-null here because
        // validateInput has just passed.
        val request = if (hasKeyStore) {
            topupWithdrawalInteractor.submitWithdrawalXml(signWithdrawalRequest())
        } else {
            val amount = enteredAmount!!.toPlainString()
            val iban = iban.get() ?: return
            topupWithdrawalInteractor.requestWithdrawal(amount, iban)
        }
        viewDisposables.add(api.execute(request, loadingState, onComplete = ::onWithdrawalSuccess))
    }

    private fun signWithdrawalRequest(): String {
        val fields = arrayListOf<XmlElement>()
        // Builds two elements, amount and iban, and signs them with the certificate and private
        // key from the loaded key store.
        fields.add(XmlElement("amount").apply { setText(enteredAmount!!.toPlainString()) })
        fields.add(XmlElement("iban").apply { setText(iban.get()) })
        return CertificateUtils.sign(
            fields,
            signatureData!!.certificate,
            signatureData!!.privateKey
        )
    }

    private fun onKeyStoreSelected(value: Optional<out File?>) {
        // An empty Optional means no file was picked, so nothing happens.
        val file = value.value ?: return

        showPasswordDialog(file, res.getString(R.string.label_password))
    }

    private fun validateKeyStoreData(keyStoreData: CertificateInfo): Boolean {
        // A certificate that signatureValidator rejects shows an error dialog and is not applied
        // by showPasswordDialog.
        val allowed = signatureValidator.allows(keyStoreData)
        if (!allowed) {
            view?.showDialog(
                ErrorDialog()
                    .withMessage(res.getString(R.string.error_eds_invalid_bin))
                    .withTitle(res.getString(R.string.error_eds_invalid))
            )
        }
        return allowed
    }

    private fun loadWithdrawalLimit() {
        viewDisposables.add(api.execute(settingsInteractor.fetchFinancialSettings(), loadingState, {
            // If the form has already been submitted, the input is validated again so that the
            // error text reflects the new limit.
            withdrawalLimit = if (it.withdrawalLimit > 0) Money(it.withdrawalLimit) else null
            if (termsAgreement.isSubmitted()) validateInput()
        }))
    }

    private fun requestSmsCode(phoneNumber: String? = null) {
        smsInput.showPhoneVerification(phoneNumber, loadingState = loadingState, presenter = this)
    }

    fun onSubmitClicked() {
        if (!validateInput()) {
            return
        }
        val role = roleInteractor.getSelectedRole()
        // In SMS mode an organization needs the director's phone, and without it only an info
        // dialog appears. Other roles start verification with no phone number.
        if (confirmationType == CONFIRMATION_SMS) {
            if (role != null && role.isOrganization()) {
                val phoneNumber = role.organizationInfo.directorPhoneNumber
                if (phoneNumber != null) {
                    requestSmsCode(phoneNumber)
                } else {
                    val dialog = SuccessDialog()
                    dialog.setIconRes(R.drawable.ic_info_thin)
                    dialog.setNegativeButtonTextRes(R.string.action_ok)
                    dialog.setMessage(res.getString(R.string.help_no_director_phone))
                    dialogManager.show(dialog)
                }
            } else {
                requestSmsCode()
            }
        } else if (role != null && role.isClient()) {
            // The input is validated again after the PIN is entered, because it may have changed
            // while the PIN prompt was open.
            pinCodeInput.requestPin {
                if (validateInput()) {
                    submitWithdrawal()
                }
            }
        } else {
            // Organizations without SMS confirmation reach this point; validateInput has already
            // required a key store for them.
            submitWithdrawal()
        }
    }

    private fun validateInput(): Boolean {
        // validateAmount runs before the && so that its error text is set even when the form check
        // fails.
        val isAmountValid = validateAmount()
        val validAll = termsAgreement.validateAll() && isAmountValid
        // A missing required key store sets its own error and returns false, whatever the other
        // checks gave.
        return if (getEdsRequired() && !hasKeyStore) {
            edsError.set(res.getString(R.string.error_eds_required))
            false
        } else {
            edsError.set(null)
            validAll
        }
    }

    private fun validateAmount(): Boolean {
        val limit = withdrawalLimit
        val amount = enteredAmount
        val mainBalance = mainBalance

        // The checks run in order and the first failure wins. For example, with the limit at 300,
        // an amount of 500 shows the limit error; with no limit, a balance of 400 and an amount of
        // 450, it shows the balance error. A null limit or balance skips that check.
        return if (amount == null || amount < VelrenoConstants.MIN_WITHDRAWAL_AMOUNT) {
            amountError.set(res.getFormattedString(R.string.error_min_withdrawal_amount, VelrenoConstants.MIN_WITHDRAWAL_AMOUNT))
            amountErrorVisible.set(true)
            false
        } else if (limit != null && amount > limit) {
            amountError.set(res.getFormattedString(R.string.error_withdrawal_limit_exceeded, limit))
            amountErrorVisible.set(true)
            false
        } else if (mainBalance != null && amount > mainBalance) {
            amountError.set(res.getString(R.string.error_withdrawal_balance_exceeded))
            amountErrorVisible.set(true)
            false
        } else {
            amountError.set(null)
            amountErrorVisible.set(false)
            true
        }
    }

    override fun verifyCode(sms: String, requestKey: String?): Single<Result<Any>> {
        return topupWithdrawalInteractor.submitWithdrawalWithSms(
            sms, requestKey!!, enteredAmount!!.toPlainString(), iban.get()!!)
            // The verification reads only success or failure, never the value.
            .map { @Suppress("UNCHECKED_CAST") (it as Result<Any>) }
    }

    private fun updateBalanceText() {
        // A balance that has not arrived yet is shown as "0".
        val text = mainBalance?.format() ?: "0"
        balanceText.set(text)
        notifyPropertyChanged(94)
    }

    fun getVelrenoCommissionText(): String {
        val text = velrenoCommission?.format()
        return text ?: "0"
    }

    fun getBankCommissionText(): String {
        val text = bankCommission?.format()
        return text ?: "0"
    }

    fun getCommissionLabel(): String {
        val label = commissionPercentage
        return if (label != null)
            // The percentage is formatted with a percent sign appended. Before any fees response,
            // the no-commission label is used.
            res.getFormattedString(R.string.label_velreno_withdrawal_commission, "${label.format(true, false)}%")
        else res.getString(R.string.label_velreno_withdrawal_commission_none)
    }

    fun getEdsRequired(): Boolean {
        val role = roleInteractor.getSelectedRole()
        // A key store signature is required only for a selected non-client role when the session
        // is not SMS-confirmed.
        return role != null && !role.isClient() && confirmationType != CONFIRMATION_SMS
    }

    fun getRemainderText(): CharSequence {
        // The remainder is the balance minus the entered amount, never below zero. For example, a
        // balance of 1000 minus 1500 gives 0, and minus 300 gives 700. With no entered amount the
        // full balance is shown, and with no balance the text is "...".
        val currentBalance = mainBalance?.let {
            val amount = enteredAmount
            if (amount != null) {
                it.subtract(amount).max(Money.ZERO)
            } else {
                mainBalance
            }
        } ?: mainBalance
        return if (currentBalance != null) {
            res.getFormattedStyledText(R.string.label_withdrawal_remainder, currentBalance.format())
        } else {
            "..."
        }
    }

    fun getTransferText(): String {
        return transferAmount?.let {
            // A negative transfer amount from the server is shown as "0", the same as a missing
            // one.
            if (it.compareTo(0) >= 0) it.format() else "0"
        } ?: "0"
    }

    private fun clearAmountInput() {
        amountInput.set("")
    }

    private fun onWithdrawalSuccess() {
        // Logs the amount before clearInput empties the field, which also resets enteredAmount
        // through the debouncer.
        enteredAmount?.let(analytics::logWithdrawalSuccess)
        clearAmountInput()
        val dialog = SuccessDialog()
        dialog.setMessage(res.getString(R.string.message_withdrawal_request_success))
        dialog.setIconRes(R.drawable.ic_check_circle)
        dialog.setIconTint(R.color.green)
        // Closing the dialog navigates back from the withdrawal screen.
        dialog.addDismissAction { router.back() }
        view?.showDialog(dialog)
    }

    private fun applyKeyStore(file: File, signatureData: CertificateInfo) {
        keyStoreFile = file
        this.signatureData = signatureData
        edsError.set(null)
        val role = roleInteractor.getSelectedRole()
        // The owner and issuer text depend on the current role, so the same certificate can read
        // differently for a client and an organization.
        certificateOwner.set(signatureData.getIdentifierByRole(role))
        certificateIssuer.set(signatureData.getNameByRole(role))
        val startDate = dateFormatter.formatDateOnly(signatureData.notBefore)
        val endDate = dateFormatter.formatDateOnly(signatureData.notAfter)
        certificateValidity.set("$startDate - $endDate")
        notifyPropertyChanged(56)
        notifyPropertyChanged(100)
    }

    private fun showPasswordDialog(keyStoreFile: File, title: String) {
        val dialog = PasswordDialog()
        dialog.setSubtitle(keyStoreFile.name)
        dialog.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        dialog.setHint(res.getString(R.string.label_enter_password))
        dialog.setValidator(RequiredValidator())
        dialog.setOnConfirm { password ->
            val keyStoreData = CertificateUtils.load(keyStoreFile, password)
            if (keyStoreData == null) {
                showPasswordDialog(keyStoreFile, res.getString(R.string.error_wrong_password))
            } else if (validateKeyStoreData(keyStoreData)) {
                applyKeyStore(keyStoreFile, keyStoreData)
            }
        }
        dialog.setTitleText(title)
        view?.showDialog(dialog)
    }

    companion object Keys {
        const val CONFIRMATION_TYPE_ARG = "withdrawalConfirmationArg"
        /**
         * Compared against confirmationType, which onPause reads from the argument under
         * CONFIRMATION_TYPE_ARG.
         */
        const val CONFIRMATION_SMS = 1
    }
}
