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
import kz.velreno.app.viewmodel.crypto.CryptoHelper;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.permission.PermissionChecker2;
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
import kz.velreno.core.repository.NotificationInteractor;
import kz.velreno.repository.RegistrationInteractor;
import kz.velreno.core.repository.RoleInteractor;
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
import kz.velreno.di.component.AppComponent2;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.CheckoutPresenterFactory;
import kz.velreno.di.providers.ContentPresenterFactory;
import kz.velreno.di.providers.PresenterFactory;
import kz.velreno.di.providers.ProvidedFactory;
import kz.velreno.di.providers.ResourceSourceFactory;
import kz.velreno.di.providers.SecureStoreFactory;
import kz.velreno.di.providers.ServiceHostFactory;
import kz.velreno.di.providers.ServiceProviderFactory;
import kz.velreno.di.providers.SmsReaderFactory;
import kz.velreno.di.providers.SmsSyncFactory;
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
     * Each field's type argument, not its name, tells what it supplies. For example,
     * paymentPresenterProvider yields a DialogManager and loggerProvider a RoleInteractor. Match
     * fields by type when rewiring.
     */
    private k.a.a<DialogManager> paymentPresenterProvider;
    private k.a.a<BalanceInteractor> userSessionProvider;
    private k.a.a<CardInteractor> sessionManagerProvider;
    private k.a.a<PinPrefs> profileRepositoryProvider;
    private k.a.a<FingerprintProvider> tokenStoreProvider;
    private k.a.a<BalanceCheckPresenter> presenterProvider;
    private k.a.a<MainScreenPrefs> paymentRepositoryProvider;
    private k.a.a<BillActions> cardStoreProvider;
    private k.a.a<StartupPresenter> accountManagerProvider;
    private k.a.a<DictionaryRepository> contractManagerProvider;
    private k.a.a<EventBus> networkClientProvider;
    private k.a.a<LogoutObserver> appContextProvider;
    private k.a.a<NotificationInteractor> stateStoreProvider;
    private k.a.a<SessionManager> billsRepositoryProvider;
    private k.a.a<RegistrationInteractor> deviceInfoProvider;
    private k.a.a<RegistrationViewModel> registrationPresenterProvider;
    private k.a.a<AppLifecycle> applicationContextProvider;
    private k.a.a<AppUpdateManager> navigatorProvider;
    private k.a.a<AnalyticsPrefs> billingRepositoryProvider;
    private k.a.a<SystemUiController> localStorageProvider;
    private k.a.a<CryptoHelper> cryptoHelperProvider;
    private k.a.a<ServerConfigRepository> appConfigProvider;
    private k.a.a<StartupDataStore> smsRepositoryProvider;
    private k.a.a<UserProfileService> timerServiceProvider;
    private k.a.a<HomeScreenPresenter> apiClientProvider;
    private k.a.a<PermissionChecker> localeHelperProvider;
    private k.a.a<LocationTracker> preferencesStoreProvider;
    private k.a.a<AppComponent2> moduleProvider;
    private k.a.a<HapticFeedback> httpClientProvider;
    private k.a.a<PinCodeInput> sessionStoreProvider;
    private k.a.a<RequestExecutor> cipherServiceProvider;
    private k.a.a<AppAnalytics> analyticsProvider;
    private k.a.a<SmsInteractor> uiSchedulerProvider;
    private k.a.a<StringProvider> clockProvider;
    private k.a.a<SmsCodeSource> smsReaderProvider;
    private k.a.a<RoleInteractor> loggerProvider;
    private k.a.a<PhoneVerifyView> mapperProvider;
    private k.a.a<PermissionChecker2> networkInfoProvider;
    private k.a.a<AuthRepository> settingsProvider;
    private k.a.a<CookieCleaner> webViewFactoryProvider;
    private k.a.a<ServiceNavigator> servicesPresenterProvider;
    /**
     * Parent component that every inject method and nested provider reads from. The constructor
     * assigns it before initialize runs.
     */
    private final AppComponent2 module;

    /**
     * Sets the presenter's fields in a fixed order. Every value but the last comes straight from
     * the parent component on each call; the storage field comes from mapperProvider, built in
     * initialize. If a getter throws midway, fields set earlier stay set and later ones stay
     * unset. Returns the same instance it was given.
     */
    private TopupPaymentPresenter injectPaymentDependencies(TopupPaymentPresenter topupPaymentPresenter) {
        AppAnalytics appAnalytics = module.getAppAnalytics();
        h.b.e_2.c(appAnalytics, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectRouter(topupPaymentPresenter, (AppAnalytics) appAnalytics);
        RequestExecutor requestExecutor = module.getRequestExecutor();
        h.b.e_2.c(requestExecutor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectSession(topupPaymentPresenter, (RequestExecutor) requestExecutor);
        BalanceInteractor balanceInteractor = module.getBalanceInteractor();
        h.b.e_2.c(balanceInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectTicker(topupPaymentPresenter, (BalanceInteractor) balanceInteractor);
        CardInteractor cardInteractor = module.getCardInteractor();
        h.b.e_2.c(cardInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectUnit(topupPaymentPresenter, (CardInteractor) cardInteractor);
        ServerConfigRepository serverConfigRepository = module.getServerConfigRepository();
        h.b.e_2.c(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectWallet(topupPaymentPresenter, (ServerConfigRepository) serverConfigRepository);
        BillValidator billValidator = module.getBillValidator();
        h.b.e_2.c(billValidator, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectWindow(topupPaymentPresenter, (BillValidator) billValidator);
        MenuModel menuModel = module.getMenuModel();
        h.b.e_2.c(menuModel, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectLocale(topupPaymentPresenter, (MenuModel) menuModel);
        StringProvider stringProvider = module.getStringProvider();
        h.b.e_2.c(stringProvider, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectLogger(topupPaymentPresenter, (StringProvider) stringProvider);
        RoleInteractor roleInteractor = module.getRoleInteractor();
        h.b.e_2.c(roleInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectConfig(topupPaymentPresenter, (RoleInteractor) roleInteractor);
        UserProfileService userProfileService = module.getUserProfileService();
        h.b.e_2.c(userProfileService, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectSettings(topupPaymentPresenter, (UserProfileService) userProfileService);
        TopupWithdrawalRepository topupWithdrawalRepository = module.getTopupWithdrawalRepository();
        h.b.e_2.c(topupWithdrawalRepository, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectNotifier(topupPaymentPresenter, (TopupWithdrawalRepository) topupWithdrawalRepository);
        PriceFormatter priceFormatter = module.getPriceFormatter();
        h.b.e_2.c(priceFormatter, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectClock(topupPaymentPresenter, (PriceFormatter) priceFormatter);
        FingerprintProvider fingerprintProvider = module.getFingerprintProvider();
        h.b.e_2.c(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectTheme(topupPaymentPresenter, (FingerprintProvider) fingerprintProvider);
        // mapperProvider is assigned only in initialize, so calling this before initialize has run
        // would throw a NullPointerException here.
        FieldInjector.injectStorage(topupPaymentPresenter, mapperProvider.get());
        return topupPaymentPresenter;
    }

    /**
     * Gives the map view its permission checker and notifier, both read from the parent component
     * on every call.
     */
    private MapView injectMapDependencies(MapView mapView) {
        PermissionChecker permissionChecker = module.getPermissionChecker();
        h.b.e_2.c(permissionChecker, "Cannot return null from a non-@Nullable component method");
        MapViewInjector.injectLocator(mapView, (PermissionChecker) permissionChecker);
        Notifier notifier = module.getNotifier();
        h.b.e_2.c(notifier, "Cannot return null from a non-@Nullable component method");
        MapViewInjector.injectPresenter(mapView, (Notifier) notifier);
        return mapView;
    }

    /**
     * Fills the base-activity fields through ActivityInjector first, then the two
     * registration-specific fields. Four values come from suppliers built in initialize rather
     * than from the parent: the home screen presenter, pin code input, system UI controller and
     * view model. This must therefore run only after initialize. A throwing getter leaves the
     * activity partly injected.
     */
    private RegistrationActivity injectActivityDependencies(RegistrationActivity activity) {
        AppAnalytics appAnalytics = module.getAppAnalytics();
        h.b.e_2.c(appAnalytics, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppAnalytics(activity, (AppAnalytics) appAnalytics);
        RequestExecutor requestExecutor = module.getRequestExecutor();
        h.b.e_2.c(requestExecutor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectRequestExecutor(activity, (RequestExecutor) requestExecutor);
        // provideSettings is the parent method that returns AppLifecycle. Further down,
        // provideLocationRepository returns PinPrefs and provideDatabaseDao returns UpdateStatus.
        // Go by the return types.
        AppLifecycle appLifecycle = module.provideSettings();
        h.b.e_2.c(appLifecycle, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppLifecycle(activity, (AppLifecycle) appLifecycle);
        StartupPresenter startupPresenter = module.getStartupPresenter();
        h.b.e_2.c(startupPresenter, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectStartupPresenter(activity, (StartupPresenter) startupPresenter);
        AppUpdateManager appUpdateManager = module.getAppUpdateManager();
        h.b.e_2.c(appUpdateManager, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppUpdateManager(activity, (AppUpdateManager) appUpdateManager);
        // apiClientProvider holds the HomeScreenPresenter supplier built from ServiceFactory.
        ActivityInjector.injectHomeScreenPresenter(activity, apiClientProvider.get());
        ChatController chatController = module.getChatController();
        h.b.e_2.c(chatController, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectChatController(activity, (ChatController) chatController);
        ChatStartupInteractor chatStartupInteractor = module.getChatStartupInteractor();
        h.b.e_2.c(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectChatStartupInteractor(activity, (ChatStartupInteractor) chatStartupInteractor);
        DialogManager dialogManager = module.getDialogManager();
        h.b.e_2.c(dialogManager, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDialogManager(activity, (DialogManager) dialogManager);
        EventBus eventBus = module.getEventBus();
        h.b.e_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectEventBus(activity, (EventBus) eventBus);
        LogoutObserver logoutObserver = module.getLogoutObserver();
        h.b.e_2.c(logoutObserver, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectLogoutObserver(activity, (LogoutObserver) logoutObserver);
        Notifier notifier = module.getNotifier();
        h.b.e_2.c(notifier, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectNotifier(activity, (Notifier) notifier);
        ConnectivityChecker connectivityChecker = module.getConnectivityChecker();
        h.b.e_2.c(connectivityChecker, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectConnectivityChecker(activity, (ConnectivityChecker) connectivityChecker);
        PermissionChecker permissionChecker = module.getPermissionChecker();
        h.b.e_2.c(permissionChecker, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPermissionChecker(activity, (PermissionChecker) permissionChecker);
        ContactsRepository contactsRepository = module.getContactsRepository();
        h.b.e_2.c(contactsRepository, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectContactsRepository(activity, (ContactsRepository) contactsRepository);
        // sessionStoreProvider supplies the PinCodeInput built by CheckoutPresenterFactory.
        ActivityInjector.injectPinCodeInput(activity, sessionStoreProvider.get());
        PinPrefs pinPrefs = module.provideLocationRepository();
        h.b.e_2.c(pinPrefs, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPinPrefs(activity, (PinPrefs) pinPrefs);
        StringProvider stringProvider = module.getStringProvider();
        h.b.e_2.c(stringProvider, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectStringProvider(activity, (StringProvider) stringProvider);
        RoleInteractor roleInteractor = module.getRoleInteractor();
        h.b.e_2.c(roleInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectRoleInteractor(activity, (RoleInteractor) roleInteractor);
        StartupMessageController startupMessageController = module.getStartupMessageController();
        h.b.e_2.c(startupMessageController, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectStartupMessageController(activity, (StartupMessageController) startupMessageController);
        // getSystemUi reads this same supplier, and cryptoHelperProvider was built from it.
        ActivityInjector.injectSystemUiController(activity, localStorageProvider.get());
        UserProfileService userProfileService = module.getUserProfileService();
        h.b.e_2.c(userProfileService, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectUserProfileService(activity, (UserProfileService) userProfileService);
        UpdateStatus updateStatus = module.provideDatabaseDao();
        h.b.e_2.c(updateStatus, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectUpdateStatus(activity, (UpdateStatus) updateStatus);
        NotificationController notificationController = module.getNotificationController();
        h.b.e_2.c(notificationController, "Cannot return null from a non-@Nullable component method");
        RegistrationMembersInjector.injectNotificationController(activity, (NotificationController) notificationController);
        // Set last, after every ActivityInjector field. Its supplier comes from
        // RegistrationFactory in initialize.
        RegistrationMembersInjector.injectRegistrationViewModel(activity, registrationPresenterProvider.get());
        return activity;
    }

    /**
     * The payment mapper comes from cardStoreProvider, whose chain runs through
     * servicesPresenterProvider and presenterProvider. This needs the full initialize wiring.
     */
    private BillWebViewClient injectServicesDependencies(BillWebViewClient billWebViewClient) {
        RequestExecutor requestExecutor = module.getRequestExecutor();
        h.b.e_2.c(requestExecutor, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectBillRepository(billWebViewClient, (RequestExecutor) requestExecutor);
        EnvironmentManager environmentManager = module.getEnvironmentManager();
        h.b.e_2.c(environmentManager, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectEnvironment(billWebViewClient, (EnvironmentManager) environmentManager);
        BillWebViewClientMembersInjector.injectPaymentMapper(billWebViewClient, cardStoreProvider.get());
        BillInteractor billInteractor = module.getBillInteractor();
        h.b.e_2.c(billInteractor, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectBillApi(billWebViewClient, (BillInteractor) billInteractor);
        // Created with new on every call, so each client gets its own parser and none is shared.
        BillWebViewClientMembersInjector.injectDeepLinkParser(billWebViewClient, new DeepLinkParser());
        RoleInteractor roleInteractor = module.getRoleInteractor();
        h.b.e_2.c(roleInteractor, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectExecutor(billWebViewClient, (RoleInteractor) roleInteractor);
        return billWebViewClient;
    }

    /**
     * Uses only the parent component and none of the suppliers built in initialize. Each value is
     * read afresh on every call.
     */
    private WebViewFactory injectWebViewDependencies(WebViewFactory webViewFactory) {
        EnvironmentManager environmentManager = module.getEnvironmentManager();
        h.b.e_2.c(environmentManager, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectConfigProvider(webViewFactory, (EnvironmentManager) environmentManager);
        StringProvider stringProvider = module.getStringProvider();
        h.b.e_2.c(stringProvider, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectAuthSession(webViewFactory, (StringProvider) stringProvider);
        RoleInteractor roleInteractor = module.getRoleInteractor();
        h.b.e_2.c(roleInteractor, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectRoleRepository(webViewFactory, (RoleInteractor) roleInteractor);
        SessionManager sessionManager = module.getSessionManager();
        h.b.e_2.c(sessionManager, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectAppInfo(webViewFactory, (SessionManager) sessionManager);
        UserProfileService userProfileService = module.getUserProfileService();
        h.b.e_2.c(userProfileService, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectUserRepository(webViewFactory, (UserProfileService) userProfileService);
        CookieCleaner cookieCleaner = module.getCookieCleaner();
        h.b.e_2.c(cookieCleaner, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectDeviceInfo(webViewFactory, (CookieCleaner) cookieCleaner);
        return webViewFactory;
    }

    /**
     * The only way to obtain a component, since the constructor is private.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Injects the adapter's StringProvider before returning it, so callers never receive an
     * uninjected adapter.
     */
    private BillsAdapter createBillsWidget() {
        BillsAdapter billsAdapter = BillsAdapterFactory.create();
        injectBillsWidget(billsAdapter);
        return billsAdapter;
    }

    /**
     * Builds the suppliers in dependency order. Each factory gets the field values present at the
     * moment of its call, so a field must be assigned before any line that passes it. Moving a
     * line above the assignment it reads would pass null into that factory.
     */
    private void initialize(ActivityModule activityModule, AppComponent2 appComponent) {
        applicationContextProvider = new ContextProvider(appComponent);
        navigatorProvider = new NavigatorProvider(appComponent);
        billingRepositoryProvider = new BillingProvider(appComponent);
        // localStorageProvider is assigned inside this argument, before ProvidedFactory.create
        // runs. The crypto supplier and the checkout supplier further down therefore get the same
        // system UI supplier.
        cryptoHelperProvider = h.b.b.b(ProvidedFactory.create(activityModule, localStorageProvider = h.b.b.b(SecureStoreFactory.create(activityModule))));
        appConfigProvider = new ConfigProvider(appComponent);
        smsRepositoryProvider = new SmsProvider(appComponent);
        // The cast always succeeds because the field was assigned a TimerProvider in the same
        // expression. The field is read again later by SmsSyncFactory, ContentPresenterFactory and
        // RegistrationFactory.
        TimerProvider timerProvider = (TimerProvider) (timerServiceProvider = new TimerProvider(appComponent));
        // Needs cryptoHelperProvider from above, plus the five parent-backed suppliers assigned
        // just before it.
        apiClientProvider = h.b.b.b(ServiceFactory.create(applicationContextProvider, navigatorProvider, billingRepositoryProvider, cryptoHelperProvider, appConfigProvider, smsRepositoryProvider, timerProvider));
        // localeHelperProvider is assigned inside the argument, so it is set when
        // ServiceProviderFactory reads it.
        preferencesStoreProvider = h.b.b.b(ServiceProviderFactory.create(activityModule, localeHelperProvider = new LocaleProvider(appComponent)));
        // The parent component itself is offered as a dependency to the checkout and presenter
        // factories.
        moduleProvider = h.b.d_2.a(appComponent);
        // This raw-typed local holds the same value as httpClientProvider. It is passed on as the
        // resource source for the checkout supplier.
        k.a.a resourceSource = httpClientProvider = h.b.b.b(ResourceSourceFactory.create(activityModule));
        // Requires localStorageProvider from the crypto step and httpClientProvider from the line
        // above.
        sessionStoreProvider = h.b.b.b(CheckoutPresenterFactory.create(activityModule, moduleProvider, localStorageProvider, resourceSource));
        cipherServiceProvider = new CipherProvider(appComponent);
        analyticsProvider = new AnalyticsProvider(appComponent);
        uiSchedulerProvider = new UiProvider(appComponent);
        clockProvider = new ClockProvider(appComponent);
        smsReaderProvider = h.b.b.b(SmsReaderFactory.create(activityModule));
        // loggerProvider must be set here, before SmsSyncFactory, ServiceHostFactory,
        // ContentPresenterFactory and RegistrationFactory read it.
        LoggerProvider logger = (LoggerProvider) (loggerProvider = new LoggerProvider(appComponent));
        // Takes the timerServiceProvider assigned near the top, so the SMS supplier and the home
        // screen supplier share one UserProfileService supplier.
        mapperProvider = h.b.b.b(SmsSyncFactory.create(activityModule, cipherServiceProvider, analyticsProvider, uiSchedulerProvider, clockProvider, smsReaderProvider, timerServiceProvider, logger));
        networkInfoProvider = new NetworkInfoProvider(appComponent);
        settingsProvider = new SettingsProvider(appComponent);
        WebViewProvider webViewProvider = (WebViewProvider) (webViewFactoryProvider = new WebViewProvider(appComponent));
        // webViewProvider yields a CookieCleaner, not a web view.
        servicesPresenterProvider = h.b.b.b(ServiceHostFactory.create(activityModule, cipherServiceProvider, networkInfoProvider, settingsProvider, loggerProvider, webViewProvider));
        paymentPresenterProvider = new RepositoryProvider(appComponent);
        userSessionProvider = new UserProvider(appComponent);
        sessionManagerProvider = new SessionProvider(appComponent);
        profileRepositoryProvider = new ProfileProvider(appComponent);
        TokenProvider tokenProvider = (TokenProvider) (tokenStoreProvider = new TokenProvider(appComponent));
        // Depends on sessionStoreProvider, mapperProvider and tokenProvider, so all three must be
        // assigned above. The thirteen inputs are positional and must keep the order create
        // expects.
        presenterProvider = h.b.b.b(ContentPresenterFactory.create(activityModule, cipherServiceProvider, analyticsProvider, billingRepositoryProvider, userSessionProvider, sessionManagerProvider, paymentPresenterProvider, loggerProvider, profileRepositoryProvider, sessionStoreProvider, tokenProvider, timerServiceProvider, mapperProvider));
        PaymentProvider paymentProvider = (PaymentProvider) (paymentRepositoryProvider = new PaymentProvider(appComponent));
        // Last in its chain: it needs servicesPresenterProvider and presenterProvider, so it must
        // follow both.
        cardStoreProvider = h.b.b.b(PresenterFactory.create(activityModule, servicesPresenterProvider, moduleProvider, paymentPresenterProvider, presenterProvider, paymentProvider));
        accountManagerProvider = new AccountProvider(appComponent);
        contractManagerProvider = new ContractProvider(appComponent);
        networkClientProvider = new NetworkProvider(appComponent);
        appContextProvider = new AppProvider(appComponent);
        stateStoreProvider = new StateProvider(appComponent);
        billsRepositoryProvider = new BillsProvider(appComponent);
        DeviceProvider deviceProvider = (DeviceProvider) (deviceInfoProvider = new DeviceProvider(appComponent));
        // Takes no activity module. Its inputs are parent-backed suppliers, including
        // deviceProvider, which yields RegistrationInteractor. The result is what
        // injectActivityDependencies hands the activity as its view model.
        registrationPresenterProvider = h.b.b.b(RegistrationFactory.create(analyticsProvider, cipherServiceProvider, accountManagerProvider, settingsProvider, contractManagerProvider, networkClientProvider, appContextProvider, stateStoreProvider, billsRepositoryProvider, deviceProvider, clockProvider, loggerProvider, timerServiceProvider));
    }

    private BillsAdapter injectBillsWidget(BillsAdapter billsAdapter) {
        StringProvider stringProvider = module.getStringProvider();
        h.b.e_2.c(stringProvider, "Cannot return null from a non-@Nullable component method");
        BillsAdapterMembersInjector.injectResources(billsAdapter, (StringProvider) stringProvider);
        return billsAdapter;
    }

    /**
     * Asks createBillsWidget for an injected adapter on each call; this component keeps no adapter
     * of its own.
     */
    private BillsRecyclerView injectBillsRecycler(BillsRecyclerView billsRecyclerView) {
        BillsRecyclerViewMembersInjector.injectAdapter(billsRecyclerView, createBillsWidget());
        return billsRecyclerView;
    }

    @Override
    public void injectMapView(MapView mapView) {
        injectMapDependencies(mapView);
    }

    @Override
    public void injectActivity(RegistrationActivity activity) {
        injectActivityDependencies(activity);
    }

    /**
     * Reads the same supplier used for the activity's system UI controller and for building the
     * crypto helper.
     */
    @Override
    public SystemUiController getSystemUi() {
        return localStorageProvider.get();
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

    /**
     * Returns the LocationTracker built from the activity module and the PermissionChecker
     * supplier, whatever the method name suggests.
     */
    @Override
    public LocationTracker getPermissionsChecker() {
        return preferencesStoreProvider.get();
    }

    /**
     * Reached only through ComponentBuilder.build. The module field is assigned before initialize,
     * and all suppliers exist once the constructor returns.
     */
    private RegistrationComponentImpl(ActivityModule activityModule, AppComponent2 appComponent) {
        module = appComponent;
        initialize(activityModule, appComponent);
    }

    /**
     * Forwards get to one parent method on every call and keeps no instance of its own. The nested
     * providers below follow the same pattern.
     */
    private static class DeviceProvider implements k.a.a<RegistrationInteractor> {
        private final AppComponent2 module;

        DeviceProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public RegistrationInteractor get() {
            RegistrationInteractor registrationInteractor = module.getRegistrationInteractor();
            h.b.e_2.c(registrationInteractor, "Cannot return null from a non-@Nullable component method");
            return (RegistrationInteractor) registrationInteractor;
        }
    }

    /**
     * Supplies SessionManager, whatever the class name says.
     */
    private static class BillsProvider implements k.a.a<SessionManager> {
        private final AppComponent2 module;

        BillsProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public SessionManager get() {
            SessionManager sessionManager = module.getSessionManager();
            h.b.e_2.c(sessionManager, "Cannot return null from a non-@Nullable component method");
            return (SessionManager) sessionManager;
        }
    }

    /**
     * Supplies NotificationInteractor.
     */
    private static class StateProvider implements k.a.a<NotificationInteractor> {
        private final AppComponent2 module;

        StateProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public NotificationInteractor get() {
            NotificationInteractor notificationInteractor = module.getNotificationInteractor();
            h.b.e_2.c(notificationInteractor, "Cannot return null from a non-@Nullable component method");
            return (NotificationInteractor) notificationInteractor;
        }
    }

    /**
     * Supplies LogoutObserver.
     */
    private static class AppProvider implements k.a.a<LogoutObserver> {
        private final AppComponent2 module;

        AppProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public LogoutObserver get() {
            LogoutObserver logoutObserver = module.getLogoutObserver();
            h.b.e_2.c(logoutObserver, "Cannot return null from a non-@Nullable component method");
            return (LogoutObserver) logoutObserver;
        }
    }

    /**
     * Supplies EventBus.
     */
    private static class NetworkProvider implements k.a.a<EventBus> {
        private final AppComponent2 module;

        NetworkProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public EventBus get() {
            EventBus eventBus = module.getEventBus();
            h.b.e_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
            return (EventBus) eventBus;
        }
    }

    /**
     * Supplies DictionaryRepository.
     */
    private static class ContractProvider implements k.a.a<DictionaryRepository> {
        private final AppComponent2 module;

        ContractProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public DictionaryRepository get() {
            DictionaryRepository dictionaryRepository = module.getDictionaryRepository();
            h.b.e_2.c(dictionaryRepository, "Cannot return null from a non-@Nullable component method");
            return (DictionaryRepository) dictionaryRepository;
        }
    }

    /**
     * Supplies StartupPresenter.
     */
    private static class AccountProvider implements k.a.a<StartupPresenter> {
        private final AppComponent2 module;

        AccountProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public StartupPresenter get() {
            StartupPresenter startupPresenter = module.getStartupPresenter();
            h.b.e_2.c(startupPresenter, "Cannot return null from a non-@Nullable component method");
            return (StartupPresenter) startupPresenter;
        }
    }

    /**
     * Supplies MainScreenPrefs.
     */
    private static class PaymentProvider implements k.a.a<MainScreenPrefs> {
        private final AppComponent2 module;

        PaymentProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public MainScreenPrefs get() {
            MainScreenPrefs mainScreenPrefs = module.getMainScreenPrefs();
            h.b.e_2.c(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
            return (MainScreenPrefs) mainScreenPrefs;
        }
    }

    /**
     * Supplies FingerprintProvider.
     */
    private static class TokenProvider implements k.a.a<FingerprintProvider> {
        private final AppComponent2 module;

        TokenProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public FingerprintProvider get() {
            FingerprintProvider fingerprintProvider = module.getFingerprintProvider();
            h.b.e_2.c(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
            return (FingerprintProvider) fingerprintProvider;
        }
    }

    private static class ProfileProvider implements k.a.a<PinPrefs> {
        private final AppComponent2 module;

        ProfileProvider(AppComponent2 module) {
            this.module = module;
        }

        /**
         * PinPrefs comes from the parent's provideLocationRepository.
         */
        @Override
        public PinPrefs get() {
            PinPrefs pinPrefs = module.provideLocationRepository();
            h.b.e_2.c(pinPrefs, "Cannot return null from a non-@Nullable component method");
            return (PinPrefs) pinPrefs;
        }
    }

    /**
     * Supplies CardInteractor.
     */
    private static class SessionProvider implements k.a.a<CardInteractor> {
        private final AppComponent2 module;

        SessionProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public CardInteractor get() {
            CardInteractor cardInteractor = module.getCardInteractor();
            h.b.e_2.c(cardInteractor, "Cannot return null from a non-@Nullable component method");
            return (CardInteractor) cardInteractor;
        }
    }

    /**
     * Supplies BalanceInteractor.
     */
    private static class UserProvider implements k.a.a<BalanceInteractor> {
        private final AppComponent2 module;

        UserProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public BalanceInteractor get() {
            BalanceInteractor balanceInteractor = module.getBalanceInteractor();
            h.b.e_2.c(balanceInteractor, "Cannot return null from a non-@Nullable component method");
            return (BalanceInteractor) balanceInteractor;
        }
    }

    /**
     * Supplies DialogManager.
     */
    private static class RepositoryProvider implements k.a.a<DialogManager> {
        private final AppComponent2 module;

        RepositoryProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public DialogManager get() {
            DialogManager dialogManager = module.getDialogManager();
            h.b.e_2.c(dialogManager, "Cannot return null from a non-@Nullable component method");
            return (DialogManager) dialogManager;
        }
    }

    private static class WebViewProvider implements k.a.a<CookieCleaner> {
        private final AppComponent2 module;

        WebViewProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public CookieCleaner get() {
            CookieCleaner cookieCleaner = module.getCookieCleaner();
            h.b.e_2.c(cookieCleaner, "Cannot return null from a non-@Nullable component method");
            return (CookieCleaner) cookieCleaner;
        }
    }

    /**
     * Supplies AuthRepository.
     */
    private static class SettingsProvider implements k.a.a<AuthRepository> {
        private final AppComponent2 module;

        SettingsProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public AuthRepository get() {
            AuthRepository authRepository = module.getAuthRepository();
            h.b.e_2.c(authRepository, "Cannot return null from a non-@Nullable component method");
            return (AuthRepository) authRepository;
        }
    }

    /**
     * Supplies PermissionChecker2.
     */
    private static class NetworkInfoProvider implements k.a.a<PermissionChecker2> {
        private final AppComponent2 module;

        NetworkInfoProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public PermissionChecker2 get() {
            PermissionChecker2 permissionChecker2 = module.getPermissionChecker2();
            h.b.e_2.c(permissionChecker2, "Cannot return null from a non-@Nullable component method");
            return (PermissionChecker2) permissionChecker2;
        }
    }

    /**
     * Supplies RoleInteractor, the same value the inject methods read directly.
     */
    private static class LoggerProvider implements k.a.a<RoleInteractor> {
        private final AppComponent2 module;

        LoggerProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public RoleInteractor get() {
            RoleInteractor roleInteractor = module.getRoleInteractor();
            h.b.e_2.c(roleInteractor, "Cannot return null from a non-@Nullable component method");
            return (RoleInteractor) roleInteractor;
        }
    }

    /**
     * Supplies StringProvider.
     */
    private static class ClockProvider implements k.a.a<StringProvider> {
        private final AppComponent2 module;

        ClockProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public StringProvider get() {
            StringProvider stringProvider = module.getStringProvider();
            h.b.e_2.c(stringProvider, "Cannot return null from a non-@Nullable component method");
            return (StringProvider) stringProvider;
        }
    }

    /**
     * Supplies SmsInteractor.
     */
    private static class UiProvider implements k.a.a<SmsInteractor> {
        private final AppComponent2 module;

        UiProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public SmsInteractor get() {
            SmsInteractor smsInteractor = module.getSmsInteractor();
            h.b.e_2.c(smsInteractor, "Cannot return null from a non-@Nullable component method");
            return (SmsInteractor) smsInteractor;
        }
    }

    private static class AnalyticsProvider implements k.a.a<AppAnalytics> {
        private final AppComponent2 module;

        AnalyticsProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public AppAnalytics get() {
            AppAnalytics appAnalytics = module.getAppAnalytics();
            h.b.e_2.c(appAnalytics, "Cannot return null from a non-@Nullable component method");
            return (AppAnalytics) appAnalytics;
        }
    }

    /**
     * Supplies RequestExecutor.
     */
    private static class CipherProvider implements k.a.a<RequestExecutor> {
        private final AppComponent2 module;

        CipherProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public RequestExecutor get() {
            RequestExecutor requestExecutor = module.getRequestExecutor();
            h.b.e_2.c(requestExecutor, "Cannot return null from a non-@Nullable component method");
            return (RequestExecutor) requestExecutor;
        }
    }

    /**
     * Supplies the same parent PermissionChecker that the map view and activity receive directly.
     */
    private static class LocaleProvider implements k.a.a<PermissionChecker> {
        private final AppComponent2 module;

        LocaleProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public PermissionChecker get() {
            PermissionChecker permissionChecker = module.getPermissionChecker();
            h.b.e_2.c(permissionChecker, "Cannot return null from a non-@Nullable component method");
            return (PermissionChecker) permissionChecker;
        }
    }

    /**
     * Supplies UserProfileService.
     */
    private static class TimerProvider implements k.a.a<UserProfileService> {
        private final AppComponent2 module;

        TimerProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public UserProfileService get() {
            UserProfileService userProfileService = module.getUserProfileService();
            h.b.e_2.c(userProfileService, "Cannot return null from a non-@Nullable component method");
            return (UserProfileService) userProfileService;
        }
    }

    private static class SmsProvider implements k.a.a<StartupDataStore> {
        private final AppComponent2 module;

        SmsProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public StartupDataStore get() {
            // StartupDataStore comes from the parent's provideSessionStore.
            StartupDataStore startupDataStore = module.provideSessionStore();
            h.b.e_2.c(startupDataStore, "Cannot return null from a non-@Nullable component method");
            return (StartupDataStore) startupDataStore;
        }
    }

    private static class ConfigProvider implements k.a.a<ServerConfigRepository> {
        private final AppComponent2 module;

        ConfigProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public ServerConfigRepository get() {
            ServerConfigRepository serverConfigRepository = module.getServerConfigRepository();
            h.b.e_2.c(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
            return (ServerConfigRepository) serverConfigRepository;
        }
    }

    /**
     * Supplies AnalyticsPrefs.
     */
    private static class BillingProvider implements k.a.a<AnalyticsPrefs> {
        private final AppComponent2 module;

        BillingProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public AnalyticsPrefs get() {
            AnalyticsPrefs analyticsPrefs = module.getAnalyticsPrefs();
            h.b.e_2.c(analyticsPrefs, "Cannot return null from a non-@Nullable component method");
            return (AnalyticsPrefs) analyticsPrefs;
        }
    }

    /**
     * Supplies AppUpdateManager.
     */
    private static class NavigatorProvider implements k.a.a<AppUpdateManager> {
        private final AppComponent2 module;

        NavigatorProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public AppUpdateManager get() {
            AppUpdateManager appUpdateManager = module.getAppUpdateManager();
            h.b.e_2.c(appUpdateManager, "Cannot return null from a non-@Nullable component method");
            return (AppUpdateManager) appUpdateManager;
        }
    }

    private static class ContextProvider implements k.a.a<AppLifecycle> {
        private final AppComponent2 module;

        ContextProvider(AppComponent2 module) {
            this.module = module;
        }

        @Override
        public AppLifecycle get() {
            // AppLifecycle comes from the parent's provideSettings, as it does for the activity.
            AppLifecycle appLifecycle = module.provideSettings();
            h.b.e_2.c(appLifecycle, "Cannot return null from a non-@Nullable component method");
            return (AppLifecycle) appLifecycle;
        }
    }

    /**
     * Both setModule and setComponent must be called before build. A second call to either
     * replaces the earlier value.
     */
    public static final class ComponentBuilder {
        private ActivityModule activityModule;
        private AppComponent2 appComponent;

        public ComponentBuilder setModule(ActivityModule module) {
            h.b.e_2.b(module);
            activityModule = (ActivityModule) module;
            return this;
        }

        public ComponentBuilder setComponent(AppComponent2 component) {
            h.b.e_2.b(component);
            appComponent = (AppComponent2) component;
            return this;
        }

        /**
         * Each call creates a separate component, so suppliers built in initialize are never
         * shared between components built from one builder.
         */
        public RegistrationInjector build() {
            h.b.e_2.a(activityModule, ActivityModule.class);
            h.b.e_2.a(appComponent, AppComponent2.class);
            return new RegistrationComponentImpl(activityModule, appComponent);
        }

        /**
         * Private, so instances come only from builder().
         */
        private ComponentBuilder() {}
    }
}
