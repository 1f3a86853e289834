/*
 * Runs the profile main screen. It exposes observable fields for the balances, the expanded state,
 * the role-switch icon and a list of action items, and it turns taps on those items into
 * navigation, dialing, sharing or dialogs. Data comes in through observers on the user, the
 * selected role, the unread count and the balance, which are registered in onPause. A change of
 * role rebuilds the action list, refreshes the badge and switch icon, syncs the push switch and
 * reloads the server configuration. Requests go through RequestExecutor with a SelectionCounter as
 * their progress state, and their disposables are kept in viewDisposables.
 */
package kz.velreno.profile.main

import android.view.MenuItem
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.buildinfo.BuildConfig
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.analytics.AppAnalytics
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.Result
import kz.velreno.permission.AppPermissions
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.NotificationInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.ServerConfigRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.response.domain.ServerConfig
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.Role
import kz.velreno.cookie.DebugLog
import kz.velreno.dialer.PhoneDialer
import kz.velreno.sharing.MessageSharer
import kz.velreno.dialog.DialogState
import kz.velreno.dialog.DetailsListener
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.ui.base.util.formatPhoneNumber
import kz.velreno.navigation.BaseView
import kz.velreno.profile.inject.PromocodeRedeemPresenter
import kz.velreno.timedialog.CategoryDialog
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.loans.MyLoansActivity
import kz.velreno.ui.module.main.di.MainInjector
import kz.velreno.ui.module.profile.roleswitcher.RoleSwitcherActivity
import kz.velreno.ui.module.topup.TopupActivity
import kz.velreno.ui.widget.customappbar.CustomAppBar
import java.util.Locale

/**
 * Acts as the DetailsListener for the action list and as the app bar menu listener, so taps on
 * list items and on the settings menu both arrive here.
 */
class ProfileMainViewModel(
    private val mainInjector: MainInjector,
    private val androidMessagingManager: MessageSharer,
    private val api: RequestExecutor,
    private val errorLogger: ErrorReporter,
    private val perms: AppPermissions,
    private val balanceInteractor: BalanceInteractor,
    private val configInteractor: ServerConfigRepository,
    private val notificationInteractor: NotificationInteractor,
    private val phone: PhoneDialer,
    private val res: StringProvider,
    private val roleInteractor: RoleInteractor,
    private val router: Router,
    private val uiPrefs: MainScreenPrefs,
    private val userInteractor: UserProfileService,
    private val analytics: AppAnalytics
) : BasePresenter<BaseView>(), DetailsListener, CustomAppBar.OnMenuItemClickListener {

    /**
     * refreshState is the progress state for the push-setting request only, and
     * syncPushNotifications checks it before sending another one.
     */
    val refreshState = SelectionCounter()
    /**
     * Progress state for loadData and the server config loads; onDestroy resets it.
     */
    val loadingState = SelectionCounter()
    /**
     * Holds 0 when no icon should show; updateSwitchIcon fills it in.
     */
    val switchIcon = ObservableInt(0)
    /**
     * handleRoleChange sets this to true when the role differs from the stored one, and nothing in
     * this class sets it back to false.
     */
    val roleChanged = ObservableBoolean(false)
    val showBalance = ObservableBoolean()

    val totalBalance = ObservableField<Money>()
    val mainBalance = ObservableField<Money>()
    val bonusBalance = ObservableField<Money>()
    val creditBalance = ObservableField<Money>()

    val profileExpanded: ObservableBoolean = ObservableBoolean()
    /**
     * Set to 0 while expanded and 270 while collapsed, by updateArrowRotation.
     */
    val arrowRotation: ObservableInt = ObservableInt()

    val actionItems = ObservableField<List<DialogState>>()
    val versionText = ObservableField<String>()

    /**
     * Stays null until the first config load succeeds; until then callCenter and inviteFriends do
     * nothing and buildActionItems leaves out the invite item.
     */
    private var serverConfig: ServerConfig? = null
    /**
     * Used by handleRoleChange to detect a real change of role, and assigned only in the success
     * callback of loadServerConfig.
     */
    private var role: Role? = null

    /**
     * Each item is built once with the number its onDetails branch matches, and later rebuilds
     * reuse these same instances.
     */
    private val managementItem = DialogState(
            1).apply {
        setIconRes(R.drawable.ic_management)
        setSubtitle(res.getString(R.string.label_management))
    }

    private val notificationItem = DialogState(
            2).apply {
        setIconRes(R.drawable.ic_notification_large)
        makeEnabled()
        setSubtitle(res.getString(R.string.label_notification_center))
    }

    private val moneyTransferItem = DialogState(
            11).apply {
        setIconRes(R.drawable.ic_transfers)
        setSubtitle(res.getString(R.string.label_money_transfer))
    }

    private val loansItem = DialogState(
            3).apply {
        setIconRes(R.drawable.ic_loans)
        setSubtitle(res.getString(R.string.label_my_loans))
    }

    /**
     * Shares its text and icon with inviteItem but adds accent colours and an arrow;
     * buildActionItems picks it when the referral promotion is enabled.
     */
    private val inviteBonusItem = DialogState(
            5).apply {
        setIconRes(R.drawable.ic_invite)
        setBackgroundRes(R.color.colorAccent)
        setSubtitle(res.getString(R.string.action_invite_friend))
        setTextColor(R.color.colorAccent)
        setHasArrow()
    }

    private val inviteItem = DialogState(
            6).apply {
        setIconRes(R.drawable.ic_invite)
        setSubtitle(res.getString(R.string.action_invite_friend))
    }

    /**
     * The listener in init watches this switch, so every set on it re-runs syncPushNotifications,
     * including the sets in handleRoleChange and in the request callbacks.
     */
    private val toggleNotificationsItem = DialogState(
            7).apply {
        setIconRes(R.drawable.ic_push_notifications)
        setSubtitle(res.getString(R.string.label_push_notifications))
        setHasSwitch()
    }

    private val couponsItem = DialogState(
            10).apply {
        setIconRes(R.drawable.ic_gas_station)
        setSubtitle(res.getString(R.string.label_my_coupons))
    }

    private val promoCodeItem = DialogState(
            9).apply {
        setIconRes(R.drawable.ic_promocode)
        setSubtitle(res.getString(R.string.label_promo_code))
    }

    private val callUsItem = DialogState(
            8).apply {
        setIconRes(R.drawable.ic_phone)
        setSubtitle(res.getString(R.string.label_call_us))
    }

    init {

        // Restores the saved expanded state before the arrow rotation is computed from it.
        profileExpanded.set(uiPrefs.isBalanceExpanded)
        updateArrowRotation()

        toggleNotificationsItem.switchValue.onPropertyChanged {
            syncPushNotifications()
        }

        // In non-production builds versionText gets a fixed label; in production it stays null.
        if (!BuildConfig.isProduction) {
            versionText.set("master\n24 Sep 2021, 18:08")
        }
    }

    /**
     * Compares the switch with the role's stored setting and sends an update only when they
     * differ. For example, with the role set to true and the switch turned off, it sends false. On
     * failure the switch goes back to true, which fires the listener again; if the role still
     * holds true, the values now match and nothing more is sent.
     */
    private fun syncPushNotifications() {
        val checked = toggleNotificationsItem.switchValue.get()
        val activeRole = roleInteractor.getSelectedRole()
        val isChecked = activeRole?.canReceiveOrganizationNotifications()

        // Nothing is sent while refreshState is not idle, or when no role is selected.
        if (refreshState.isIdle() && isChecked != null) {
            if (isChecked != checked) {
                val request = roleInteractor.updateReceivePushNotifications(checked)
                viewDisposables.add(api.execute(request,
                        refreshState,
                        onSuccess = {
                            toggleNotificationsItem.switchValue.set(checked)
                        },
                        onFailure = {
                            toggleNotificationsItem.switchValue.set(!checked)
                        },
                        handleException = {
                            errorLogger.reportTechnicalError(it.message ?: return@execute true)
                            return@execute true
                        }
                ) { failure ->
                    val message = failure.message ?: return@execute true
                    view?.showInfo(message)
                    return@execute true
                })
            }
        }
    }

    private fun callCenter() {
        val config = serverConfig ?: return
        phone.dial(config.callCenterPhoneNumber)
    }

    /**
     * Only referralPromotionEnabled is compared, since that is the one config field
     * buildActionItems reads. The list is rebuilt on the first load or when that flag changes;
     * otherwise the earlier config object is kept.
     */
    private fun loadServerConfig() {
        val request = configInteractor.fetchServerConfig()
        viewDisposables.add(api.execute(request, loadingState, { newConfig ->
            val config = this.serverConfig
            if (config == null || config.referralPromotionEnabled != newConfig.referralPromotionEnabled) {
                this.serverConfig = newConfig
                buildActionItems()
            }

            // Storing the role here is what later lets handleRoleChange tell a real change from a
            // repeat. Repeats that arrive before this load succeeds run the full rebuild again.
            role = roleInteractor.getSelectedRole()

            notifyPropertyChanged(42)
        }))
    }

    /**
     * Does nothing without both a balance and a selected role; otherwise it sets all four balance
     * fields together.
     */
    private fun handleBalanceUpdate(balance: Balance?) {
        val activeRole = roleInteractor.getSelectedRole()
        if (balance == null || activeRole == null) {
            return
        }

        mainBalance.set(balance.mainBalance)
        creditBalance.set(balance.creditBalance)
        bonusBalance.set(balance.bonusBalance)
        totalBalance.set(balance.totalBalance)
    }

    /**
     * A positive count shows its number as the hint, so 3 becomes "3"; zero clears the hint. The
     * switch icon is then refreshed, because other roles' unread state can change along with the
     * count.
     */
    private fun refreshNotificationBadge() {
        val activeRole = roleInteractor.getSelectedRole() ?: return
        val unreadNotifications = activeRole.unreadNotificationCount
        if (unreadNotifications > 0) {
            notificationItem.addHint(unreadNotifications.toString())
        } else {
            notificationItem.addHint(null)
        }

        updateSwitchIcon()
    }

    /**
     * A null role is only logged. A non-null role that equals the stored one only triggers the
     * property notifications.
     */
    private fun handleRoleChange(newRole: Role?) {
        if (newRole != null) {
            notifyPropertyChanged(14)
            notifyPropertyChanged(50)

            if (role != newRole) {
                roleChanged.set(true)

                // Only non-client roles that have the VIEW_BALANCE feature see the balance.
                showBalance.set(canViewBalance(newRole))

                buildActionItems()
                refreshMenuItems()
                refreshNotificationBadge()

                val roleType = newRole.roleType
                if (Role.shouldAttachToBranch(roleType)) {
                    notifyPropertyChanged(98)
                    notifyPropertyChanged(123)
                    notifyPropertyChanged(36)
                }

                // Setting the switch to the role's own value makes the sync listener find no
                // difference, so no request is sent.
                toggleNotificationsItem.switchValue.set(newRole.canReceiveOrganizationNotifications())
                loadServerConfig()
            }
        } else {
            DebugLog.logScreen(view, "ProfileMainViewModel: role is null")
        }

        // Sent in every case, including for a null role.
        notifyPropertyChanged(42)
    }

    /**
     * Sends every property notification this class uses; it is called whenever the observed user
     * changes.
     */
    private fun refreshMenuItems() {
        notifyPropertyChanged(45)
        notifyPropertyChanged(14)
        notifyPropertyChanged(50)

        notifyPropertyChanged(36)
        notifyPropertyChanged(98)
        notifyPropertyChanged(123)

        notifyPropertyChanged(42)
    }

    private fun inviteFriends() {
        val config = serverConfig ?: return
        // Puts the configured app URL into the invite text and passes a chooser title to the
        // sharer.
        val message = res.getFormattedString(R.string.message_invite_friend, config.appUrl)
        androidMessagingManager.sendMessage(message, res.getString(R.string.action_invite_using))
    }

    private fun updateArrowRotation() {
        if (profileExpanded.get()) {
            arrowRotation.set(0)
        } else {
            arrowRotation.set(270)
        }
    }

    private fun canViewBalance(role: Role): Boolean {
        return !role.isClient && perms.hasFeature("VIEW_BALANCE")
    }

    private fun openGasCoupons() {
        analytics.logGasCouponServiceClicked()
        router.navigate("gas_coupons")
    }

    private fun openLoans() {
        view?.launchActivity(MyLoansActivity::class.java)
    }

    private fun openManagement() {
        router.navigate("management")
    }

    private fun openMoneyTransfer() {
            router.navigate("money_transfer_home")
    }

    private fun openNotifications() {
        router.navigate("notifications")
    }

    private fun showPromoCodeDialog() {
        // With no view attached nothing happens. Otherwise the presenter is injected and attached
        // to the host before the dialog that binds to it is shown.
        val host = view ?: return

        val presenter = PromocodeRedeemPresenter()
        mainInjector.setPresenter(presenter)
        presenter.attach(host)

        val dialog: CategoryDialog = CategoryDialog()
        dialog.setLayoutRes(R.layout.dialog_promocode)
        dialog.setViewModel(presenter)
        host.showDialog(dialog)
    }

    private fun openSettings() {
        router.navigate("settings_main")
    }

    private fun openRoleSwitcher() {
        view?.launchActivity(RoleSwitcherActivity::class.java)
    }

    /**
     * The switch icon shows only when there are more than one role; a null list or a single role
     * clears it to 0. The notification variant is used when other roles have unread items.
     */
    private fun updateSwitchIcon() {
        val roles = roleInteractor.getRoles()
        val isSwitchable = roles != null && roles.size > 1
        if (isSwitchable) {
            val icon = if (notificationInteractor.hasOtherRolesUnread()) R.drawable.ic_switch_notif else R.drawable.ic_switch
            switchIcon.set(icon)
        } else {
            switchIcon.set(0)
        }
    }

    /**
     * The order items are added in is the order they are shown. The same DialogState instances are
     * reused, so hints and the switch value carry over across rebuilds.
     */
    private fun buildActionItems() {
        // With no selected role, actionItems keeps its previous list. For example, a client
        // without MANAGE_ORGANIZATION, with the config loaded, referral off and INVITE_FRIEND
        // granted, gets notifications, coupons, promo code, invite and call us, in that order.
        val activeRole = roleInteractor.getSelectedRole() ?: return
        val actions = mutableListOf<DialogState>()

        if (perms.hasFeature("MANAGE_ORGANIZATION")) {
            actions += managementItem
        }

        actions += notificationItem

        if (activeRole.isClient) {
            actions += couponsItem
            actions += promoCodeItem
        }

        if (!activeRole.isClient && perms.hasFeature("canTransferMoney")) {
            actions += moneyTransferItem
        }

        if (!activeRole.isClient && perms.hasFeature("VIEW_LOANS")) {
            actions += loansItem
        }

        // The invite item needs both a loaded config and the permission; which of the two variants
        // appears depends on the referral flag.
        if (serverConfig != null && perms.hasFeature("INVITE_FRIEND")) {
            val isBonusEnabled = serverConfig?.referralPromotionEnabled == true
            actions += if (isBonusEnabled) inviteBonusItem else inviteItem
        }

        if (!activeRole.isClient) {
            actions += toggleNotificationsItem
        }

        actions += callUsItem

        actionItems.set(actions)
    }

    fun getUserId(): String? {
        return userInteractor.language
    }

    /**
     * Counts empty profile fields only for client roles; otherwise, or when there is no user, it
     * returns 0.
     */
    fun getEmptyFieldsCount(): Int {
        val activeRole = roleInteractor.getSelectedRole()
        return if (activeRole != null && activeRole.isClient) {
            userInteractor.user?.emptyFieldsCount ?: 0
        } else {
            0
        }
    }

    /**
     * Clients see the user's short full name, and other roles see the organization's legal name;
     * either can be null.
     */
    fun getDisplayName(): String? {
        val activeRole = roleInteractor.getSelectedRole() ?: return null

        return if (activeRole.isClient) {
            userInteractor.user?.shortFullName
        } else {
            activeRole.organizationInfo?.legalName
        }
    }

    fun hasUser(): Boolean {
        return userInteractor.language != null
    }

    override fun onDetails(item: DialogState) {
        // Kinds are the ids the action items above are created with
        when (item.kind) {
            1 -> openManagement()
            2 -> openNotifications()
            3 -> openLoans()
            // Both invite variants share the same action, so the choice between them only changes
            // how the item looks.
            5 -> inviteFriends()
            6 -> inviteFriends()
            7 -> toggleNotifications()
            8 -> callCenter()
            9 -> showPromoCodeDialog()
            10 -> openGasCoupons()
            11 -> openMoneyTransfer()
        }
    }

    /**
     * Clients get their formatted phone number. Roles not attached to a branch get the IIN/BIN
     * label with the organization's BIN, and branch-attached roles get their assignment
     * description, or null when there is none.
     */
    fun getSubtitle(): String? {
        val activeRole = roleInteractor.getSelectedRole() ?: return null

        return if (activeRole.isClient) {
            val phoneNumber = userInteractor.user?.phoneNumber
            phoneNumber?.formatPhoneNumber()
        } else {
            val roleType = activeRole.roleType
            val locale = Locale.getDefault()
            if (!Role.shouldAttachToBranch(roleType)) {
                val iinOrBinLabel = res.getString(R.string.label_iin_or_bin)
                String.format(locale, "%s: %s", iinOrBinLabel, activeRole.organization.bin)
            } else if (activeRole.assignmentDescription != null) {
                String.format(locale, "%s", activeRole.assignmentDescription)
            } else {
                null
            }
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        // Settings is the only menu item handled; other ids are ignored.
        if (menuItem.itemId == R.id.action_settings) {
            openSettings()
        }
    }

    /**
     * Flips the state, saves it so the next screen starts the same way, then updates the arrow.
     */
    fun onProfileToggle() {
        profileExpanded.set(!profileExpanded.get())
        uiPrefs.isBalanceExpanded = profileExpanded.get()
        updateArrowRotation()
    }

    /**
     * Only flips the switch; the listener set up in init then does the server sync.
     */
    private fun toggleNotifications() {
        val switchValue = toggleNotificationsItem.switchValue
        switchValue.set(!switchValue.get())
    }

    fun onTopupClick() {
        val activeRole = roleInteractor.getSelectedRole() ?: return
        // Clients go to top-up, while other roles get a dialog that explains top-up for
        // organizations.
        if (activeRole.isClient) {
            view?.launchActivity(TopupActivity::class.java)
        } else {
            val dialog = ErrorDialog()
            dialog.withTitle(res.getString(R.string.help_topup_as_organization_title))
            dialog.withMessage(res.getFormattedStyledText(R.string.help_topup_as_organization))

            view?.showDialog(dialog)
        }
    }

    fun onRoleSwitchClick() {
        openRoleSwitcher()
    }

    fun isClient(): Boolean {
        val role = roleInteractor.getSelectedRole()
        return role != null && role.isClient
    }

    /**
     * Clients get their city name. Non-organization roles linked to an organization get the label
     * plus the role name in lower case, and all other cases return null.
     */
    fun getLocation(): String? {
        val activeRole = roleInteractor.getSelectedRole()

        return if (activeRole != null) {
            if (activeRole.isClient) {
                userInteractor.user?.city?.name
            } else if (!activeRole.isOrganization && activeRole.organization != null) {
                val locale = Locale.getDefault()
                val branchName = activeRole.getName(res)!!
                String.format(locale, "%s: %s", res.getString(R.string.label_you), branchName.toLowerCase())
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Always fetches the roles and, for clients, also the user. The balance is loaded afterwards
     * for non-client roles with VIEW_BALANCE.
     */
    fun loadData() {
        val activeRole = roleInteractor.getSelectedRole() ?: return

        val requests = mutableListOf<Single<out Result<*>>>()

        requests += userInteractor.fetchRoles(true)

        if (activeRole.isClient) {
            requests += userInteractor.fetchUser()
        }

        // The combiner keeps only the roles result, so the isSuccess check below ignores how the
        // user fetch ended.
        val request = Single.zip(requests) { it[0] as Result<*> }
                .doOnSuccess {
                    if (it.isSuccess && !activeRole.isClient && perms.hasFeature("VIEW_BALANCE")) {
                        balanceInteractor.loadBalance()
                    }
                }

        // On success the switch icon is refreshed; branch-attached roles also get their extra
        // property notifications.
        viewDisposables.add(api.execute(request, loadingState, { result ->
            updateSwitchIcon()

            val currentRole = roleInteractor.getSelectedRole()
            if (currentRole != null && Role.shouldAttachToBranch(currentRole.roleType)) {
                notifyPropertyChanged(98)
                notifyPropertyChanged(123)
                notifyPropertyChanged(36)
            }
        }))

        // Clears the repository's stored config before loading it again; the serverConfig field
        // here is kept and compared inside loadServerConfig.
        configInteractor.clearServerConfig()
        loadServerConfig()
    }

    fun openProfileDetails() {
        router.navigate("profile_details")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared loading state after the base class has finished its own teardown.
        loadingState.reset()
    }

    override fun onPause() {
        super.onPause()

        // The observers go into lifecycleDisposables and feed refreshMenuItems, handleRoleChange,
        // refreshNotificationBadge and handleBalanceUpdate.
        lifecycleDisposables.add(userInteractor.observeUser {
            refreshMenuItems()
        })

        lifecycleDisposables.add(roleInteractor.observeSelectedRole { newRole ->
            handleRoleChange(newRole)
        })

        lifecycleDisposables.add(notificationInteractor.subscribeUnreadCount {
            refreshNotificationBadge()
        })

        lifecycleDisposables.add(balanceInteractor.observeBalanceChanges {
            handleBalanceUpdate(it)
        })
    }
}
