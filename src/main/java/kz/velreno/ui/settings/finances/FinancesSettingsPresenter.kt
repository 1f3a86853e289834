/*
 * Runs the finances settings screen as a list of DialogConfig rows keyed by their text, and
 * onConfigure dispatches a tapped row to cards, the withdrawal-limit dialog, withdrawal or bank
 * accounts. The rows are built only in handleRoleChange when the selected role changes, and they
 * depend on that role and on feature permissions. loadFinancialSettings, started from onShow,
 * fills cached counts and the limit and patches any rows that already exist. Both paths read the
 * shared cached fields, so whichever runs second still shows the loaded values. Changing or
 * clearing the withdrawal limit goes through the SMS verification view.
 */
package kz.velreno.ui.settings.finances

import android.text.InputType
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.Result
import kz.velreno.app.ui.smscode.PhoneVerifyView
import kz.velreno.app.ui.smscode.PhoneVerifyView.PhoneVerifyPresenter
import kz.velreno.base.BasePresenter
import kz.velreno.common.constants.VelrenoConstants
import kz.velreno.cookie.TextHelper
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.response.domain.FinancialSettings
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.Role
import kz.velreno.dialog.DialogConfig
import kz.velreno.dialog.DialogConfigurer
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.permission.AppPermissions
import kz.velreno.profile.detail.ProfileDetailFragment
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.SettingsRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.router.Router
import kz.velreno.timedialog.AlertDialogBuilder
import kz.velreno.presentation.common.dialog.InputDialog
import kz.velreno.navigation.BaseView
import kz.velreno.ui.module.cards.CardsActivity
import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator

class FinancesSettingsPresenter(
    private val api: RequestExecutor,
    private val appPermissions: AppPermissions,
    private val res: StringProvider,
    private val roleInteractor: RoleInteractor,
    private val router: Router,
    private val settingsInteractor: SettingsRepository,
    private val smsInput: PhoneVerifyView,
    private val userInteractor: UserProfileService,
) : BasePresenter<BaseView>(), DialogConfigurer {
    val items: ObservableList<DialogConfig> = ObservableArrayList()
    val loadingState = SelectionCounter()
    val refreshAction: () -> Unit = { router.back() }
    /**
     * Cached results of the last settings load, kept as strings ready for the row message; null
     * until a load succeeds.
     */
    private var bankCardsCount: String? = null
    private var bankAccountsCount: String? = null
    /**
     * Null before loading; refreshWithdrawalLimitText turns null into Money.ZERO, which the screen
     * shows as not set.
     */
    private var withdrawalLimit: Money? = null
    /**
     * Role the rows were last built for, compared by id in isRoleChanged.
     */
    private var role: Role? = null
    /**
     * Accepts only a non-empty string that Money parses to at least MIN_WITHDRAWAL_AMOUNT. A
     * non-string is an invalid format and null or empty is required. A NumberFormatException from
     * Money also maps to invalid format. The minimum-amount message is built on every call, valid
     * or not.
     */
    private val withdrawalLimitValidator: Validator = object : Validator {
        override fun validate(value: Any?): ValidationResult {
            if (value != null && value !is String) return ValidationResult(false, R.string.error_invalid_format)
            if (value == null || (value as String).isEmpty()) return ValidationResult(false, R.string.error_field_required)
            try {
                return ValidationResult(
                    Money(value).compareTo(VelrenoConstants.MIN_WITHDRAWAL_AMOUNT) >= 0,
                    errorMessage = res.getFormattedString(
                        R.string.error_min_withdrawal_amount,
                        VelrenoConstants.MIN_WITHDRAWAL_AMOUNT.format()
                    )
                )
            } catch (e: NumberFormatException) {
                return ValidationResult(false, R.string.error_invalid_format)
            }
        }
    }

    override fun onConfigure(item: DialogConfig) {
        // Rows are matched by the key string set as their text; an unknown key does nothing.
        when (item.text) {
            "KEY_BANK_CARD" -> openCards()
            "KEY_CHANGE_WITHDRAWAL_LIMIT" -> showWithdrawalLimitDialog()
            "KEY_WITHDRAW" -> openWithdrawal()
            "KEY_BANK_ACCOUNT" -> onBankAccountClick()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the loading counter shared with the verification flow, then closes the
        // verification view.
        loadingState.reset()
        smsInput.close()
    }

    override fun onShow() {
        super.onShow()
        loadFinancialSettingsIfPermitted()
    }

    override fun onPause() {
        super.onPause()
        // Subscribes to selected-role updates; each emitted role is passed to handleRoleChange,
        // and the subscription is held in lifecycleDisposables.
        lifecycleDisposables.add(roleInteractor.observeSelectedRole(::handleRoleChange))
    }

    private fun loadFinancialSettingsIfPermitted() {
        // Settings load only when the user may view cards or bank accounts; otherwise the cached
        // counts and limit stay null.
        if (appPermissions.hasFeature("VIEW_CARDS") || appPermissions.hasFeature("VIEW_BANK_ACCOUNT")) {
            loadFinancialSettings()
        }
    }

    private fun loadFinancialSettings() {
        viewDisposables.add(
            api.execute(
                settingsInteractor.fetchFinancialSettings(), loadingState,
                { financialSettings: FinancialSettings ->
                    bankCardsCount = financialSettings.numberOfBankCards.toString()
                    bankAccountsCount = financialSettings.numberOfWithdrawalAccounts.toString()
                    withdrawalLimit = Money(financialSettings.withdrawalLimit)
                    // The values are stored first and then existing rows are patched; rows that
                    // handleRoleChange builds later read the same cached fields.
                    refreshWithdrawalLimitText()
                    updateCountItems(financialSettings)
                }
            )
        )
    }

    private fun openCards() {
        view?.launchActivity(CardsActivity::class.java)
    }

    private fun onBankAccountClick() {
        // Without a selected role the click is ignored; only client roles need the IIN check
        // below.
        val role = roleInteractor.getSelectedRole() ?: return
        if (role.isClient) {
            // Clients need an IIN in their profile before a bank account can be used
            val user = userInteractor.user
            // A missing user or an IIN without text leads to a dialog that offers navigation to
            // profile details instead.
            if (user != null && TextHelper.hasText(user.iin)) {
                router.navigate("bank_accounts")
            } else {
                val dialog = AlertDialogBuilder()
                dialog.setMessage(res.getString(R.string.message_iin_needed_for_withdrawal))
                dialog.setPositiveButtonRes(R.string.action_goto_profile)
                dialog.setOnConfirm { router.navigate("profile_details", ProfileDetailFragment.createArguments()) }
                view?.showDialog(dialog)
            }
        } else {
            router.navigate("bank_accounts")
        }
    }

    private fun openWithdrawal() {
        router.navigate("withdrawal")
    }

    private fun handleRoleChange(role: Role?) {
        // An unchanged role keeps the rows as they are; a new id clears the list and rebuilds it
        // from scratch.
        if (role == null || !isRoleChanged(role)) return
        items.clear()
        // Organization roles get no withdrawal-limit row.
        if (!role.isOrganization) {
            val limitConfig = DialogConfig.DialogConfigBuilder().apply {
                setText("KEY_CHANGE_WITHDRAWAL_LIMIT")
                setCounter(R.string.label_withdrawal_limit)
                setDismissOnTouch(true)
            }.build()
            // The title is null if the limit has not loaded, the not-set label if the limit is
            // zero, and otherwise the formatted amount.
            limitConfig.title.set(withdrawalLimit?.let { if (it.isZero) res.getString(R.string.label_not_set) else it.format(false) })

            items.add(limitConfig)
        }
        if (appPermissions.hasFeature("WITHDRAWAL")) {
            items.add(DialogConfig("KEY_WITHDRAW", R.string.label_withdrawal))
        }
        if (appPermissions.hasFeature("VIEW_CARDS")) {
            val bankCardConfig = DialogConfig.DialogConfigBuilder().apply {
                setText("KEY_BANK_CARD")
                setCounter(R.string.label_bank_card)
            }.build()
            // Null until loadFinancialSettings has cached the count.
            bankCardConfig.message.set(bankCardsCount)
            items.add(bankCardConfig)
        }
        if (appPermissions.hasFeature("VIEW_BANK_ACCOUNT")) {
            val bankAccountConfig = DialogConfig.DialogConfigBuilder().apply {
                setText("KEY_BANK_ACCOUNT")
                setCounter(R.string.label_bank_account)
            }.build()
            bankAccountConfig.message.set(bankAccountsCount)
            items.add(bankAccountConfig)
        }
        // Stored after building, so a later emission with the same id is ignored.
        this.role = role
    }

    // Only an existing role with the same id counts as unchanged
    private fun isRoleChanged(role: Role?): Boolean {
        val current = this.role
        // Example: a stored role id of 5 and a new role id of 5 gives false; a stored null on the
        // first call gives true, so the first role always builds the rows.
        return current == null || role == null || current.id != role.id
    }

    private fun resetWithdrawalLimit() {
        // Clearing sends zero through the same SMS-verified change as a new limit.
        changeWithdrawalLimit(Money.ZERO)
    }

    private fun updateWithdrawalLimitItem(value: String?) {
        // No-op when the row does not exist, for example for an organization role or before any
        // role has been handled.
        items.firstOrNull { it.text == "KEY_CHANGE_WITHDRAWAL_LIMIT" }
            ?.title?.set(value)
    }

    private fun updateCountItems(settings: FinancialSettings) {
        items.firstOrNull { it.text == "KEY_BANK_CARD" }
            ?.message
            ?.set(settings.numberOfBankCards.toString())
        items.firstOrNull { it.text == "KEY_BANK_ACCOUNT" }
            ?.message
            ?.set(settings.numberOfWithdrawalAccounts.toString())
    }

    private fun refreshWithdrawalLimitText() {
        val limit = withdrawalLimit
        // Normalizes null to zero, so later checks such as showWithdrawalLimitDialog treat an
        // unset limit like zero.
        if (limit == null || limit.isZero) {
            withdrawalLimit = Money.ZERO
            updateWithdrawalLimitItem(res.getString(R.string.label_not_set))
        } else {
            updateWithdrawalLimitItem(limit.format(false))
        }
    }

    private fun changeWithdrawalLimit(value: Money) {
        // Only verifyCode is supplied here; it confirms the new value with the SMS code.
        smsInput.showPhoneVerification(loadingState = loadingState, presenter = object : PhoneVerifyPresenter {
            override fun verifyCode(sms: String, code: String?): Single<Result<Any>> =
                settingsInteractor.confirmWithdrawalLimitChange(value, sms)

            override fun onCodeSent() {
                // The local limit and row text change only in this callback, not when the dialog
                // is confirmed.
                withdrawalLimit = value
                refreshWithdrawalLimitText()
                view?.showSuccess(R.string.success_change_withdrawal_limit)
            }
        })
    }

    private fun showWithdrawalLimitDialog() {
        // A non-zero limit is pre-filled, and a null or zero limit gives an empty field; e.g. a
        // zero limit shows an empty input and no discard action.
        val message = if (withdrawalLimit != null && !withdrawalLimit?.isZero!!) withdrawalLimit?.format(false) else ""
        val dialog = InputDialog()
        dialog.setTitleText(res.getString(R.string.label_withdrawal_limit))
        dialog.setText(message)
        dialog.inputType = InputType.TYPE_CLASS_NUMBER
        // Numeric input limited to eight characters, and withdrawalLimitValidator is attached to
        // check the value.
        dialog.maxLength = 8
        dialog.validator(withdrawalLimitValidator)
        dialog.onConfirm { limit: String -> changeWithdrawalLimit(Money(limit)) }
        dialog.setHint(res.getString(R.string.label_withdrawal_limit))
        // Discard appears only when a limit is pre-filled; it dismisses the dialog and sends zero
        // through the verified change.
        if (!TextUtils.isEmpty(message)) {
            dialog.addAction(R.string.action_discard) { theDialog ->
                theDialog.dismiss()
                resetWithdrawalLimit()
            }
        }
        view?.showDialog(dialog)
    }
}
