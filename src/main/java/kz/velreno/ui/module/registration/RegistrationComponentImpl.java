/*
 * Builds and holds the dependency graph for the registration screen, then fills the fields of the
 * registration activity, map view, web view factory, bill web view client, bills recycler view and
 * top-up payment presenter. The builder takes an ActivityModule and a parent AppInjector; the
 * private constructor stores the parent and runs initialize, which assigns every supplier field in
 * dependency order. Inject methods then mix two sources: direct getter calls on the parent,
 * null-checked on each call, and the supplier fields. Suppliers wrapped in DoubleCheck build once
 * and keep their instance for this component's life, while the nested provider classes ask the
 * parent again on every get.
 */
package kz.velreno.ui.module.registration;

import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.notification.NotificationController;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.snackbar.Notifier;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.DictionaryRepository;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.NotificationInteractor;
import kz.velreno.repository.RegistrationInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.StartupPresenter;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UpdateStatus;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapterFactory;
import kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.text.format.PriceFormatter;

/**
 * Dagger component that injects the registration screen and its widgets.
 */
public final class RegistrationComponentImpl implements RegistrationInjector {
    /**
     * Each field is named after the type its provider supplies. For example,
     * dialogManagerProvider yields a DialogManager and roleInteractorProvider a RoleInteractor. Match
     * fields by type when rewiring.
     */
    private javax.inject.Provider<DialogManager> dialogManagerProvider;
    /**
     * Set to a UserProvider in initialize, so each get asks the parent's getBalanceInteractor
     * afresh; within this class it feeds only BalanceCheckPresenterFactory.
     */
    private javax.inject.Provider<BalanceInteractor> balanceInteractorProvider;
    /**
     * Holds a SessionProvider, an uncached CardInteractor lookup passed only to
     * BalanceCheckPresenterFactory; payment injection calls the parent directly instead.
     */
    private javax.inject.Provider<CardInteractor> cardInteractorProvider;
    /**
     * Holds a ProfileProvider reading providePinPrefs; only BalanceCheckPresenterFactory uses it,
     * while activity injection calls providePinPrefs on the parent itself.
     */
    private javax.inject.Provider<PinPrefs> pinPrefsProvider;
    /**
     * Holds a TokenProvider; initialize passes it on through the typed local tokenProvider to
     * BalanceCheckPresenterFactory.
     */
    private javax.inject.Provider<FingerprintProvider> fingerprintProviderProvider;
    /**
     * Yields a BalanceCheckPresenter, cached by DoubleCheck, and is read by BillActionsFactory, so
     * it must be assigned before billActionsProvider.
     */
    private javax.inject.Provider<BalanceCheckPresenter> presenterProvider;
    /**
     * Yields MainScreenPrefs through a PaymentProvider; BillActionsFactory receives it as its last
     * input.
     */
    private javax.inject.Provider<MainScreenPrefs> mainScreenPrefsProvider;
    /**
     * Cached, so every BillWebViewClient injected by this component receives the same BillActions
     * instance.
     */
    private javax.inject.Provider<BillActions> billActionsProvider;
    /**
     * Holds an AccountProvider; it reaches only RegistrationFactory, while activity injection
     * calls getStartupPresenter on the parent.
     */
    private javax.inject.Provider<StartupPresenter> startupPresenterProvider;
    /**
     * Uncached DictionaryRepository lookup through ContractProvider, used only by
     * RegistrationFactory.
     */
    private javax.inject.Provider<DictionaryRepository> dictionaryRepositoryProvider;
    /**
     * Uncached EventBus lookup through NetworkProvider, used by RegistrationFactory; the activity
     * gets its EventBus from the parent directly.
     */
    private javax.inject.Provider<EventBus> eventBusProvider;
    /**
     * Uncached LogoutObserver lookup through AppProvider, handed to RegistrationFactory.
     */
    private javax.inject.Provider<LogoutObserver> logoutObserverProvider;
    /**
     * Uncached NotificationInteractor lookup through StateProvider, handed to RegistrationFactory.
     */
    private javax.inject.Provider<NotificationInteractor> notificationInteractorProvider;
    /**
     * Holds a BillsProvider; RegistrationFactory reads it, whereas web view injection asks the
     * parent for SessionManager directly.
     */
    private javax.inject.Provider<SessionManager> sessionManagerProvider;
    /**
     * Holds a DeviceProvider, passed through the local deviceProvider to RegistrationFactory.
     */
    private javax.inject.Provider<RegistrationInteractor> registrationInteractorProvider;
    /**
     * Yields a RegistrationViewModel cached by DoubleCheck, so repeated activity injections
     * through one component hand out the same view model.
     */
    private javax.inject.Provider<RegistrationViewModel> registrationPresenterProvider;
    /**
     * ContextProvider reading provideAppLifecycle; feeds only ServiceFactory.
     */
    private javax.inject.Provider<AppLifecycle> appLifecycleProvider;
    /**
     * NavigatorProvider reading getAppUpdateManager; feeds only ServiceFactory.
     */
    private javax.inject.Provider<AppUpdateManager> appUpdateManagerProvider;
    /**
     * BillingProvider reading getAnalyticsPrefs; goes to both ServiceFactory and
     * BalanceCheckPresenterFactory.
     */
    private javax.inject.Provider<AnalyticsPrefs> analyticsPrefsProvider;
    /**
     * Cached SystemUiController supplier, assigned inside the crypto step; activity injection,
     * getSystemUi and the pin code input factory all read this one supplier.
     */
    private javax.inject.Provider<SystemUiController> systemUiControllerProvider;
    /**
     * Cached CryptoHelper supplier, consumed only by ServiceFactory.
     */
    private javax.inject.Provider<CryptoHelper> cryptoHelperProvider;
    /**
     * Yields a ServerConfigRepository through ConfigProvider and is passed to ServiceFactory.
     */
    private javax.inject.Provider<ServerConfigRepository> appConfigProvider;
    /**
     * SmsProvider reading provideStartupDataStore; passed to ServiceFactory.
     */
    private javax.inject.Provider<StartupDataStore> startupDataStoreProvider;
    /**
     * Holds a TimerProvider, an uncached lookup of UserProfileService; four factories receive it:
     * ServiceFactory, PhoneVerifyViewFactory, BalanceCheckPresenterFactory and
     * RegistrationFactory.
     */
    private javax.inject.Provider<UserProfileService> userProfileServiceProvider;
    /**
     * Cached HomeScreenPresenter supplier; the activity reads it as its app launch handler.
     */
    private javax.inject.Provider<HomeScreenPresenter> homeScreenPresenterProvider;
    /**
     * LocaleProvider reading getPermissionChecker; read only by LocationTrackerFactory, since map
     * and activity injection ask the parent directly.
     */
    private javax.inject.Provider<PermissionChecker> permissionCheckerProvider;
    /**
     * Cached LocationTracker supplier returned by getLocationTracker.
     */
    private javax.inject.Provider<LocationTracker> locationTrackerProvider;
    /**
     * Supplier that returns the parent component itself on each get; PinCodeInputFactory and
     * BillActionsFactory take it.
     */
    private javax.inject.Provider<AppInjector> appInjectorProvider;
    /**
     * Cached HapticFeedback supplier, also held in the raw local resourceSource during initialize.
     */
    private javax.inject.Provider<HapticFeedback> hapticFeedbackProvider;
    /**
     * Cached PinCodeInput supplier; the activity and BalanceCheckPresenterFactory both draw from
     * it, so they share one instance.
     */
    private javax.inject.Provider<PinCodeInput> pinCodeInputProvider;
    /**
     * CipherProvider reading getRequestExecutor, shared by the phone verify, service navigator,
     * balance check and registration factories.
     */
    private javax.inject.Provider<RequestExecutor> requestExecutorProvider;
    /**
     * Yields AppAnalytics through AnalyticsProvider for the phone verify, balance check and
     * registration factories.
     */
    private javax.inject.Provider<AppAnalytics> analyticsProvider;
    /**
     * UiProvider reading getSmsInteractor; only PhoneVerifyViewFactory takes it.
     */
    private javax.inject.Provider<SmsInteractor> smsInteractorProvider;
    /**
     * Yields a StringProvider through ClockProvider, read by PhoneVerifyViewFactory and
     * RegistrationFactory.
     */
    private javax.inject.Provider<StringProvider> stringProviderProvider;
    /**
     * Yields a cached SmsCodeSource built from the activity module; only PhoneVerifyViewFactory
     * takes it.
     */
    private javax.inject.Provider<SmsCodeSource> smsReaderProvider;
    /**
     * LoggerProvider reading getRoleInteractor; four factories take it.
     */
    private javax.inject.Provider<RoleInteractor> roleInteractorProvider;
    /**
     * Cached PhoneVerifyView supplier shared by payment injection and
     * BalanceCheckPresenterFactory, so both see one instance per component.
     */
    private javax.inject.Provider<PhoneVerifyView> phoneVerifyViewProvider;
    /**
     * NetworkInfoProvider reading getAppPermissions; feeds ServiceNavigatorFactory.
     */
    private javax.inject.Provider<AppPermissions> appPermissionsProvider;
    /**
     * SettingsProvider reading getAuthRepository; feeds ServiceNavigatorFactory and
     * RegistrationFactory.
     */
    private javax.inject.Provider<AuthRepository> authRepositoryProvider;
    /**
     * WebViewProvider reading getCookieCleaner; feeds ServiceNavigatorFactory, while web view
     * injection calls the parent directly.
     */
    private javax.inject.Provider<CookieCleaner> cookieCleanerProvider;
    /**
     * Cached ServiceNavigator supplier, consumed by BillActionsFactory.
     */
    private javax.inject.Provider<ServiceNavigator> serviceNavigatorProvider;
    /**
     * The parent component, set by the constructor before initialize and read directly by every
     * inject method for values that have no supplier field here.
     */
    private final AppInjector module;

    /**
     * Sets the presenter's fields in a fixed order. Every value but the last comes straight from
     * the parent component on each call; the storage field comes from phoneVerifyViewProvider, built in
     * initialize. If a getter throws midway, fields set earlier stay set and later ones stay
     * unset. Returns the same instance it was given.
     */
    private TopupPaymentPresenter injectPaymentDependencies(TopupPaymentPresenter topupPaymentPresenter) {
        // Each checkNotNull below throws a NullPointerException with this message when the parent
        // returns null, so one missing value stops injection at that field.
        AppAnalytics appAnalytics = module.getAppAnalytics();
        dagger.internal.Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectAnalytics(topupPaymentPresenter, appAnalytics);
        RequestExecutor requestExecutor = module.getRequestExecutor();
        dagger.internal.Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectApi(topupPaymentPresenter, requestExecutor);
        BalanceInteractor balanceInteractor = module.getBalanceInteractor();
        dagger.internal.Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectBalanceManager(topupPaymentPresenter, balanceInteractor);
        CardInteractor cardInteractor = module.getCardInteractor();
        dagger.internal.Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectCardInteractor(topupPaymentPresenter, cardInteractor);
        ServerConfigRepository serverConfigRepository = module.getServerConfigRepository();
        dagger.internal.Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectConfigInteractor(topupPaymentPresenter, serverConfigRepository);
        BillValidator billValidator = module.getBillValidator();
        dagger.internal.Preconditions.checkNotNull(billValidator, "Cannot return null from a non-@Nullable component method");
        // The BillValidator is stored through injectDialogFactory; setter names here do not match
        // value types, so go by the argument type when editing.
        FieldInjector.injectDialogFactory(topupPaymentPresenter, billValidator);
        MenuModel menuModel = module.getMenuModel();
        dagger.internal.Preconditions.checkNotNull(menuModel, "Cannot return null from a non-@Nullable component method");
        // MenuModel goes in through injectEnvironment, another setter whose name differs from its
        // value's type.
        FieldInjector.injectEnvironment(topupPaymentPresenter, menuModel);
        StringProvider stringProvider = module.getStringProvider();
        dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        // StringProvider goes in through injectResources.
        FieldInjector.injectResources(topupPaymentPresenter, stringProvider);
        RoleInteractor roleInteractor = module.getRoleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectRoleInteractor(topupPaymentPresenter, roleInteractor);
        UserProfileService userProfileService = module.getUserProfileService();
        dagger.internal.Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        // UserProfileService is set through injectUserInteractor, fetched from the parent rather
        // than from userProfileServiceProvider.
        FieldInjector.injectUserInteractor(topupPaymentPresenter, userProfileService);
        TopupWithdrawalRepository topupWithdrawalRepository = module.getTopupWithdrawalRepository();
        dagger.internal.Preconditions.checkNotNull(topupWithdrawalRepository, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectTopupWithdrawalInteractor(topupPaymentPresenter, topupWithdrawalRepository);
        PriceFormatter priceFormatter = module.getPriceFormatter();
        dagger.internal.Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
        // PriceFormatter is stored through injectStringMaker.
        FieldInjector.injectStringMaker(topupPaymentPresenter, priceFormatter);
        FingerprintProvider fingerprintProvider = module.getFingerprintProvider();
        dagger.internal.Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectFingerprintProvider(topupPaymentPresenter, fingerprintProvider);
        // phoneVerifyViewProvider is assigned only in initialize, so calling this before initialize has run
        // would throw a NullPointerException here.
        FieldInjector.injectSmsInput(topupPaymentPresenter, phoneVerifyViewProvider.get());
        // The public injectPaymentCallback ignores this return value; it exists so the call can be
        // chained.
        return topupPaymentPresenter;
    }

    /**
     * Sets two map view fields from fresh parent calls, the permission checker and then the
     * notifier. It reads only module, so no supplier from initialize is involved; a null from the
     * first getter leaves the notifier unset.
     */
    private MapView injectMapDependencies(MapView mapView) {
        PermissionChecker permissionChecker = module.getPermissionChecker();
        dagger.internal.Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
        MapViewInjector.injectPermissions(mapView, permissionChecker);
        Notifier notifier = module.getNotifier();
        dagger.internal.Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        MapViewInjector.injectMessageDisplayer(mapView, notifier);
        return mapView;
    }

    /**
     * Fills the activity in a fixed order: base-activity fields through ActivityInjector, then two
     * fields through RegistrationMembersInjector. Most values are fetched from the parent and
     * null-checked on each call; the home screen presenter, pin code input, system UI controller
     * and view model come from cached suppliers, so repeated injections share them. A null from
     * the parent throws midway and leaves the remaining fields unset.
     */
    private RegistrationActivity injectActivityDependencies(RegistrationActivity activity) {
        AppAnalytics appAnalytics = module.getAppAnalytics();
        dagger.internal.Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAnalytics(activity, appAnalytics);
        RequestExecutor requestExecutor = module.getRequestExecutor();
        dagger.internal.Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectApi(activity, requestExecutor);
        // provideAppLifecycle is the parent method that returns AppLifecycle. Further down,
        // providePinPrefs returns PinPrefs and provideUpdateStatus returns UpdateStatus.
        // Go by the return types.
        AppLifecycle appLifecycle = module.provideAppLifecycle();
        dagger.internal.Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppLifecycle(activity, appLifecycle);
        // StartupPresenter is stored through injectAppInitData.
        StartupPresenter startupPresenter = module.getStartupPresenter();
        dagger.internal.Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppInitData(activity, startupPresenter);
        AppUpdateManager appUpdateManager = module.getAppUpdateManager();
        dagger.internal.Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
        // AppUpdateManager is stored through injectAppUpdater; the parent is asked again rather
        // than reusing appUpdateManagerProvider.
        ActivityInjector.injectAppUpdater(activity, appUpdateManager);
        // homeScreenPresenterProvider holds the HomeScreenPresenter supplier built from ServiceFactory.
        ActivityInjector.injectAppLaunchHandler(activity, homeScreenPresenterProvider.get());
        ChatController chatController = module.getChatController();
        dagger.internal.Preconditions.checkNotNull(chatController, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectChatConnectionManager(activity, chatController);
        ChatStartupInteractor chatStartupInteractor = module.getChatStartupInteractor();
        dagger.internal.Preconditions.checkNotNull(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectChatInitializer(activity, chatStartupInteractor);
        DialogManager dialogManager = module.getDialogManager();
        dagger.internal.Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
        // DialogManager comes straight from the parent here, not from dialogManagerProvider,
        // though both end in getDialogManager.
        ActivityInjector.injectDialogManager(activity, dialogManager);
        EventBus eventBus = module.getEventBus();
        dagger.internal.Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectEventBus(activity, eventBus);
        LogoutObserver logoutObserver = module.getLogoutObserver();
        dagger.internal.Preconditions.checkNotNull(logoutObserver, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectLogoutInteractor(activity, logoutObserver);
        Notifier notifier = module.getNotifier();
        dagger.internal.Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectMessageDisplayer(activity, notifier);
        ConnectivityChecker connectivityChecker = module.getConnectivityChecker();
        dagger.internal.Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectNetworkStatus(activity, connectivityChecker);
        PermissionChecker permissionChecker = module.getPermissionChecker();
        dagger.internal.Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPermissions(activity, permissionChecker);
        ContactsRepository contactsRepository = module.getContactsRepository();
        dagger.internal.Preconditions.checkNotNull(contactsRepository, "Cannot return null from a non-@Nullable component method");
        // ContactsRepository is stored through injectPhoneBookContactsProvider.
        ActivityInjector.injectPhoneBookContactsProvider(activity, contactsRepository);
        // pinCodeInputProvider supplies the PinCodeInput built by PinCodeInputFactory.
        ActivityInjector.injectPinCodeInput(activity, pinCodeInputProvider.get());
        PinPrefs pinPrefs = module.providePinPrefs();
        dagger.internal.Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPinCodePrefs(activity, pinPrefs);
        StringProvider stringProvider = module.getStringProvider();
        dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectRes(activity, stringProvider);
        RoleInteractor roleInteractor = module.getRoleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectRoleInteractor(activity, roleInteractor);
        StartupMessageController startupMessageController = module.getStartupMessageController();
        dagger.internal.Preconditions.checkNotNull(startupMessageController, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectStartupMessageHandler(activity, startupMessageController);
        // The cached supplier makes this the same SystemUiController that getSystemUi returns for
        // this component.
        ActivityInjector.injectSystemUi(activity, systemUiControllerProvider.get());
        UserProfileService userProfileService = module.getUserProfileService();
        dagger.internal.Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectUserInteractor(activity, userProfileService);
        UpdateStatus updateStatus = module.provideUpdateStatus();
        dagger.internal.Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
        // UpdateStatus is stored through injectUpdateChecker.
        ActivityInjector.injectUpdateChecker(activity, updateStatus);
        NotificationController notificationController = module.getNotificationController();
        dagger.internal.Preconditions.checkNotNull(notificationController, "Cannot return null from a non-@Nullable component method");
        // The last two fields are set through RegistrationMembersInjector instead of
        // ActivityInjector.
        RegistrationMembersInjector.injectNotificationController(activity, notificationController);
        // The first get builds the view model from the RegistrationFactory supplier and its
        // thirteen inputs; later injections through this component reuse that instance.
        RegistrationMembersInjector.injectViewModel(activity, registrationPresenterProvider.get());
        return activity;
    }

    /**
     * The payment mapper comes from billActionsProvider, whose chain runs through
     * serviceNavigatorProvider and presenterProvider. This needs the full initialize wiring.
     */
    private BillWebViewClient injectServicesDependencies(BillWebViewClient billWebViewClient) {
        RequestExecutor requestExecutor = module.getRequestExecutor();
        dagger.internal.Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        // RequestExecutor is fetched from the parent on each call and null-checked before being
        // stored.
        BillWebViewClientMembersInjector.injectRequestExecutor(billWebViewClient, requestExecutor);
        EnvironmentManager environmentManager = module.getEnvironmentManager();
        dagger.internal.Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectEnvironment(billWebViewClient, environmentManager);
        // Cached, so this client shares its BillActions with any other client injected by the same
        // component.
        BillWebViewClientMembersInjector.injectBillActions(billWebViewClient, billActionsProvider.get());
        BillInteractor billInteractor = module.getBillInteractor();
        dagger.internal.Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectBillInteractor(billWebViewClient, billInteractor);
        // A new DeepLinkParser is created for each injection; it is neither cached nor taken from
        // the parent.
        BillWebViewClientMembersInjector.injectDeepLinkParser(billWebViewClient, new DeepLinkParser());
        RoleInteractor roleInteractor = module.getRoleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectRoleInteractor(billWebViewClient, roleInteractor);
        return billWebViewClient;
    }

    /**
     * Sets six fields of the web view factory, each fetched from the parent on this call and
     * null-checked. It reads only module, never a supplier from initialize, so repeated calls can
     * receive different instances if the parent returns new ones.
     */
    private WebViewFactory injectWebViewDependencies(WebViewFactory webViewFactory) {
        EnvironmentManager environmentManager = module.getEnvironmentManager();
        dagger.internal.Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectConfigProvider(webViewFactory, environmentManager);
        StringProvider stringProvider = module.getStringProvider();
        dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectStringProvider(webViewFactory, stringProvider);
        RoleInteractor roleInteractor = module.getRoleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectRoleRepository(webViewFactory, roleInteractor);
        SessionManager sessionManager = module.getSessionManager();
        dagger.internal.Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectSessionManager(webViewFactory, sessionManager);
        UserProfileService userProfileService = module.getUserProfileService();
        dagger.internal.Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectUserRepository(webViewFactory, userProfileService);
        CookieCleaner cookieCleaner = module.getCookieCleaner();
        dagger.internal.Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectCookieCleaner(webViewFactory, cookieCleaner);
        return webViewFactory;
    }

    /**
     * Entry point: set both the activity module and the parent component on the returned builder,
     * then call build.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Each call makes a new BillsAdapter through BillsAdapterFactory and injects its
     * StringProvider, so no adapter is shared between recycler views.
     */
    private BillsAdapter createBillsWidget() {
        BillsAdapter billsAdapter = BillsAdapterFactory.create();
        injectBillsWidget(billsAdapter);
        return billsAdapter;
    }

    /**
     * Assigns every supplier field exactly once, in an order where each supplier exists before any
     * factory call that takes it; moving a line above a supplier it reads would hand null to that
     * create call. Suppliers from the nested classes re-ask the parent on each get, while
     * DoubleCheck ones build their value on first get, under a lock, and return it from then on.
     */
    private void initialize(ActivityModule activityModule, AppInjector appComponent) {
        // These three uncached suppliers feed only ServiceFactory below.
        appLifecycleProvider = new ContextProvider(appComponent);
        appUpdateManagerProvider = new NavigatorProvider(appComponent);
        analyticsPrefsProvider = new BillingProvider(appComponent);
        // systemUiControllerProvider is assigned inside this argument, before CryptoHelperFactory.create
        // runs. The crypto supplier and the checkout supplier further down therefore get the same
        // system UI supplier.
        cryptoHelperProvider = dagger.internal.DoubleCheck.provider(CryptoHelperFactory.create(activityModule, systemUiControllerProvider = dagger.internal.DoubleCheck.provider(SystemUiControllerFactory.create(activityModule))));
        // Two more uncached suppliers for ServiceFactory: server config and startup data.
        appConfigProvider = new ConfigProvider(appComponent);
        startupDataStoreProvider = new SmsProvider(appComponent);
        // The cast always succeeds because the field was assigned a TimerProvider in the same
        // expression. The field is read again later by PhoneVerifyViewFactory, BalanceCheckPresenterFactory and
        // RegistrationFactory.
        TimerProvider timerProvider = (TimerProvider) (userProfileServiceProvider = new TimerProvider(appComponent));
        // ServiceFactory takes seven suppliers by position, so their order must match its create;
        // DoubleCheck keeps one HomeScreenPresenter per component.
        homeScreenPresenterProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, appConfigProvider, startupDataStoreProvider, timerProvider));
        // permissionCheckerProvider is assigned inside the argument, so it is set when
        // LocationTrackerFactory reads it.
        locationTrackerProvider = dagger.internal.DoubleCheck.provider(LocationTrackerFactory.create(activityModule, permissionCheckerProvider = new LocaleProvider(appComponent)));
        // InstanceFactory returns the same parent instance on every get, letting the parent be
        // passed where a supplier is expected.
        appInjectorProvider = dagger.internal.InstanceFactory.create(appComponent);
        // This raw-typed local holds the same value as hapticFeedbackProvider. It is passed on as the
        // resource source for the checkout supplier.
        javax.inject.Provider resourceSource = hapticFeedbackProvider = dagger.internal.DoubleCheck.provider(HapticFeedbackFactory.create(activityModule));
        // Requires systemUiControllerProvider from the crypto step and hapticFeedbackProvider from the line
        // above.
        pinCodeInputProvider = dagger.internal.DoubleCheck.provider(PinCodeInputFactory.create(activityModule, appInjectorProvider, systemUiControllerProvider, resourceSource));
        // Four uncached parent lookups shared by the phone verify, navigator, balance check and
        // registration factories below.
        requestExecutorProvider = new CipherProvider(appComponent);
        analyticsProvider = new AnalyticsProvider(appComponent);
        smsInteractorProvider = new UiProvider(appComponent);
        stringProviderProvider = new ClockProvider(appComponent);
        // Cached SMS code source built from the activity module alone.
        smsReaderProvider = dagger.internal.DoubleCheck.provider(SmsCodeSourceFactory.create(activityModule));
        // roleInteractorProvider must be set here, before PhoneVerifyViewFactory, ServiceNavigatorFactory,
        // BalanceCheckPresenterFactory and RegistrationFactory read it.
        LoggerProvider logger = (LoggerProvider) (roleInteractorProvider = new LoggerProvider(appComponent));
        // Takes the userProfileServiceProvider assigned near the top, so the SMS supplier and the home
        // screen supplier share one UserProfileService supplier.
        phoneVerifyViewProvider = dagger.internal.DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModule, requestExecutorProvider, analyticsProvider, smsInteractorProvider, stringProviderProvider, smsReaderProvider, userProfileServiceProvider, logger));
        // AppPermissions, AuthRepository and CookieCleaner suppliers, all needed by
        // ServiceNavigatorFactory two lines down.
        appPermissionsProvider = new NetworkInfoProvider(appComponent);
        authRepositoryProvider = new SettingsProvider(appComponent);
        WebViewProvider webViewProvider = (WebViewProvider) (cookieCleanerProvider = new WebViewProvider(appComponent));
        // The six inputs are positional; roleInteractorProvider and the typed webViewProvider must
        // already hold their suppliers.
        serviceNavigatorProvider = dagger.internal.DoubleCheck.provider(ServiceNavigatorFactory.create(activityModule, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, webViewProvider));
        // dialogManagerProvider goes to both BalanceCheckPresenterFactory and BillActionsFactory;
        // the next three lookups go only to BalanceCheckPresenterFactory.
        dialogManagerProvider = new RepositoryProvider(appComponent);
        balanceInteractorProvider = new UserProvider(appComponent);
        cardInteractorProvider = new SessionProvider(appComponent);
        pinPrefsProvider = new ProfileProvider(appComponent);
        // Kept as a typed local so the presenter factory receives the same TokenProvider stored in
        // fingerprintProviderProvider.
        TokenProvider tokenProvider = (TokenProvider) (fingerprintProviderProvider = new TokenProvider(appComponent));
        // Depends on pinCodeInputProvider, phoneVerifyViewProvider and tokenProvider, so all three must be
        // assigned above. The thirteen inputs are positional and must keep the order create
        // expects.
        presenterProvider = dagger.internal.DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModule, requestExecutorProvider, analyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, tokenProvider, userProfileServiceProvider, phoneVerifyViewProvider));
        // The MainScreenPrefs supplier is stored in the field and kept typed as paymentProvider
        // for BillActionsFactory.
        PaymentProvider paymentProvider = (PaymentProvider) (mainScreenPrefsProvider = new PaymentProvider(appComponent));
        // Last in its chain: it needs serviceNavigatorProvider and presenterProvider, so it must
        // follow both.
        billActionsProvider = dagger.internal.DoubleCheck.provider(BillActionsFactory.create(activityModule, serviceNavigatorProvider, appInjectorProvider, dialogManagerProvider, presenterProvider, paymentProvider));
        // The remaining lines prepare the registration view model: seven uncached lookups, then
        // RegistrationFactory.
        startupPresenterProvider = new AccountProvider(appComponent);
        dictionaryRepositoryProvider = new ContractProvider(appComponent);
        eventBusProvider = new NetworkProvider(appComponent);
        logoutObserverProvider = new AppProvider(appComponent);
        notificationInteractorProvider = new StateProvider(appComponent);
        sessionManagerProvider = new BillsProvider(appComponent);
        DeviceProvider deviceProvider = (DeviceProvider) (registrationInteractorProvider = new DeviceProvider(appComponent));
        // Last assignment because it reads suppliers set throughout the method; its thirteen
        // inputs are positional and must stay in the order RegistrationFactory.create expects.
        registrationPresenterProvider = dagger.internal.DoubleCheck.provider(RegistrationFactory.create(analyticsProvider, requestExecutorProvider, startupPresenterProvider, authRepositoryProvider, dictionaryRepositoryProvider, eventBusProvider, logoutObserverProvider, notificationInteractorProvider, sessionManagerProvider, deviceProvider, stringProviderProvider, roleInteractorProvider, userProfileServiceProvider));
    }

    /**
     * Sets only the adapter's StringProvider, fetched from the parent on each call, and returns
     * the same adapter.
     */
    private BillsAdapter injectBillsWidget(BillsAdapter billsAdapter) {
        StringProvider stringProvider = module.getStringProvider();
        dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        BillsAdapterMembersInjector.injectResources(billsAdapter, stringProvider);
        return billsAdapter;
    }

    /**
     * Each call builds and injects a fresh adapter for the recycler view through
     * createBillsWidget.
     */
    private BillsRecyclerView injectBillsRecycler(BillsRecyclerView billsRecyclerView) {
        BillsRecyclerViewMembersInjector.injectAdapter(billsRecyclerView, createBillsWidget());
        return billsRecyclerView;
    }

    /**
     * Public entry that delegates and discards the returned view; like the other inject methods it
     * adds no checks of its own.
     */
    @Override
    public void injectMapView(MapView mapView) {
        injectMapDependencies(mapView);
    }

    @Override
    public void injectActivity(RegistrationActivity activity) {
        injectActivityDependencies(activity);
    }

    @Override
    public SystemUiController getSystemUi() {
        return systemUiControllerProvider.get();
    }

    @Override
    public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView) {
        injectBillsRecycler(billsRecyclerView);
    }

    @Override
    public void injectCustomWebView(WebViewFactory webViewFactory) {
        injectWebViewDependencies(webViewFactory);
    }

    @Override
    public void injectPaymentCallback(TopupPaymentPresenter topupPaymentPresenter) {
        injectPaymentDependencies(topupPaymentPresenter);
    }

    @Override
    public void injectServices(BillWebViewClient billWebViewClient) {
        injectServicesDependencies(billWebViewClient);
    }

    @Override
    public LocationTracker getLocationTracker() {
        return locationTrackerProvider.get();
    }

    /**
     * Stores the parent before initialize so both the suppliers and the inject methods can reach
     * it; build has already rejected a missing module or component.
     */
    private RegistrationComponentImpl(ActivityModule activityModule, AppInjector appComponent) {
        module = appComponent;
        initialize(activityModule, appComponent);
    }

    /**
     * Uncached supplier: every get asks the parent's getRegistrationInteractor and throws a
     * NullPointerException on null; it feeds only RegistrationFactory.
     */
    private static class DeviceProvider implements javax.inject.Provider<RegistrationInteractor> {
        private final AppInjector module;

        DeviceProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public RegistrationInteractor get() {
            RegistrationInteractor registrationInteractor = module.getRegistrationInteractor();
            dagger.internal.Preconditions.checkNotNull(registrationInteractor, "Cannot return null from a non-@Nullable component method");
            return registrationInteractor;
        }
    }

    /**
     * Uncached SessionManager supplier reading getSessionManager; used only by
     * RegistrationFactory.
     */
    private static class BillsProvider implements javax.inject.Provider<SessionManager> {
        private final AppInjector module;

        BillsProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public SessionManager get() {
            SessionManager sessionManager = module.getSessionManager();
            dagger.internal.Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
            return sessionManager;
        }
    }

    /**
     * Uncached NotificationInteractor supplier for RegistrationFactory; a null from the parent
     * throws on get.
     */
    private static class StateProvider implements javax.inject.Provider<NotificationInteractor> {
        private final AppInjector module;

        StateProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public NotificationInteractor get() {
            NotificationInteractor notificationInteractor = module.getNotificationInteractor();
            dagger.internal.Preconditions.checkNotNull(notificationInteractor, "Cannot return null from a non-@Nullable component method");
            return notificationInteractor;
        }
    }

    /**
     * Uncached LogoutObserver supplier reading getLogoutObserver; used by RegistrationFactory.
     */
    private static class AppProvider implements javax.inject.Provider<LogoutObserver> {
        private final AppInjector module;

        AppProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public LogoutObserver get() {
            LogoutObserver logoutObserver = module.getLogoutObserver();
            dagger.internal.Preconditions.checkNotNull(logoutObserver, "Cannot return null from a non-@Nullable component method");
            return logoutObserver;
        }
    }

    /**
     * Uncached EventBus supplier reading getEventBus; used by RegistrationFactory.
     */
    private static class NetworkProvider implements javax.inject.Provider<EventBus> {
        private final AppInjector module;

        NetworkProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public EventBus get() {
            EventBus eventBus = module.getEventBus();
            dagger.internal.Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
            return eventBus;
        }
    }

    /**
     * Uncached DictionaryRepository supplier reading getDictionaryRepository; used by
     * RegistrationFactory.
     */
    private static class ContractProvider implements javax.inject.Provider<DictionaryRepository> {
        private final AppInjector module;

        ContractProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public DictionaryRepository get() {
            DictionaryRepository dictionaryRepository = module.getDictionaryRepository();
            dagger.internal.Preconditions.checkNotNull(dictionaryRepository, "Cannot return null from a non-@Nullable component method");
            return dictionaryRepository;
        }
    }

    /**
     * Uncached StartupPresenter supplier reading getStartupPresenter; used by RegistrationFactory.
     */
    private static class AccountProvider implements javax.inject.Provider<StartupPresenter> {
        private final AppInjector module;

        AccountProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public StartupPresenter get() {
            StartupPresenter startupPresenter = module.getStartupPresenter();
            dagger.internal.Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
            return startupPresenter;
        }
    }

    /**
     * Uncached MainScreenPrefs supplier reading getMainScreenPrefs; BillActionsFactory takes it.
     */
    private static class PaymentProvider implements javax.inject.Provider<MainScreenPrefs> {
        private final AppInjector module;

        PaymentProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public MainScreenPrefs get() {
            MainScreenPrefs mainScreenPrefs = module.getMainScreenPrefs();
            dagger.internal.Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
            return mainScreenPrefs;
        }
    }

    /**
     * Uncached FingerprintProvider supplier reading getFingerprintProvider;
     * BalanceCheckPresenterFactory takes it.
     */
    private static class TokenProvider implements javax.inject.Provider<FingerprintProvider> {
        private final AppInjector module;

        TokenProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public FingerprintProvider get() {
            FingerprintProvider fingerprintProvider = module.getFingerprintProvider();
            dagger.internal.Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
            return fingerprintProvider;
        }
    }

    /**
     * Uncached PinPrefs supplier; BalanceCheckPresenterFactory takes it.
     */
    private static class ProfileProvider implements javax.inject.Provider<PinPrefs> {
        private final AppInjector module;

        ProfileProvider(AppInjector module) {
            this.module = module;
        }

        /**
         * PinPrefs comes from the parent's providePinPrefs.
         */
        @Override
        public PinPrefs get() {
            PinPrefs pinPrefs = module.providePinPrefs();
            dagger.internal.Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
            return pinPrefs;
        }
    }

    /**
     * Uncached CardInteractor supplier reading getCardInteractor, for
     * BalanceCheckPresenterFactory.
     */
    private static class SessionProvider implements javax.inject.Provider<CardInteractor> {
        private final AppInjector module;

        SessionProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public CardInteractor get() {
            CardInteractor cardInteractor = module.getCardInteractor();
            dagger.internal.Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
            return cardInteractor;
        }
    }

    /**
     * Uncached BalanceInteractor supplier reading getBalanceInteractor, for
     * BalanceCheckPresenterFactory.
     */
    private static class UserProvider implements javax.inject.Provider<BalanceInteractor> {
        private final AppInjector module;

        UserProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public BalanceInteractor get() {
            BalanceInteractor balanceInteractor = module.getBalanceInteractor();
            dagger.internal.Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
            return balanceInteractor;
        }
    }

    /**
     * Uncached DialogManager supplier reading getDialogManager, shared by
     * BalanceCheckPresenterFactory and BillActionsFactory.
     */
    private static class RepositoryProvider implements javax.inject.Provider<DialogManager> {
        private final AppInjector module;

        RepositoryProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public DialogManager get() {
            DialogManager dialogManager = module.getDialogManager();
            dagger.internal.Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
            return dialogManager;
        }
    }

    /**
     * Uncached CookieCleaner supplier reading getCookieCleaner, for ServiceNavigatorFactory.
     */
    private static class WebViewProvider implements javax.inject.Provider<CookieCleaner> {
        private final AppInjector module;

        WebViewProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public CookieCleaner get() {
            CookieCleaner cookieCleaner = module.getCookieCleaner();
            dagger.internal.Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
            return cookieCleaner;
        }
    }

    /**
     * Uncached AuthRepository supplier reading getAuthRepository, for ServiceNavigatorFactory and
     * RegistrationFactory.
     */
    private static class SettingsProvider implements javax.inject.Provider<AuthRepository> {
        private final AppInjector module;

        SettingsProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public AuthRepository get() {
            AuthRepository authRepository = module.getAuthRepository();
            dagger.internal.Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable component method");
            return authRepository;
        }
    }

    /**
     * Supplies AppPermissions.
     */
    private static class NetworkInfoProvider implements javax.inject.Provider<AppPermissions> {
        private final AppInjector module;

        NetworkInfoProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public AppPermissions get() {
            // Asks the parent on every get and throws on null; only ServiceNavigatorFactory
            // receives this supplier.
            AppPermissions appPermissions = module.getAppPermissions();
            dagger.internal.Preconditions.checkNotNull(appPermissions, "Cannot return null from a non-@Nullable component method");
            return appPermissions;
        }
    }

    /**
     * Uncached RoleInteractor supplier reading getRoleInteractor; the phone verify, navigator,
     * balance check and registration factories take it.
     */
    private static class LoggerProvider implements javax.inject.Provider<RoleInteractor> {
        private final AppInjector module;

        LoggerProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public RoleInteractor get() {
            RoleInteractor roleInteractor = module.getRoleInteractor();
            dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
            return roleInteractor;
        }
    }

    /**
     * Uncached StringProvider supplier reading getStringProvider, for PhoneVerifyViewFactory and
     * RegistrationFactory.
     */
    private static class ClockProvider implements javax.inject.Provider<StringProvider> {
        private final AppInjector module;

        ClockProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public StringProvider get() {
            StringProvider stringProvider = module.getStringProvider();
            dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
            return stringProvider;
        }
    }

    /**
     * Uncached SmsInteractor supplier reading getSmsInteractor, for PhoneVerifyViewFactory.
     */
    private static class UiProvider implements javax.inject.Provider<SmsInteractor> {
        private final AppInjector module;

        UiProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public SmsInteractor get() {
            SmsInteractor smsInteractor = module.getSmsInteractor();
            dagger.internal.Preconditions.checkNotNull(smsInteractor, "Cannot return null from a non-@Nullable component method");
            return smsInteractor;
        }
    }

    /**
     * Uncached AppAnalytics supplier reading getAppAnalytics, for the phone verify, balance check
     * and registration factories.
     */
    private static class AnalyticsProvider implements javax.inject.Provider<AppAnalytics> {
        private final AppInjector module;

        AnalyticsProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public AppAnalytics get() {
            AppAnalytics appAnalytics = module.getAppAnalytics();
            dagger.internal.Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
            return appAnalytics;
        }
    }

    /**
     * Uncached RequestExecutor supplier reading getRequestExecutor, for the phone verify,
     * navigator, balance check and registration factories.
     */
    private static class CipherProvider implements javax.inject.Provider<RequestExecutor> {
        private final AppInjector module;

        CipherProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public RequestExecutor get() {
            RequestExecutor requestExecutor = module.getRequestExecutor();
            dagger.internal.Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
            return requestExecutor;
        }
    }

    /**
     * Uncached PermissionChecker supplier reading getPermissionChecker; only
     * LocationTrackerFactory takes it.
     */
    private static class LocaleProvider implements javax.inject.Provider<PermissionChecker> {
        private final AppInjector module;

        LocaleProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public PermissionChecker get() {
            PermissionChecker permissionChecker = module.getPermissionChecker();
            dagger.internal.Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
            return permissionChecker;
        }
    }

    /**
     * Uncached UserProfileService supplier reading getUserProfileService; ServiceFactory,
     * PhoneVerifyViewFactory, BalanceCheckPresenterFactory and RegistrationFactory all take it.
     */
    private static class TimerProvider implements javax.inject.Provider<UserProfileService> {
        private final AppInjector module;

        TimerProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public UserProfileService get() {
            UserProfileService userProfileService = module.getUserProfileService();
            dagger.internal.Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
            return userProfileService;
        }
    }

    /**
     * Uncached StartupDataStore supplier; only ServiceFactory takes it.
     */
    private static class SmsProvider implements javax.inject.Provider<StartupDataStore> {
        private final AppInjector module;

        SmsProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public StartupDataStore get() {
            // StartupDataStore comes from the parent's provideStartupDataStore.
            StartupDataStore startupDataStore = module.provideStartupDataStore();
            dagger.internal.Preconditions.checkNotNull(startupDataStore, "Cannot return null from a non-@Nullable component method");
            return startupDataStore;
        }
    }

    /**
     * Uncached ServerConfigRepository supplier reading getServerConfigRepository, for
     * ServiceFactory.
     */
    private static class ConfigProvider implements javax.inject.Provider<ServerConfigRepository> {
        private final AppInjector module;

        ConfigProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public ServerConfigRepository get() {
            ServerConfigRepository serverConfigRepository = module.getServerConfigRepository();
            dagger.internal.Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
            return serverConfigRepository;
        }
    }

    /**
     * Uncached AnalyticsPrefs supplier reading getAnalyticsPrefs, for ServiceFactory and
     * BalanceCheckPresenterFactory.
     */
    private static class BillingProvider implements javax.inject.Provider<AnalyticsPrefs> {
        private final AppInjector module;

        BillingProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public AnalyticsPrefs get() {
            AnalyticsPrefs analyticsPrefs = module.getAnalyticsPrefs();
            dagger.internal.Preconditions.checkNotNull(analyticsPrefs, "Cannot return null from a non-@Nullable component method");
            return analyticsPrefs;
        }
    }

    /**
     * Uncached AppUpdateManager supplier reading getAppUpdateManager, for ServiceFactory.
     */
    private static class NavigatorProvider implements javax.inject.Provider<AppUpdateManager> {
        private final AppInjector module;

        NavigatorProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public AppUpdateManager get() {
            AppUpdateManager appUpdateManager = module.getAppUpdateManager();
            dagger.internal.Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
            return appUpdateManager;
        }
    }

    /**
     * Uncached AppLifecycle supplier; only ServiceFactory takes it.
     */
    private static class ContextProvider implements javax.inject.Provider<AppLifecycle> {
        private final AppInjector module;

        ContextProvider(AppInjector module) {
            this.module = module;
        }

        @Override
        public AppLifecycle get() {
            // AppLifecycle comes from the parent's provideAppLifecycle, as it does for the activity.
            AppLifecycle appLifecycle = module.provideAppLifecycle();
            dagger.internal.Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
            return appLifecycle;
        }
    }

    /**
     * Collects the two inputs a component needs; setters reject null at once, and build rejects
     * any input left unset.
     */
    public static final class ComponentBuilder {
        private ActivityModule activityModule;
        private AppInjector appComponent;

        /**
         * A second call replaces the earlier module; returns this builder so calls can be chained.
         */
        public ComponentBuilder setModule(ActivityModule module) {
            dagger.internal.Preconditions.checkNotNull(module);
            activityModule = module;
            return this;
        }

        /**
         * A second call replaces the earlier parent; returns this builder for chaining.
         */
        public ComponentBuilder setComponent(AppInjector component) {
            dagger.internal.Preconditions.checkNotNull(component);
            appComponent = component;
            return this;
        }

        /**
         * checkBuilderRequirement throws an IllegalStateException naming the missing class when
         * either setter was skipped. Each build makes a new component with its own cached
         * instances, though components built from one parent read the same parent.
         */
        public RegistrationInjector build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
            return new RegistrationComponentImpl(activityModule, appComponent);
        }

        /**
         * Private, so builders come only from RegistrationComponentImpl.builder().
         */
        private ComponentBuilder() {}
    }
}
