/*
 * Builds the objects of the main screen and hands them to the activity, its views and its
 * presenters. A caller gets a Builder from builder(), sets both an AppInjector and an
 * ActivityModule, and calls build(), which is the only way to create an instance. The instance
 * holds one caching provider per activity-level object, and none of them is built until first
 * requested. The inject methods then write dependencies into objects created elsewhere, while each
 * feature getter constructs a fresh presenter or view model from parent getters and those cached
 * providers.
 */
package kz.velreno.ui.module.main.di

import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider
import kz.velreno.di.component.AppInjector
import kz.velreno.di.providers.ActivityModule

/**
 * The screen's object graph: what ActivityModule provides is built once per component, from this
 * activity; the app-wide objects come from the parent AppInjector; the rest (presenters, view
 * models) is built new at each request.
 */
@Suppress("UNCHECKED_CAST")
class DaggerMainInjector private constructor(
    private val activityModule: ActivityModule,
    private val component: AppInjector,
) : kz.velreno.ui.module.main.di.MainInjector {

    /**
     * DoubleCheck.provider runs the wrapped lambda on the first get() only and returns that same
     * object on every later get(), so each field here yields one instance per DaggerMainInjector.
     * The lambdas read other provider fields only when invoked, so the declaration order only
     * matters if get() were called while the constructor is still running.
     */
    private val serviceNavigatorProvider: Provider<kz.velreno.ui.module.services.ServiceNavigator> = DoubleCheck.provider(Provider { activityModule.provideServiceNavigator(component.getRequestExecutor(), component.getAppPermissions(), component.getAuthRepository(), component.getRoleInteractor(), component.getCookieCleaner()) })
    private val systemUiControllerProvider: Provider<kz.velreno.systemui.SystemUiController> = DoubleCheck.provider(Provider { activityModule.provideSystemUi() })
    private val hapticFeedbackProvider: Provider<kz.velreno.haptics.HapticFeedback> = DoubleCheck.provider(Provider { activityModule.provideHapticFeedback() })
    /**
     * Asking for the pin input first builds the system UI controller and the haptic feedback
     * object, which then stay shared with qrScannerProvider, the activity and every presenter that
     * uses them.
     */
    private val pinCodeInputProvider: Provider<kz.velreno.pincode.input.PinCodeInput> = DoubleCheck.provider(Provider { activityModule.providePinCodeInput(component, systemUiControllerProvider.get(), hapticFeedbackProvider.get()) })
    private val smsCodeSourceProvider: Provider<kz.velreno.device.smsreader.SmsCodeSource> = DoubleCheck.provider(Provider { activityModule.provideSmsCodeSource() })
    /**
     * The SMS code source is built here and reused; AuthPresenter, the payment callback, several
     * withdrawal and settings presenters and BalanceCheckPresenter all receive this one
     * PhoneVerifyView.
     */
    private val phoneVerifyViewProvider: Provider<kz.velreno.app.ui.smscode.PhoneVerifyView> = DoubleCheck.provider(Provider { activityModule.providePhoneVerifyView(component.getRequestExecutor(), component.getAppAnalytics(), component.getSmsInteractor(), component.getStringProvider(), smsCodeSourceProvider.get(), component.getUserProfileService(), component.getRoleInteractor()) })
    /**
     * Pulls in two other cached objects, so a first get() here also builds pinCodeInput (with
     * systemUi and haptics) and phoneVerifyView (with smsCodeSource) before the presenter itself.
     */
    private val balanceCheckPresenterProvider: Provider<kz.velreno.p.b.inject.BalanceCheckPresenter> = DoubleCheck.provider(Provider { activityModule.provideBalanceCheckPresenter(component.getRequestExecutor(), component.getAppAnalytics(), component.getAnalyticsPrefs(), component.getBalanceInteractor(), component.getCardInteractor(), component.getDialogManager(), component.getRoleInteractor(), component.getPinPrefs(), pinCodeInputProvider.get(), component.getFingerprintProvider(), component.getUserProfileService(), phoneVerifyViewProvider.get()) })
    /**
     * Worked trace of a first call: billActions needs serviceNavigator and balanceCheckPresenter,
     * and the latter needs pinCodeInput and phoneVerifyView, so one get() can build up to eight
     * cached objects. Later calls return them all unchanged.
     */
    private val billActionsProvider: Provider<kz.velreno.bills.dialog.BillActions> = DoubleCheck.provider(Provider { activityModule.provideBillActions(serviceNavigatorProvider.get(), component, component.getDialogManager(), balanceCheckPresenterProvider.get(), component.getMainScreenPrefs()) })
    private val locationTrackerProvider: Provider<kz.velreno.location.LocationTracker> = DoubleCheck.provider(Provider { activityModule.provideLocationTracker(component.getPermissionChecker()) })
    private val keyboardVisibilityDetectorProvider: Provider<kz.velreno.device.keyboard.KeyboardVisibilityDetector> = DoubleCheck.provider(Provider { activityModule.provideKeyboardVisibilityDetector() })
    private val routerProvider: Provider<kz.velreno.router.Router> = DoubleCheck.provider(Provider { activityModule.provideRouter() })
    private val messageSharerProvider: Provider<kz.velreno.sharing.MessageSharer> = DoubleCheck.provider(Provider { activityModule.provideMessageSharer() })
    private val phoneDialerProvider: Provider<kz.velreno.dialer.PhoneDialer> = DoubleCheck.provider(Provider { activityModule.providePhoneDialer() })
    private val errorHandlerProvider: Provider<kz.velreno.ui.base.error.ErrorHandler> = DoubleCheck.provider(Provider { activityModule.provideErrorHandler(component.getNotifier()) })
    private val imageCropperProvider: Provider<kz.velreno.imagecrop.ImageCropper> = DoubleCheck.provider(Provider { activityModule.provideImageCropper(component.getStringProvider()) })
    /**
     * The image cropper is built only as a dependency of the file repository; nothing else in this
     * class reads imageCropperProvider.
     */
    private val fileRepositoryProvider: Provider<kz.velreno.files.FileRepository> = DoubleCheck.provider(Provider { activityModule.provideFileRepository(component, component.getPermissionChecker(), imageCropperProvider.get()) })
    private val qrScannerProvider: Provider<kz.velreno.qr.QrScanner> = DoubleCheck.provider(Provider { activityModule.provideQrScanner(component, component.getPermissionChecker(), systemUiControllerProvider.get(), hapticFeedbackProvider.get()) })
    /**
     * This is the ui.common.deeplink DeepLinkHandler, one per component. It differs from the
     * ui.module.main.injection DeepLinkHandler built in the getters and in inject(activity), which
     * wraps it.
     */
    private val deepLinkHandlerProvider: Provider<kz.velreno.ui.common.deeplink.DeepLinkHandler> = DoubleCheck.provider(Provider { activityModule.provideDeepLinkHandler(component.getRequestExecutor(), component.getBalanceInteractor(), billActionsProvider.get(), component.getDialogManager(), component.getNotifier(), component.getQrRepository(), component.getQrResultRouter(), component.getStringProvider(), component.getRoleInteractor(), serviceNavigatorProvider.get(), component.getUserProfileService()) })
    private val deepLinkNavigatorProvider: Provider<kz.velreno.ui.common.deeplink.DeepLinkNavigator> = DoubleCheck.provider(Provider { activityModule.provideDeepLinkNavigator(routerProvider.get()) })
    private val brightnessControllerProvider: Provider<kz.velreno.brightness.BrightnessController> = DoubleCheck.provider(Provider { activityModule.provideBrightnessController() })
    /**
     * Built with its no-argument constructor instead of through ActivityModule, yet still cached,
     * so the create-group and group-name presenters receive the same MemberSelection.
     */
    private val memberSelectionProvider: Provider<kz.velreno.chat.creategroup.MemberSelection> = DoubleCheck.provider(Provider { kz.velreno.chat.creategroup.MemberSelection() })
    /**
     * Only inject(activity) uses this provider, and only through DoubleCheck.lazy, so the crypto
     * helper is not built when the activity is injected.
     */
    private val cryptoHelperProvider: Provider<kz.velreno.presentation.dialog.panel.CryptoHelper> = DoubleCheck.provider(Provider { activityModule.provideCryptoHelper(systemUiControllerProvider.get()) })

    /**
     * Uses only parent-component objects and touches none of the cached providers, so injecting a
     * map view builds nothing at activity level.
     */
    override fun injectMapView(view: kz.velreno.ui.module.map.widget.MapView) {
        kz.velreno.ui.module.map.widget.MapViewInjector.injectMessageDisplayer(view, component.getNotifier())
        kz.velreno.ui.module.map.widget.MapViewInjector.injectPermissions(view, component.getPermissionChecker())
    }

    /**
     * Copies six parent-component objects into the factory. Each call repeats the copy on whatever
     * factory is passed.
     */
    override fun injectCustomWebView(factory: kz.velreno.ui.common.customwebview.WebViewFactory) {
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectConfigProvider(factory, component.getEnvironmentManager())
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectSessionManager(factory, component.getSessionManager())
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectRoleRepository(factory, component.getRoleInteractor())
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectUserRepository(factory, component.getUserProfileService())
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectCookieCleaner(factory, component.getCookieCleaner())
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectStringProvider(factory, component.getStringProvider())
    }

    /**
     * A new adapter is made on each call, so two recycler views never share one. The adapter gets
     * its string provider before it is handed to the view.
     */
    override fun injectBillsRecyclerView(view: kz.velreno.ui.module.bills.widget.BillsRecyclerView) {
        val adapter = kz.velreno.ui.module.bills.widget.BillsAdapter()
        kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector.injectResources(adapter, component.getStringProvider())
        kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector.injectAdapter(view, adapter)
    }

    /**
     * Reading billActionsProvider here may trigger the full chain traced at billActionsProvider if
     * nothing has built it yet.
     */
    override fun injectServices(billWebViewClient: kz.velreno.ui.module.services.BillWebViewClient) {
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectRequestExecutor(billWebViewClient, component.getRequestExecutor())
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectEnvironment(billWebViewClient, component.getEnvironmentManager())
        // DeepLinkParser is never cached: this call, inject(activity) and the finances and
        // services getters each get their own new parser.
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectDeepLinkParser(billWebViewClient, kz.velreno.ui.common.deeplink.DeepLinkParser())
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectBillActions(billWebViewClient, billActionsProvider.get())
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectBillInteractor(billWebViewClient, component.getBillInteractor())
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectRoleInteractor(billWebViewClient, component.getRoleInteractor())
    }

    /**
     * Fills the presenter's fields one setter at a time from parent getters, plus the shared
     * PhoneVerifyView from this component.
     */
    override fun injectPaymentCallback(callback: kz.velreno.p.b.inject.TopupPaymentPresenter) {
        kz.velreno.p.b.inject.FieldInjector.injectAnalytics(callback, component.getAppAnalytics())
        kz.velreno.p.b.inject.FieldInjector.injectApi(callback, component.getRequestExecutor())
        kz.velreno.p.b.inject.FieldInjector.injectBalanceManager(callback, component.getBalanceInteractor())
        kz.velreno.p.b.inject.FieldInjector.injectCardInteractor(callback, component.getCardInteractor())
        kz.velreno.p.b.inject.FieldInjector.injectConfigInteractor(callback, component.getServerConfigRepository())
        kz.velreno.p.b.inject.FieldInjector.injectDialogFactory(callback, component.getBillValidator())
        kz.velreno.p.b.inject.FieldInjector.injectEnvironment(callback, component.getMenuModel())
        kz.velreno.p.b.inject.FieldInjector.injectFingerprintProvider(callback, component.getFingerprintProvider())
        kz.velreno.p.b.inject.FieldInjector.injectResources(callback, component.getStringProvider())
        kz.velreno.p.b.inject.FieldInjector.injectRoleInteractor(callback, component.getRoleInteractor())
        kz.velreno.p.b.inject.FieldInjector.injectSmsInput(callback, phoneVerifyViewProvider.get())
        kz.velreno.p.b.inject.FieldInjector.injectStringMaker(callback, component.getPriceFormatter())
        kz.velreno.p.b.inject.FieldInjector.injectTopupWithdrawalInteractor(callback, component.getTopupWithdrawalRepository())
        kz.velreno.p.b.inject.FieldInjector.injectUserInteractor(callback, component.getUserProfileService())
    }

    /**
     * Each read returns the cached controller, building it on the first read, so callers of this
     * property and the injected activity see the same object.
     */
    override val systemUi: kz.velreno.systemui.SystemUiController
        get() = systemUiControllerProvider.get()

    /**
     * Same cached-on-first-read behaviour as systemUi, here for the location tracker built from
     * the parent's permission checker.
     */
    override val locationTracker: kz.velreno.location.LocationTracker
        get() = locationTrackerProvider.get()

    /**
     * Needs no dependencies, so every call returns a new WalletPresenter from its no-argument
     * constructor.
     */
    override fun getWalletFeature(): kz.velreno.common.provider.WalletPresenter = kz.velreno.common.provider.WalletPresenter()

    /**
     * Each call makes a new HomePresenter and a new MenuItemsProvider. Both receive the same
     * cached Router, so the menu and the presenter navigate through one router.
     */
    override fun getHomeFeature(): kz.velreno.home.HomePresenter = kz.velreno.home.HomePresenter(keyboardVisibilityDetectorProvider.get(), kz.velreno.menu.MenuItemsProvider(component.getAppPermissions(), routerProvider.get()), component.getNotificationInteractor(), component.getStringProvider(), component.getRoleInteractor(), routerProvider.get(), systemUiControllerProvider.get(), component.getUserProfileService())

    override fun getManagementFeature(): kz.velreno.management.ManagementViewModel = kz.velreno.management.ManagementViewModel(component.getRequestExecutor(), component.getAppPermissions(), component.getOrganizationRepository(), component.getStringProvider(), component.getRoleInteractor(), routerProvider.get(), component.getUserProfileService())

    /**
     * Passes this component itself as the first argument, next to the cached sharer and dialer, so
     * the view model holds a reference to the whole activity graph.
     */
    override fun getProfileFeature(): kz.velreno.profile.main.ProfileMainViewModel = kz.velreno.profile.main.ProfileMainViewModel(this, messageSharerProvider.get(), component.getRequestExecutor(), component.getErrorReporter(), component.getAppPermissions(), component.getBalanceInteractor(), component.getServerConfigRepository(), component.getNotificationInteractor(), phoneDialerProvider.get(), component.getStringProvider(), component.getRoleInteractor(), routerProvider.get(), component.getMainScreenPrefs(), component.getUserProfileService(), component.getAppAnalytics())

    override fun getAuthFeature(): kz.velreno.auth.login.AuthPresenter = kz.velreno.auth.login.AuthPresenter(component.getRequestExecutor(), component.getEnvironmentManager(), component.getStartupPresenter(), component.getAuthRepository(), component.getLogoutObserver(), keyboardVisibilityDetectorProvider.get(), component.getNotificationInteractor(), component.getStringProvider(), routerProvider.get(), phoneVerifyViewProvider.get(), component.getAppAnalytics())

    /**
     * EmailComposer is created new on each call and is bound to the activity held by the module
     * passed to the builder.
     */
    override fun getSettingsFeature(): kz.velreno.ui.settings.SettingsPresenter = kz.velreno.ui.settings.SettingsPresenter(component.getRequestExecutor(), component.getEnvironmentManager(), component.getServerConfigRepository(), kz.velreno.util.email.EmailComposer(activityModule.activity), component.provideLocaleManager(), component.getAppPermissions(), component.getStringProvider(), component.getRoleInteractor(), routerProvider.get())

    override fun getWithdrawalFeature(): kz.velreno.withdrawal.WithdrawalPresenter = kz.velreno.withdrawal.WithdrawalPresenter(component.getRoleInteractor(), component.getUserProfileService(), component.getStringProvider(), component.getAppPermissions(), routerProvider.get())

    /**
     * Widest getter here. On a first call it can build the error handler, keyboard detector, file
     * repository with image cropper, router, phone verify view and pin input. A second call reuses
     * all of them but returns a new presenter.
     */
    override fun getWithdrawalBankAccountFeature(): kz.velreno.withdrawal2.BankAccountWithdrawalPresenter = kz.velreno.withdrawal2.BankAccountWithdrawalPresenter(component.getAppAnalytics(), component.getRequestExecutor(), component.getBalanceInteractor(), component.bankAccountRepository(), component.getDateFormatter(), errorHandlerProvider.get(), component.getErrorReporter(), keyboardVisibilityDetectorProvider.get(), fileRepositoryProvider.get(), component.getStringProvider(), component.getRoleInteractor(), routerProvider.get(), phoneVerifyViewProvider.get(), component.provideAccessRule(), component.settingsRepository(), component.getTopupWithdrawalRepository(), pinCodeInputProvider.get(), component.getDialogManager())

    override fun getWithdrawalCardFeature(): kz.velreno.withdrawal.bankcard.BankCardWithdrawalPresenter = kz.velreno.withdrawal.bankcard.BankCardWithdrawalPresenter(component.getAppAnalytics(), component.getRequestExecutor(), component.getBalanceInteractor(), component.getStringProvider(), routerProvider.get(), component.settingsRepository(), component.getCardInteractor(), component.getFingerprintProvider(), component.getTopupWithdrawalRepository(), component.getUserProfileService(), phoneVerifyViewProvider.get(), component.getBillValidator())

    override fun getMoneyTransferHomeFeature(): kz.velreno.moneytransfer.home.MoneyTransferHomeViewModel = kz.velreno.moneytransfer.home.MoneyTransferHomeViewModel(routerProvider.get(), component.getRoleInteractor())

    override fun getMoneyTransferInternalFeature(): kz.velreno.moneytransfer.internal.MoneyTransferInternalViewModel = kz.velreno.moneytransfer.internal.MoneyTransferInternalViewModel(routerProvider.get(), component.getStringProvider(), component.getBalanceInteractor(), component.getPriceFormatter(), component.moneyTransferInteractor(), component.getRequestExecutor(), component.getDialogManager(), component.getAppAnalytics())

    override fun getMoneyTransferRecipientsFeature(): kz.velreno.ui.transfer.recipients.MoneyTransferRecipientsPresenter = kz.velreno.ui.transfer.recipients.MoneyTransferRecipientsPresenter(component.getRequestExecutor(), component.getStringProvider(), component.getAppAnalytics(), qrScannerProvider.get(), component.moneyTransferInteractor(), component.getSearchRepository(), component.getUserProfileService(), component.getQrRepository(), routerProvider.get(), component.getContactsRepository())

    override fun getBankAccountsFeature(): kz.velreno.presentation.feature.bankaccount.list.BankAccountListViewModel = kz.velreno.presentation.feature.bankaccount.list.BankAccountListViewModel(component.getRequestExecutor(), component.bankAccountRepository(), component.getStringProvider(), routerProvider.get(), component.getRoleInteractor())

    override fun getBankAccountFormFeature(): kz.velreno.bankaccount.form.BankAccountFormPresenter = kz.velreno.bankaccount.form.BankAccountFormPresenter(component.getRequestExecutor(), component.bankAccountRepository(), keyboardVisibilityDetectorProvider.get(), routerProvider.get(), component.getRoleInteractor(), component.getUserProfileService(), component.getStringProvider(), component.getCookieCleaner())

    override fun getMoneyTransferFeature(): kz.velreno.premiere.ticket.MoneyTransferPresenter = kz.velreno.premiere.ticket.MoneyTransferPresenter(component.getAppAnalytics(), component.getRequestExecutor(), component.getErrorReporter(), component.moneyTransferInteractor(), balanceCheckPresenterProvider.get(), component.getStringProvider(), routerProvider.get(), component.getSearchRepository(), component.getUserProfileService())

    override fun getPasswordFeature(): kz.velreno.auth.password.SetPasswordPresenter = kz.velreno.auth.password.SetPasswordPresenter(component.getRequestExecutor(), component.getStartupPresenter(), component.getAuthRepository(), component.getLogoutObserver(), component.getNotificationInteractor(), component.getSessionManager(), component.getStringProvider(), routerProvider.get())

    override fun getGasCouponsFeature(): kz.velreno.gascoupon.list.GasCouponsPresenter = kz.velreno.gascoupon.list.GasCouponsPresenter(routerProvider.get(), component.getRequestExecutor(), component.getGasCouponRepository(), component.getStringProvider(), component.getDateFormatter(), component.getPermissionChecker(), component.getAppAnalytics())

    override fun getGasCouponsFormFeature(): kz.velreno.gascoupon.transfer.TransferFormPresenter = kz.velreno.gascoupon.transfer.TransferFormPresenter(component.getRequestExecutor(), component.getStringProvider(), component.getDateFormatter(), routerProvider.get(), component.getGasCouponRepository(), component.getSearchRepository(), component.getUserProfileService(), balanceCheckPresenterProvider.get(), component.getAppAnalytics(), component.getErrorReporter())

    override fun getGasCouponsTransferFeature(): kz.velreno.transfer.recipients.CouponTransferPresenter = kz.velreno.transfer.recipients.CouponTransferPresenter(component.getRequestExecutor(), component.getStringProvider(), component.getAppAnalytics(), qrScannerProvider.get(), component.moneyTransferInteractor(), component.getSearchRepository(), component.getUserProfileService(), component.getQrRepository(), routerProvider.get(), component.getContactsRepository())

    override fun getOnboardingFeature(): kz.velreno.profile.di.OnboardingPresenter = kz.velreno.profile.di.OnboardingPresenter(component.getStringProvider(), routerProvider.get(), component.getMainScreenPrefs())

    override fun getStatsChartFeature(): kz.velreno.reports.StatsChartViewModel = kz.velreno.reports.StatsChartViewModel(component.getRequestExecutor(), component.getStringProvider(), component.statsRepository(), component.getPriceFormatter())

    override fun getFinancesFeature(): kz.velreno.finances.FinancesPresenter = kz.velreno.finances.FinancesPresenter(component.getAppAnalytics(), component.getRequestExecutor(), component.getBalanceInteractor(), billActionsProvider.get(), component.getBillInteractor(), kz.velreno.ui.common.deeplink.DeepLinkParser(), component.getEventBus(), deepLinkHandlerProvider.get(), qrScannerProvider.get(), component.getQrRepository(), component.getQrResultRouter(), component.getRoleInteractor(), routerProvider.get(), component.getMainScreenPrefs())

    override fun getReportsFeature(): kz.velreno.reports.ReportsViewModel = kz.velreno.reports.ReportsViewModel(component.getRequestExecutor(), component.getChronometer(), component.getDateFormatter(), component.getStringProvider(), component.statsRepository())

    override fun getBillListFeature(): kz.velreno.bill.detail.BillListViewModel = kz.velreno.bill.detail.BillListViewModel(component.getRequestExecutor(), component.getAppPermissions(), component.getBalanceInteractor(), billActionsProvider.get(), component.getBillInteractor(), component.getEventBus(), component.getStringProvider(), component.getRoleInteractor())

    override fun getProfileDetailsFeature(): kz.velreno.profile.detail.ProfileEditPresenter = kz.velreno.profile.detail.ProfileEditPresenter(component.getRequestExecutor(), component.getAppPermissions(), component.getDateFormatter(), component.getDictionaryRepository(), errorHandlerProvider.get(), component.getErrorReporter(), fileRepositoryProvider.get(), kz.velreno.data.fcm.TopicSubscriber(component.getUserProfileService()), component.getCityFilterPresenter(), component.getOrganizationRepository(), component.getStringProvider(), component.getRoleInteractor(), routerProvider.get(), component.getUserProfileService(), component.getCookieCleaner())

    /**
     * Builds a new injection.DeepLinkHandler around the cached navigator, cached ui.common
     * handler, service navigator and router. The same eight-argument construction appears in
     * getServicesFeature and inject(activity).
     */
    override fun getNotificationsFeature(): kz.velreno.profile.factory.NotificationsViewModel = kz.velreno.profile.factory.NotificationsViewModel(component.getRequestExecutor(), kz.velreno.ui.module.main.injection.DeepLinkHandler(deepLinkNavigatorProvider.get(), component.provideGson(), deepLinkHandlerProvider.get(), component.getStringProvider(), component.getUserProfileService(), serviceNavigatorProvider.get(), routerProvider.get(), component.getCookieCleaner()), component.getEventBus(), component.getNotificationInteractor(), component.getRoleInteractor(), routerProvider.get())

    override fun getChatConversationsFeature(): kz.velreno.chat.conversations.ChatConversationsViewModel = kz.velreno.chat.conversations.ChatConversationsViewModel(component.getChatController(), component.chatRoleInteractor(), component.getEventBus(), component.getConnectivityChecker(), component.getContactsRepository(), component.getPermissionChecker(), component.getStringProvider(), routerProvider.get())

    /**
     * Shares memberSelectionProvider with getChatGroupNameFeature; within one component both
     * presenters get the same MemberSelection instance.
     */
    override fun getChatCreateGroupFeature(): kz.velreno.chat.creategroup.members.CreateGroupSetMembersViewModel = kz.velreno.chat.creategroup.members.CreateGroupSetMembersViewModel(component.getRequestExecutor(), component.contactUpdateManager(), memberSelectionProvider.get(), routerProvider.get())

    override fun getChatContactsFeature(): kz.velreno.chat.contacts.presenter.ChatContactsPresenter = kz.velreno.chat.contacts.presenter.ChatContactsPresenter(messageSharerProvider.get(), component.getRequestExecutor(), component.contactUpdateManager(), component.getServerConfigRepository(), component.getStringProvider(), routerProvider.get())

    /**
     * The second holder of the shared MemberSelection, next to the cached file repository used for
     * picking files.
     */
    override fun getChatGroupNameFeature(): kz.velreno.chat.group.name.GroupNamePresenter = kz.velreno.chat.group.name.GroupNamePresenter(memberSelectionProvider.get(), fileRepositoryProvider.get(), component.groupChatManager(), component.getStringProvider(), routerProvider.get())

    override fun getChatMessagesFeature(): kz.velreno.chat.messages.ChatMessagesPresenter = kz.velreno.chat.messages.ChatMessagesPresenter(component.getAnalyticsPrefs(), component.getRequestExecutor(), component.getChronometer(), component.getChatController(), component.contactUpdateManager(), component.chatRoleInteractor(), component.getDateFormatter(), component.groupChatManager(), component.messagesInteractor(), component.presenceInteractor(), component.getEventBus(), component.moneyTransferInteractor(), component.getConnectivityChecker(), component.getStringProvider(), routerProvider.get())

    override fun getChatContactDetailsFeature(): kz.velreno.presentation.chat.contacts.details.ContactDetailsPresenter = kz.velreno.presentation.chat.contacts.details.ContactDetailsPresenter(component.contactUpdateManager(), component.getDateFormatter(), component.groupChatManager(), phoneDialerProvider.get(), component.presenceInteractor(), component.getStringProvider(), routerProvider.get(), component.getUserProfileService())

    override fun getSettingsFinancesFeature(): kz.velreno.ui.settings.finances.FinancesSettingsPresenter = kz.velreno.ui.settings.finances.FinancesSettingsPresenter(component.getRequestExecutor(), component.getAppPermissions(), component.getStringProvider(), component.getRoleInteractor(), routerProvider.get(), component.settingsRepository(), phoneVerifyViewProvider.get(), component.getUserProfileService())

    override fun getSettingsSecurityFeature(): kz.velreno.settings.security.SecurityViewModel = kz.velreno.settings.security.SecurityViewModel(component.getRoleInteractor(), routerProvider.get())

    override fun getChangePasswordFeature(): kz.velreno.ui.settings.changepassword.ChangePasswordPresenter = kz.velreno.ui.settings.changepassword.ChangePasswordPresenter(routerProvider.get(), phoneVerifyViewProvider.get(), component.settingsRepository(), component.getStringProvider(), component.getDialogManager())

    /**
     * FingerprintScanner is created new for each view model from the module's activity, unlike the
     * pin input, which is the shared cached one.
     */
    override fun getSettingsPinCodeFeature(): kz.velreno.settings.pin.PinCodeViewModel = kz.velreno.settings.pin.PinCodeViewModel(component.getPinPrefs(), component.getStringProvider(), routerProvider.get(), pinCodeInputProvider.get(), kz.velreno.device.fingerprint.FingerprintScanner(activityModule.activity), component.getRoleInteractor())

    override fun getQrCodeFeature(): kz.velreno.qrcode.ClientQrCodeViewModel = kz.velreno.qrcode.ClientQrCodeViewModel(messageSharerProvider.get(), component.getStringProvider(), component.getRoleInteractor(), routerProvider.get(), brightnessControllerProvider.get(), component.getUserProfileService())

    override fun getQrScannerTabFeature(): kz.velreno.qrscan.tab.QrScannerTabPresenter = kz.velreno.qrscan.tab.QrScannerTabPresenter(component.getRequestExecutor(), component.getPermissionChecker(), component.getQrRepository(), systemUiControllerProvider.get(), component.getStringProvider(), hapticFeedbackProvider.get(), component.getQrResultRouter(), component.provideSoundPlayer())

    override fun getBusControllerQrFeature(): kz.velreno.buspayment.qrscan.BusQrScanPresenter = kz.velreno.buspayment.qrscan.BusQrScanPresenter(component.getRequestExecutor(), component.getPermissionChecker(), component.getQrRepository(), component.getStringProvider(), component.provideSoundPlayer(), component.getPriceFormatter(), systemUiControllerProvider.get(), hapticFeedbackProvider.get())

    override fun getManagementEmployeesFeature(): kz.velreno.management.employee.EmployeesViewModel = kz.velreno.management.employee.EmployeesViewModel(component.getRequestExecutor(), component.getOrganizationRepository(), component.getRoleInteractor(), routerProvider.get())

    override fun getManagementEmployeeDetailsFeature(): kz.velreno.management.employee.EmployeeDetailsViewModel = kz.velreno.management.employee.EmployeeDetailsViewModel(component.getRequestExecutor(), component.getAppPermissions(), component.getOrganizationRepository(), component.getStringProvider(), component.getRoleInteractor(), routerProvider.get())

    override fun getManagementBranchesFeature(): kz.velreno.management.branch.BranchListViewModel = kz.velreno.management.branch.BranchListViewModel(component.getRequestExecutor(), component.getDictionaryRepository(), component.getOrganizationRepository(), component.getRoleInteractor(), routerProvider.get())

    override fun getManagementBranchDetailsFeature(): kz.velreno.management.branch.BranchDetailsViewModel = kz.velreno.management.branch.BranchDetailsViewModel(component.getRequestExecutor(), component.getBranchInteractor(), component.getDictionaryRepository(), component.getOrganizationRepository(), component.getRoleInteractor(), routerProvider.get())

    /**
     * Receives serviceNavigatorProvider twice: once inside the new injection.DeepLinkHandler and
     * once directly, and both are the same cached instance.
     */
    override fun getServicesFeature(): kz.velreno.ui.module.services.ServicesPresenter = kz.velreno.ui.module.services.ServicesPresenter(component.getAppAnalytics(), component.getRequestExecutor(), component.getBannerRepository(), component.getDictionaryRepository(), kz.velreno.ui.module.main.injection.DeepLinkHandler(deepLinkNavigatorProvider.get(), component.provideGson(), deepLinkHandlerProvider.get(), component.getStringProvider(), component.getUserProfileService(), serviceNavigatorProvider.get(), routerProvider.get(), component.getCookieCleaner()), kz.velreno.ui.common.deeplink.DeepLinkParser(), component.getPermissionChecker(), component.getRoleInteractor(), routerProvider.get(), serviceNavigatorProvider.get(), component.getUserProfileService(), component.getMainScreenPrefs())

    override fun getBalanceHistoryFeature(): kz.velreno.balancehistory.BalanceHistoryViewModel = kz.velreno.balancehistory.BalanceHistoryViewModel(component.getRequestExecutor(), component.getEventBus(), component.getAppPermissions(), billActionsProvider.get(), component.balanceHistoryRepository(), component.getStringProvider(), component.getRoleInteractor(), routerProvider.get())

    /**
     * Injecting the activity eagerly builds much of the cached graph: pin input, system UI,
     * haptics, router, deep link navigator and the ui.common deep link handler. Through that
     * handler it also builds bill actions, service navigator, balance check presenter, phone
     * verify view and SMS code source.
     */
    override fun inject(activity: kz.velreno.ui.module.main.MainActivity) {
        kz.velreno.base.ActivityInjector.injectAnalytics(activity, component.getAppAnalytics())
        kz.velreno.base.ActivityInjector.injectApi(activity, component.getRequestExecutor())
        kz.velreno.base.ActivityInjector.injectAppInitData(activity, component.getStartupPresenter())
        // DoubleCheck.lazy defers the crypto helper: it is built on the first get() of the Lazy
        // and is the same instance cachedfor this component, not a new one per get().
        kz.velreno.base.ActivityInjector.injectAppLaunchHandler(activity, kz.velreno.HomeScreenPresenter(component.getAppLifecycle(), component.getAppUpdateManager(), component.getAnalyticsPrefs(), DoubleCheck.lazy(cryptoHelperProvider), component.getServerConfigRepository(), component.getStartupDataStore(), component.getUserProfileService()))
        kz.velreno.base.ActivityInjector.injectAppLifecycle(activity, component.getAppLifecycle())
        kz.velreno.base.ActivityInjector.injectAppUpdater(activity, component.getAppUpdateManager())
        kz.velreno.base.ActivityInjector.injectChatConnectionManager(activity, component.getChatController())
        kz.velreno.base.ActivityInjector.injectChatInitializer(activity, component.getChatStartupInteractor())
        kz.velreno.base.ActivityInjector.injectDialogManager(activity, component.getDialogManager())
        kz.velreno.base.ActivityInjector.injectEventBus(activity, component.getEventBus())
        kz.velreno.base.ActivityInjector.injectLogoutInteractor(activity, component.getLogoutObserver())
        kz.velreno.base.ActivityInjector.injectMessageDisplayer(activity, component.getNotifier())
        kz.velreno.base.ActivityInjector.injectNetworkStatus(activity, component.getConnectivityChecker())
        kz.velreno.base.ActivityInjector.injectPermissions(activity, component.getPermissionChecker())
        kz.velreno.base.ActivityInjector.injectPhoneBookContactsProvider(activity, component.getContactsRepository())
        kz.velreno.base.ActivityInjector.injectPinCodeInput(activity, pinCodeInputProvider.get())
        kz.velreno.base.ActivityInjector.injectPinCodePrefs(activity, component.getPinPrefs())
        kz.velreno.base.ActivityInjector.injectRes(activity, component.getStringProvider())
        kz.velreno.base.ActivityInjector.injectRoleInteractor(activity, component.getRoleInteractor())
        kz.velreno.base.ActivityInjector.injectStartupMessageHandler(activity, component.getStartupMessageController())
        kz.velreno.base.ActivityInjector.injectSystemUi(activity, systemUiControllerProvider.get())
        kz.velreno.base.ActivityInjector.injectUpdateChecker(activity, component.getUpdateStatus())
        kz.velreno.base.ActivityInjector.injectUserInteractor(activity, component.getUserProfileService())
        kz.velreno.ui.module.main.MainActivityInjector.setAppPermissions(activity, component.getAppPermissions())
        kz.velreno.ui.module.main.MainActivityInjector.setDeepLinkParser(activity, kz.velreno.ui.common.deeplink.DeepLinkParser())
        // The activity gets its own injection.DeepLinkHandler. It is separate from the ones made
        // by the notifications and services getters, but wraps the same cached inner handler,
        // navigator and router.
        kz.velreno.ui.module.main.MainActivityInjector.setMainActivityDeepLinkHandler(activity, kz.velreno.ui.module.main.injection.DeepLinkHandler(deepLinkNavigatorProvider.get(), component.provideGson(), deepLinkHandlerProvider.get(), component.getStringProvider(), component.getUserProfileService(), serviceNavigatorProvider.get(), routerProvider.get(), component.getCookieCleaner()))
        kz.velreno.ui.module.main.MainActivityInjector.setRouter(activity, routerProvider.get())
        kz.velreno.ui.module.main.MainActivityInjector.setUiPrefs(activity, component.getMainScreenPrefs())
    }

    /**
     * Writes three parent-component objects into the presenter; no cached activity-level object is
     * touched.
     */
    override fun setPresenter(presenter: kz.velreno.profile.inject.PromocodeRedeemPresenter) {
        kz.velreno.profile.inject.ProfileInjector.injectRouter(presenter, component.getRequestExecutor())
        kz.velreno.profile.inject.ProfileInjector.injectPreferences(presenter, component.promoCodeRepository())
        kz.velreno.profile.inject.ProfileInjector.injectRepository(presenter, component.getStringProvider())
    }

    /**
     * The internal constructor keeps creation within the module, so outside callers go through
     * builder(). The two fields start null and stay null until set.
     */
    class Builder internal constructor() {
        private var appComponent: AppInjector? = null
        private var activityModule: ActivityModule? = null

        /**
         * Preconditions.checkNotNull throws NullPointerException at once on a null argument, so a
         * null can never be stored. A second call replaces the earlier value.
         */
        fun appComponent(appComponent: AppInjector): Builder {
            this.appComponent = Preconditions.checkNotNull(appComponent)
            return this
        }

        /**
         * Same null rejection as appComponent. Setters may be called in either order, because only
         * build() checks that both were set.
         */
        fun activityModule(activityModule: ActivityModule): Builder {
            this.activityModule = Preconditions.checkNotNull(activityModule)
            return this
        }

        /** Throws IllegalStateException naming the part that was never set. */
        fun build(): kz.velreno.ui.module.main.di.MainInjector {
            // The AppInjector is checked before the module, so if neither was set the error names
            // the AppInjector.
            Preconditions.checkBuilderRequirement(appComponent, AppInjector::class.java)
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule::class.java)
            // Both checks above have passed, so the non-null assertions cannot throw. Each build()
            // makes a new graph that shares no cached objects with any earlier one.
            return DaggerMainInjector(activityModule!!, appComponent!!)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
