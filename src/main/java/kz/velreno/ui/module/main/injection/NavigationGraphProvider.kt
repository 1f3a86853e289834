/*
 * Builds the whole navigation graph in one call, choosing the route tree from the login state and
 * the features the permissions grant. A logged-out graph holds only the auth stack. A logged-in
 * graph holds a home view switcher with optional wallet, services, chat, QR and management
 * branches, plus a profile stack that is always present. Routes are made with builders, linked by
 * string names in parent and initialRoute, and attached with addChild. Shared routes are then
 * attached at the graph root in both cases. A renamed route must be renamed at every reference,
 * including the Router calls in DeepLinkHandler.
 */
package kz.velreno.ui.module.main.injection

import kz.velreno.R
import kz.velreno.permission.AppPermissions
import kz.velreno.auth.login.AuthMainFragment
import kz.velreno.auth.password.SetPasswordFragment
import kz.velreno.balancehistory.BalanceHistoryFragment
import kz.velreno.bankaccount.form.BankAccountFormFragment
import kz.velreno.presentation.feature.bankaccount.list.BankAccountIntroFragment
import kz.velreno.bill.detail.BillsFragment
import kz.velreno.presentation.chat.contacts.details.ContactDetailsView
import kz.velreno.chat.contacts.presenter.ContactsSearchView
import kz.velreno.chat.conversations.ChatConversationsFragment
import kz.velreno.chat.creategroup.members.CreateGroupSetMembersFragment
import kz.velreno.chat.group.name.SetGroupNameFragment
import kz.velreno.chat.messages.ChatMessagesFragment
import kz.velreno.finances.FinancesFragment
import kz.velreno.gascoupon.list.GasCouponsFragment
import kz.velreno.transfer.recipients.RecipientsFragment
import kz.velreno.gascoupon.transfer.TransferFormFragment
import kz.velreno.home.HomeFragment
import kz.velreno.management.ManagementFragment
import kz.velreno.management.branch.BranchDetailsFragment
import kz.velreno.management.branch.BranchesFragment
import kz.velreno.management.employee.EmployeeDetailsFragment
import kz.velreno.management.employee.EmployeesFragment
import kz.velreno.premiere.ticket.MoneyTransferFormFragment
import kz.velreno.moneytransfer.home.MoneyTransferHomeFragment
import kz.velreno.moneytransfer.internal.MoneyTransferInternalFragment
import kz.velreno.ui.transfer.recipients.MoneyTransferRecipientsFragment
import kz.velreno.profile.di.OnboardingFragment
import kz.velreno.profile.detail.ProfileDetailFragment
import kz.velreno.profile.main.ProfileMainFragment
import kz.velreno.profile.factory.ProfileNotificationsFragment
import kz.velreno.qrcode.ClientQrCodeFragment
import kz.velreno.buspayment.qrscan.BusQrScannerFragment
import kz.velreno.qrscan.tab.QrScannerTabFragment
import kz.velreno.reports.OrganizationReportsFragment
import kz.velreno.reports.ReportsFragment
import kz.velreno.ui.settings.SettingsFragment
import kz.velreno.ui.settings.changepassword.ChangePasswordFragment
import kz.velreno.ui.settings.finances.FinancesSettingsFragment
import kz.velreno.settings.pin.PinCodeFragment
import kz.velreno.settings.security.SecurityFragment
import kz.velreno.common.provider.WalletScreen
import kz.velreno.withdrawal.WithdrawalScreen
import kz.velreno.withdrawal2.BankAccountWithdrawalScreen
import kz.velreno.withdrawal.bankcard.BankCardWithdrawalScreen
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.router.graph.route.StackRoute
import kz.velreno.router.graph.route.TabRoute
import kz.velreno.router.graph.route.TabsRoute
import kz.velreno.router.graph.route.ViewSwitcherRoute
import kz.velreno.ui.module.services.ServicesFragment

/**
 * The object holds no state and the graph depends only on the two arguments. A change in login
 * state or permissions shows up only in a graph built by a new call.
 */
object NavigationGraphProvider {

    /**
     * JvmStatic exposes this as a static method to Java callers. Each call constructs a new
     * NavigationGraph on the R.id.root container.
     */
    @JvmStatic fun createNavigationGraph(loggedIn: Boolean, perms: AppPermissions): NavigationGraph {
        return NavigationGraph(R.id.root) {
            when {
                !loggedIn -> {
                    // The auth stack adds onboarding, login and set_password in that order, and it
                    // is the only child added in this branch. Only set_password names a parent,
                    // login, and DeepLinkHandler opens it for resetPassword links.
                    val auth = StackRoute.Builder("auth")
                    val onboarding = NestedControllerRoute.Builder("onboarding")
                    onboarding.controller(OnboardingFragment::class.java)
                    auth.addChild(onboarding)
                    val login = NestedControllerRoute.Builder("login")
                    login.controller(AuthMainFragment::class.java)
                    auth.addChild(login)
                    val setPassword = NestedControllerRoute.Builder("set_password")
                    setPassword.parent("login")
                    setPassword.controller(SetPasswordFragment::class.java)
                    auth.addChild(setPassword)
                    addChild(auth)
                }
                else -> {
                    // home starts on profile_root, which is added near the end of this branch
                    // whatever the permissions, so the initial route is always registered in a
                    // logged-in graph.
                    val home = ViewSwitcherRoute.Builder("home")
                    home.initialRoute("profile_root")
                    home.containerId(R.id.home_root)
                    home.controller(HomeFragment::class.java)
                    // Without VIEW_WALLET, the wallet stack and all its tabs are skipped, whatever
                    // the bill, history or report features say.
                    if (perms.hasFeature("VIEW_WALLET")) {
                        val wallet = StackRoute.Builder("wallet")
                        // finances_root is a tabs route using the custom_app_bar container and the
                        // view_pager view. Each TabRoute added to it below carries a title
                        // resource and a controller.
                        val financesRoot = TabsRoute.Builder("finances_root")
                        financesRoot.containerId(R.id.custom_app_bar)
                        financesRoot.viewPager(R.id.view_pager)
                        financesRoot.controller(WalletScreen::class.java)
                        // The branches are checked in order, so at most one finances tab is added.
                        // VIEW_NEW_BILLS wins when both bill features are granted, and with
                        // neither there is no finances tab. Both cases use the name finances,
                        // which money_transfer_home names as parent and DeepLinkHandler uses for
                        // bills links.
                        when {
                            perms.hasFeature("VIEW_NEW_BILLS") -> {
                                val finances = TabRoute.Builder("finances")
                                finances.title(R.string.label_finances)
                                finances.controller(FinancesFragment::class.java)
                                financesRoot.addChild(finances)
                            }
                            perms.hasFeature("VIEW_OLD_BILLS") -> {
                                val finances = TabRoute.Builder("finances")
                                finances.title(R.string.label_bills)
                                finances.controller(BillsFragment::class.java)
                                financesRoot.addChild(finances)
                            }
                        }
                        // DeepLinkHandler replaces the root with balance_history for history
                        // links. That link has a registered target only when both VIEW_WALLET and
                        // VIEW_BALANCE_HISTORY are granted.
                        if (perms.hasFeature("VIEW_BALANCE_HISTORY")) {
                            val balanceHistory = TabRoute.Builder("balance_history")
                            balanceHistory.title(R.string.label_history)
                            balanceHistory.controller(BalanceHistoryFragment::class.java)
                            financesRoot.addChild(balanceHistory)
                        }
                        // reports and organization_reports are checked separately, under
                        // VIEW_REPORTS and canViewReport. When both are granted, both tabs are
                        // added with the same title resource.
                        if (perms.hasFeature("VIEW_REPORTS")) {
                            val reports = TabRoute.Builder("reports")
                            reports.title(R.string.label_reports)
                            reports.controller(ReportsFragment::class.java)
                            financesRoot.addChild(reports)
                        }
                        if (perms.hasFeature("canViewReport")) {
                            val organizationReports = TabRoute.Builder("organization_reports")
                            organizationReports.title(R.string.label_reports)
                            organizationReports.controller(OrganizationReportsFragment::class.java)
                            financesRoot.addChild(organizationReports)
                        }
                        wallet.addChild(financesRoot)
                        // client_qr_code sits in the wallet stack beside finances_root and names
                        // it as parent. It needs SHOW_QR_CODE in addition to VIEW_WALLET.
                        if (perms.hasFeature("SHOW_QR_CODE")) {
                            val clientQrCode = NestedControllerRoute.Builder("client_qr_code")
                            clientQrCode.parent("finances_root")
                            clientQrCode.controller(ClientQrCodeFragment::class.java)
                            wallet.addChild(clientQrCode)
                        }
                        home.addChild(wallet)
                    }
                    // In this branch loggedIn is true, so only VIEW_SERVICES decides whether
                    // services is added. money_transfer_form at the graph root and
                    // DeepLinkHandler's serviceList link both use this route name.
                    if (!loggedIn || perms.hasFeature("VIEW_SERVICES")) {
                        val services = NestedControllerRoute.Builder("services")
                        services.controller(ServicesFragment::class.java)
                        home.addChild(services)
                    }
                    if (perms.hasFeature("VIEW_CHAT")) {
                        // The chat stack chains its routes by parent: conversations, then
                        // contacts, then set members, then set name. chat_messages and
                        // chat_contact_details name chat_conversations as parent but are added at
                        // the graph root without the VIEW_CHAT check.
                        val chatRoot = StackRoute.Builder("chat_root")
                        val chatConversations = NestedControllerRoute.Builder("chat_conversations")
                        chatConversations.controller(ChatConversationsFragment::class.java)
                        chatRoot.addChild(chatConversations)
                        val chatContacts = NestedControllerRoute.Builder("chat_contacts")
                        chatContacts.parent("chat_conversations")
                        chatContacts.controller(ContactsSearchView::class.java)
                        chatRoot.addChild(chatContacts)
                        val setMembers = NestedControllerRoute.Builder("chat_create_group_set_members")
                        setMembers.parent("chat_contacts")
                        setMembers.controller(CreateGroupSetMembersFragment::class.java)
                        chatRoot.addChild(setMembers)
                        val setName = NestedControllerRoute.Builder("chat_create_group_set_name")
                        setName.parent("chat_create_group_set_members")
                        setName.controller(SetGroupNameFragment::class.java)
                        chatRoot.addChild(setName)
                        home.addChild(chatRoot)
                    }
                    // The two QR scanner routes depend on separate features and name no parent,
                    // and both are added directly to home.
                    if (perms.hasFeature("canValidateQr")) {
                        val busQrScanner = NestedControllerRoute.Builder("bus_controller_qr_scanner")
                        busQrScanner.controller(BusQrScannerFragment::class.java)
                        home.addChild(busQrScanner)
                    }
                    if (perms.hasFeature("VIEW_QR_SCANNER_TAB")) {
                        val qrScannerTab = NestedControllerRoute.Builder("qr_scanner_tab")
                        qrScannerTab.controller(QrScannerTabFragment::class.java)
                        home.addChild(qrScannerTab)
                    }
                    // The profile stack is added without any feature check. Details, notifications
                    // and settings_main name profile as parent; settings_finances and
                    // settings_security name settings_main; change_password and settings_pin_code
                    // name settings_security.
                    val profileRoot = StackRoute.Builder("profile_root")
                    val profile = NestedControllerRoute.Builder("profile")
                    profile.controller(ProfileMainFragment::class.java)
                    profileRoot.addChild(profile)
                    val profileDetails = NestedControllerRoute.Builder("profile_details")
                    profileDetails.parent("profile")
                    profileDetails.controller(ProfileDetailFragment::class.java)
                    profileRoot.addChild(profileDetails)
                    val notifications = NestedControllerRoute.Builder("notifications")
                    notifications.parent("profile")
                    notifications.controller(ProfileNotificationsFragment::class.java)
                    profileRoot.addChild(notifications)
                    val settingsMain = NestedControllerRoute.Builder("settings_main")
                    settingsMain.parent("profile")
                    settingsMain.controller(SettingsFragment::class.java)
                    profileRoot.addChild(settingsMain)
                    val settingsFinances = NestedControllerRoute.Builder("settings_finances")
                    settingsFinances.parent("settings_main")
                    settingsFinances.controller(FinancesSettingsFragment::class.java)
                    profileRoot.addChild(settingsFinances)
                    val settingsSecurity = NestedControllerRoute.Builder("settings_security")
                    settingsSecurity.parent("settings_main")
                    settingsSecurity.controller(SecurityFragment::class.java)
                    profileRoot.addChild(settingsSecurity)
                    val changePassword = NestedControllerRoute.Builder("change_password")
                    changePassword.parent("settings_security")
                    changePassword.controller(ChangePasswordFragment::class.java)
                    profileRoot.addChild(changePassword)
                    // DeepLinkHandler opens settings_pin_code for pinCode links and settings_main
                    // for settings links. Both are registered in every logged-in graph.
                    val settingsPinCode = NestedControllerRoute.Builder("settings_pin_code")
                    settingsPinCode.parent("settings_security")
                    settingsPinCode.controller(PinCodeFragment::class.java)
                    profileRoot.addChild(settingsPinCode)
                    // management needs MANAGE_ORGANIZATION. The branch and employee blocks below
                    // check only their own features while naming management as parent, so they are
                    // added whether or not management is.
                    if (perms.hasFeature("MANAGE_ORGANIZATION")) {
                        val management = NestedControllerRoute.Builder("management")
                        management.parent("profile")
                        management.controller(ManagementFragment::class.java)
                        profileRoot.addChild(management)
                    }
                    if (perms.hasFeature("MANAGE_BRANCHES")) {
                        // Each of these blocks adds a list route and a detail route whose parent
                        // is that list, so the two are always added together.
                        val branches = NestedControllerRoute.Builder("management_branches")
                        branches.parent("management")
                        branches.controller(BranchesFragment::class.java)
                        profileRoot.addChild(branches)
                        val branchDetails = NestedControllerRoute.Builder("management_branch_details")
                        branchDetails.parent("management_branches")
                        branchDetails.controller(BranchDetailsFragment::class.java)
                        profileRoot.addChild(branchDetails)
                    }
                    if (perms.hasFeature("MANAGE_EMPLOYEES")) {
                        val employees = NestedControllerRoute.Builder("management_employees")
                        employees.parent("management")
                        employees.controller(EmployeesFragment::class.java)
                        profileRoot.addChild(employees)
                        val employeeDetails = NestedControllerRoute.Builder("management_employee_details")
                        employeeDetails.parent("management_employees")
                        employeeDetails.controller(EmployeeDetailsFragment::class.java)
                        profileRoot.addChild(employeeDetails)
                    }
                    // profile_root is added after the optional children, and home is then the only
                    // child this branch adds to the graph.
                    home.addChild(profileRoot)
                    addChild(home)
                }
            }
            // Everything from here on is attached at the graph root after the when, so these
            // routes exist in the logged-out graph too. Yet each of their parent chains leads to a
            // route registered only in the logged-in graph.
            val chatMessages = NestedControllerRoute.Builder("chat_messages")
            chatMessages.parent("chat_conversations")
            chatMessages.controller(ChatMessagesFragment::class.java)
            addChild(chatMessages)
            val chatContactDetails = NestedControllerRoute.Builder("chat_contact_details")
            chatContactDetails.parent("chat_conversations")
            chatContactDetails.controller(ContactDetailsView::class.java)
            addChild(chatContactDetails)
            // gas_coupons names profile as parent, and its recipients and transfer form routes
            // chain from it. DeepLinkHandler opens gas_coupons with navigate for gasCoupons links.
            val gasCoupons = NestedControllerRoute.Builder("gas_coupons")
            gasCoupons.parent("profile")
            gasCoupons.controller(GasCouponsFragment::class.java)
            addChild(gasCoupons)
            val gasCouponsRecipients = NestedControllerRoute.Builder("gas_coupons_transfer_recipients")
            gasCouponsRecipients.parent("gas_coupons")
            gasCouponsRecipients.controller(RecipientsFragment::class.java)
            addChild(gasCouponsRecipients)
            val gasCouponsTransferForm = NestedControllerRoute.Builder("gas_coupons_transfer_form")
            gasCouponsTransferForm.parent("gas_coupons_transfer_recipients")
            gasCouponsTransferForm.controller(TransferFormFragment::class.java)
            addChild(gasCouponsTransferForm)
            // withdrawal and bank_accounts both name settings_finances as parent. withdrawal leads
            // on to the bank account and bank card routes, and bank_accounts leads to
            // bank_account_form.
            val withdrawal = NestedControllerRoute.Builder("withdrawal")
            withdrawal.parent("settings_finances")
            withdrawal.controller(WithdrawalScreen::class.java)
            addChild(withdrawal)
            val withdrawalToBankAccount = NestedControllerRoute.Builder("withdrawal_to_bank_account")
            withdrawalToBankAccount.parent("withdrawal")
            withdrawalToBankAccount.controller(BankAccountWithdrawalScreen::class.java)
            addChild(withdrawalToBankAccount)
            val withdrawalToBankCard = NestedControllerRoute.Builder("withdrawal_to_bank_card")
            withdrawalToBankCard.parent("withdrawal")
            withdrawalToBankCard.controller(BankCardWithdrawalScreen::class.java)
            addChild(withdrawalToBankCard)
            val bankAccounts = NestedControllerRoute.Builder("bank_accounts")
            bankAccounts.parent("settings_finances")
            bankAccounts.controller(BankAccountIntroFragment::class.java)
            addChild(bankAccounts)
            val bankAccountForm = NestedControllerRoute.Builder("bank_account_form")
            bankAccountForm.parent("bank_accounts")
            bankAccountForm.controller(BankAccountFormFragment::class.java)
            addChild(bankAccountForm)
            // money_transfer_home names the finances tab as parent, and the internal and
            // recipients routes both name money_transfer_home.
            val moneyTransferHome = NestedControllerRoute.Builder("money_transfer_home")
            moneyTransferHome.parent("finances")
            moneyTransferHome.controller(MoneyTransferHomeFragment::class.java)
            addChild(moneyTransferHome)
            val moneyTransferInternal = NestedControllerRoute.Builder("money_transfer_internal")
            moneyTransferInternal.parent("money_transfer_home")
            moneyTransferInternal.controller(MoneyTransferInternalFragment::class.java)
            addChild(moneyTransferInternal)
            val moneyTransferRecipients = NestedControllerRoute.Builder("money_transfer_recipients")
            moneyTransferRecipients.parent("money_transfer_home")
            moneyTransferRecipients.controller(MoneyTransferRecipientsFragment::class.java)
            addChild(moneyTransferRecipients)
            // money_transfer_form's parent is services, a route added only under VIEW_SERVICES,
            // rather than any of the money transfer routes above.
            val moneyTransferForm = NestedControllerRoute.Builder("money_transfer_form")
            moneyTransferForm.parent("services")
            moneyTransferForm.controller(MoneyTransferFormFragment::class.java)
            addChild(moneyTransferForm)
        }
    }
}
