/*
 * Declares how the main module gets the presenter or view model for each of its screens, with one
 * getter per screen and no parameters. The interface holds no state and gives no default bodies,
 * so an implementation must supply every getter. The implementation alone decides whether a call
 * builds a new object or hands back a shared one. The getters do not depend on each other, so they
 * need no call order.
 */
package kz.velreno.ui.module.main.di

import kz.velreno.auth.login.AuthPresenter
import kz.velreno.auth.password.SetPasswordPresenter
import kz.velreno.balancehistory.BalanceHistoryViewModel
import kz.velreno.bankaccount.form.BankAccountFormPresenter
import kz.velreno.presentation.feature.bankaccount.list.BankAccountListViewModel
import kz.velreno.bill.detail.BillListViewModel
import kz.velreno.presentation.chat.contacts.details.ContactDetailsPresenter
import kz.velreno.chat.contacts.presenter.ChatContactsPresenter
import kz.velreno.chat.conversations.ChatConversationsViewModel
import kz.velreno.chat.creategroup.members.CreateGroupSetMembersViewModel
import kz.velreno.chat.group.name.GroupNamePresenter
import kz.velreno.chat.messages.ChatMessagesPresenter
import kz.velreno.finances.FinancesPresenter
import kz.velreno.gascoupon.list.GasCouponsPresenter
import kz.velreno.transfer.recipients.CouponTransferPresenter
import kz.velreno.gascoupon.transfer.TransferFormPresenter
import kz.velreno.home.HomePresenter
import kz.velreno.management.ManagementViewModel
import kz.velreno.management.branch.BranchDetailsViewModel
import kz.velreno.management.branch.BranchListViewModel
import kz.velreno.management.employee.EmployeeDetailsViewModel
import kz.velreno.management.employee.EmployeesViewModel
import kz.velreno.premiere.ticket.MoneyTransferPresenter
import kz.velreno.moneytransfer.home.MoneyTransferHomeViewModel
import kz.velreno.moneytransfer.internal.MoneyTransferInternalViewModel
import kz.velreno.ui.transfer.recipients.MoneyTransferRecipientsPresenter
import kz.velreno.profile.di.OnboardingPresenter
import kz.velreno.profile.detail.ProfileEditPresenter
import kz.velreno.profile.main.ProfileMainViewModel
import kz.velreno.profile.factory.NotificationsViewModel
import kz.velreno.qrcode.ClientQrCodeViewModel
import kz.velreno.buspayment.qrscan.BusQrScanPresenter
import kz.velreno.qrscan.tab.QrScannerTabPresenter
import kz.velreno.reports.ReportsViewModel
import kz.velreno.reports.StatsChartViewModel
import kz.velreno.ui.settings.SettingsPresenter
import kz.velreno.ui.settings.changepassword.ChangePasswordPresenter
import kz.velreno.ui.settings.finances.FinancesSettingsPresenter
import kz.velreno.settings.pin.PinCodeViewModel
import kz.velreno.settings.security.SecurityViewModel
import kz.velreno.common.provider.WalletPresenter
import kz.velreno.withdrawal.WithdrawalPresenter
import kz.velreno.withdrawal2.BankAccountWithdrawalPresenter
import kz.velreno.withdrawal.bankcard.BankCardWithdrawalPresenter
import kz.velreno.ui.module.services.ServicesPresenter

/**
 * Every return type is non-nullable and no getter has a body, so each implementer must return a
 * real object from every getter. That holds even for screens whose routes NavigationGraphProvider
 * leaves out for the current permissions. Adding a getter here forces every implementer to add it
 * too.
 */
interface MainDependencies{

    /**
     * Getters take no arguments, so any per-screen input, such as a route bundle, must reach the
     * returned object by some path other than these calls.
     */
    fun getWalletFeature(): WalletPresenter

    fun getHomeFeature(): HomePresenter

    fun getManagementFeature(): ManagementViewModel

    fun getProfileFeature(): ProfileMainViewModel

    fun getAuthFeature(): AuthPresenter

    fun getSettingsFeature(): SettingsPresenter

    fun getWithdrawalFeature(): WithdrawalPresenter

    fun getWithdrawalBankAccountFeature(): BankAccountWithdrawalPresenter

    fun getWithdrawalCardFeature(): BankCardWithdrawalPresenter

    fun getMoneyTransferHomeFeature(): MoneyTransferHomeViewModel

    fun getMoneyTransferInternalFeature(): MoneyTransferInternalViewModel

    fun getMoneyTransferRecipientsFeature(): MoneyTransferRecipientsPresenter

    fun getBankAccountsFeature(): BankAccountListViewModel

    fun getBankAccountFormFeature(): BankAccountFormPresenter

    fun getMoneyTransferFeature(): MoneyTransferPresenter


    fun getPasswordFeature(): SetPasswordPresenter

    fun getGasCouponsFeature(): GasCouponsPresenter

    fun getGasCouponsFormFeature(): TransferFormPresenter

    fun getGasCouponsTransferFeature(): CouponTransferPresenter

    fun getOnboardingFeature(): OnboardingPresenter

    fun getStatsChartFeature(): StatsChartViewModel

    fun getFinancesFeature(): FinancesPresenter

    fun getReportsFeature(): ReportsViewModel

    fun getBillListFeature(): BillListViewModel

    fun getProfileDetailsFeature(): ProfileEditPresenter

    fun getNotificationsFeature(): NotificationsViewModel

    /**
     * The chat getters are declared without conditions. NavigationGraphProvider adds the chat_root
     * routes only under VIEW_CHAT but adds chat_messages and chat_contact_details always, so
     * callers must not infer that a route exists from this interface.
     */
    fun getChatConversationsFeature(): ChatConversationsViewModel

    fun getChatCreateGroupFeature(): CreateGroupSetMembersViewModel

    fun getChatContactsFeature(): ChatContactsPresenter

    fun getChatGroupNameFeature(): GroupNamePresenter

    fun getChatMessagesFeature(): ChatMessagesPresenter

    fun getChatContactDetailsFeature(): ContactDetailsPresenter


    /**
     * The settings getters give finances, security, password change and PIN code each their own
     * return type, apart from getSettingsFeature.
     */
    fun getSettingsFinancesFeature(): FinancesSettingsPresenter

    fun getSettingsSecurityFeature(): SecurityViewModel

    fun getChangePasswordFeature(): ChangePasswordPresenter

    fun getSettingsPinCodeFeature(): PinCodeViewModel

    fun getQrCodeFeature(): ClientQrCodeViewModel

    fun getQrScannerTabFeature(): QrScannerTabPresenter

    fun getBusControllerQrFeature(): BusQrScanPresenter

    /**
     * The management getters are also unconditional, while their routes depend on the
     * MANAGE_ORGANIZATION, MANAGE_BRANCHES and MANAGE_EMPLOYEES features in
     * NavigationGraphProvider.
     */
    fun getManagementEmployeesFeature(): EmployeesViewModel

    fun getManagementEmployeeDetailsFeature(): EmployeeDetailsViewModel

    fun getManagementBranchesFeature(): BranchListViewModel

    fun getManagementBranchDetailsFeature(): BranchDetailsViewModel

    fun getServicesFeature(): ServicesPresenter

    fun getBalanceHistoryFeature(): BalanceHistoryViewModel
}
