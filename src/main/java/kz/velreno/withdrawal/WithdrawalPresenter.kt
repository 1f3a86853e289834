/*
 * Builds the withdrawal options for the selected role and routes the user when one is picked. Once
 * onPause subscribes, role updates reach handleRoleChange, which rebuilds the observable items
 * list only when the role id differs from currentRole. onConfigure dispatches a chosen item by its
 * text key. A bank-account pick passes through onBankAccountSelected, which requires an IIN for
 * client roles, then proceedToBankAccount, which may show a confirmation-type picker first. A card
 * pick navigates directly.
 */
package kz.velreno.withdrawal

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import kz.velreno.R
import kz.velreno.util.bundleOf
import kz.velreno.data.entity.core.Role
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.permission.AppPermissions
import kz.velreno.core.settings.StringProvider
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.AlertDialogBuilder
import kz.velreno.timedialog.OptionPickerDialog
import kz.velreno.dialog.ConfirmationType
import kz.velreno.dialog.DialogConfig
import kz.velreno.dialog.DialogConfigurer
import kz.velreno.profile.detail.ProfileDetailFragment
import kz.velreno.router.Router
import kz.velreno.cookie.TextHelper

class WithdrawalPresenter(
    private val roleInteractor: RoleInteractor,
    private val userInteractor: UserProfileService,
    private val res: StringProvider,
    private val appPermissions: AppPermissions,
    private val router: Router
) : BasePresenter<BaseView>(), DialogConfigurer {

    /**
     * Role the items list was last built for; it stays null until the first non-null role arrives,
     * so that role always triggers a rebuild.
     */
    private var currentRole: Role? = null

    val items: ObservableList<DialogConfig> = ObservableArrayList()

    val loadingState: SelectionCounter = SelectionCounter()

    /**
     * Public lambda that steps back in the router when invoked.
     */
    val closeAction: () -> Unit = { router.back() }

    // A missing role on either side counts as a change
    private fun isRoleChanged(newRole: Role?) =
        currentRole == null || newRole == null || currentRole?.id != newRole.id

    private fun showConfirmationTypes() {
        // Offers every ConfirmationType; a non-null selection navigates with its optionId as
        // withdrawalConfirmationArg, and a null selection does nothing.
        OptionPickerDialog().run {
            setItems(ConfirmationType.allTypes())
            setOnSelect { item ->
                if (item != null) router.navigate("withdrawal_to_bank_account", bundleOf("withdrawalConfirmationArg" to item.optionId))
            }

            // Qualified because inside run the receiver is the dialog, not the presenter.
            this@WithdrawalPresenter.view?.showDialog(this)
        }
    }

    private fun onBankAccountSelected() {
        // Nothing happens when no role is selected.
        roleInteractor.getSelectedRole()?.run {
            if(isClient) {
                // Check ИИН is empty - show invitation to fill the profile
                val user = userInteractor.user

                // Only a user with text in iin proceeds; a missing user or empty IIN gets a dialog
                // leading to profile details.
                if(user != null && TextHelper.hasText(user.iin)) {
                    proceedToBankAccount()
                } else {
                    AlertDialogBuilder().run {
                        setMessage(res.getString(R.string.message_iin_needed_for_withdrawal))
                        setPositiveButtonRes(R.string.action_goto_profile)
                        setOnConfirm { router.navigate("profile_details", ProfileDetailFragment.createArguments()) }

                        this@WithdrawalPresenter.view?.showDialog(this)
                    }
                }
            } else {
                proceedToBankAccount()
            }
        }
    }

    private fun openBankCard() {
        router.navigate("withdrawal_to_bank_card")
    }

    private fun proceedToBankAccount() {
        // With SMS confirmation enabled, the user picks a confirmation type first
        if(appPermissions.hasFeature("withdrawalSmsEnabled")) {
            showConfirmationTypes()
        } else {
            router.navigate("withdrawal_to_bank_account")
        }
    }

    /**
     * Null roles are ignored and the current list is kept. For example, a client role yields two
     * items, account then card, while a non-client yields only the account item; a repeat of the
     * same role id leaves items untouched.
     */
    private fun handleRoleChange(role: Role?) {
        if (role != null) {
            if (isRoleChanged(role)) {
                items.clear()
                items.add(DialogConfig("KEY_WITHDRAWAL_TO_BANK_ACCOUNT",
                    R.string.label_withdrawal_to_bank_account))

                if (role.isClient) {
                    items.add(
                        DialogConfig(
                            "KEY_WITHDRAWAL_TO_BANK_CARD",
                            R.string.label_withdrawal_to_bank_card
                        )
                    )
                }

                currentRole = role
            }
        }
    }

    /**
     * Keys match those set in handleRoleChange; any other text is ignored.
     */
    override fun onConfigure(item: DialogConfig) {
        when (item.text) {
            "KEY_WITHDRAWAL_TO_BANK_ACCOUNT" -> onBankAccountSelected()
            "KEY_WITHDRAWAL_TO_BANK_CARD" -> openBankCard()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after base teardown.
        loadingState.reset()
    }

    override fun onPause() {
        super.onPause()

        // Each onPause call adds a new subscription to lifecycleDisposables that feeds
        // selected-role updates into handleRoleChange.
        lifecycleDisposables.add(roleInteractor.observeSelectedRole(this::handleRoleChange))
    }
}
