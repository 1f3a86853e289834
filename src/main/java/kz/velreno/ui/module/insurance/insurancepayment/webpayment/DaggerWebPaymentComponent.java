package kz.velreno.ui.module.insurance.insurancepayment.webpayment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.permission.AppPermissions;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.InsuranceRepository;
import kz.velreno.repository.LogoutObserver;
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
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.ActivityInjector;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.snackbar.Notifier;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.bills.dialog.BillActions;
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
 * Implements InsurancePaymentComponent from an ActivityModule, a ResultHandlerProvider and a
 * parent AppInjector. Objects behind DoubleCheck providers are created once and live as long as
 * this component. Everything else is fetched from AppInjector on each request, so its lifetime
 * is whatever AppInjector gives.
 */
public final class DaggerWebPaymentComponent implements InsurancePaymentComponent {
  private Provider<AppLifecycle> apiProvider;

  private Provider<AppUpdateManager> localeProvider;

  private Provider<AnalyticsPrefs> preferencesProvider;

  private Provider<SystemUiController> resourcesProvider;

  private Provider<ServerConfigRepository> accountProvider;

  private Provider<StartupDataStore> dataStoreProvider;

  private Provider<UserProfileService> paymentsProvider;

  private Provider<HomeScreenPresenter> analyticsProvider;

  private Provider<CryptoHelper> sessionProvider;

  private Provider<PermissionChecker> deviceInfoProvider;

  private Provider<LocationTracker> eventBusProvider;

  private Provider<AppInjector> clockProvider;

  private Provider<HapticFeedback> configProvider;

  private Provider<PinCodeInput> formatterProvider;

  private Provider<RequestExecutor> dispatcherProvider;

  private Provider<AppAnalytics> sharedPrefsProvider;

  private Provider<SmsInteractor> contextProvider;

  private Provider<StringProvider> locationProvider;

  private Provider<SmsCodeSource> smsReaderProvider;

  private Provider<RoleInteractor> phoneUtilsProvider;

  private Provider<PhoneVerifyView> credentialsProvider;

  private Provider<AppPermissions> networkProvider;

  private Provider<AuthRepository> appStateProvider;

  private Provider<CookieCleaner> sessionStateProvider;

  private Provider<ServiceNavigator> dataSourceProvider;

  private Provider<DialogManager> paymentRepositoryProvider;

  private Provider<BalanceInteractor> billingApiProvider;

  private Provider<CardInteractor> networkServiceProvider;

  private Provider<PinPrefs> sessionStoreProvider;

  private Provider<FingerprintProvider> authProvider;

  private Provider<BalanceCheckPresenter> gatewayProvider;

  private Provider<MainScreenPrefs> httpClientProvider;

  private Provider<BillActions> smsValidatorProvider;

  private Provider<EnvironmentManager> loggerProvider;

  private Provider<PaymentResultHandler> bridgeFactoryProvider;

  private Provider<InsurancePaymentComponent> componentProvider;

  private Provider<InsurancePaymentViewModel> activityInjectorProvider;

  private Provider<InsurancePaymentWebClient> webClientProvider;

  private final AppInjector appComponent;

  /**
   * appComponent is stored before initialize runs because the injection methods read the field.
   * initialize itself works from the parameter.
   */
  private DaggerWebPaymentComponent(ActivityModule activityModuleParam,
      ResultHandlerProvider activityModuleParam1, AppInjector appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, activityModuleParam1, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field must be assigned before any later line passes it to a factory, because the factory
   * keeps the provider object it is handed at that moment. Moving an assignment below its first
   * use would hand over a still-null field, and the failure would only appear later, on the first
   * get(). Nothing is built here: DoubleCheck and the factories only store providers, so every
   * dependency is created on its first get().
   */
  private void initialize(final ActivityModule activityModuleParam,
      final ResultHandlerProvider activityModuleParam1, final AppInjector appComponentParam) {
    this.apiProvider = new ApiProvider(appComponentParam);
    this.localeProvider = new LocaleProvider(appComponentParam);
    this.preferencesProvider = new PreferencesProvider(appComponentParam);
    // DoubleCheck keeps the first SystemUiController built for this component. The same object
    // reaches sessionProvider, formatterProvider, the activity and getSystemUi(). Only a
    // new component yields a fresh one.
    this.resourcesProvider =
        DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
    this.sessionProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, resourcesProvider));
    this.accountProvider = new AccountPrefsProvider(appComponentParam);
    this.dataStoreProvider = new DataStoreProvider(appComponentParam);
    this.paymentsProvider = new AccountProvider(appComponentParam);
    // The first get() here pulls from seven providers. The plain adapters call appComponent each
    // time. sessionProvider supplies its own cached CryptoHelper and builds the cached
    // SystemUiController first if it does not exist yet.
    this.analyticsProvider =
        DoubleCheck.provider(ServiceFactory.create(apiProvider, localeProvider, preferencesProvider, sessionProvider, accountProvider, dataStoreProvider, paymentsProvider));
    this.deviceInfoProvider = new DeviceInfoProvider(appComponentParam);
    this.eventBusProvider =
        DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, deviceInfoProvider));
    // Returns the same AppInjector on every get(). Dagger's InstanceFactory.create rejects null,
    // and the Builder has already refused a null parent.
    this.clockProvider = InstanceFactory.create(appComponentParam);
    this.configProvider =
        DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
    this.formatterProvider =
        DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, clockProvider, resourcesProvider, configProvider));
    this.dispatcherProvider = new DispatcherProvider(appComponentParam);
    this.sharedPrefsProvider = new SharedPrefsProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    this.locationProvider = new LocationProvider(appComponentParam);
    this.smsReaderProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
    this.phoneUtilsProvider = new PhoneUtilsProvider(appComponentParam);
    // The one PhoneVerifyView made here is shared by gatewayProvider and injectPaymentFragment for
    // the life of the component.
    this.credentialsProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, dispatcherProvider, sharedPrefsProvider, contextProvider, locationProvider, smsReaderProvider, paymentsProvider, phoneUtilsProvider));
    this.networkProvider = new NetworkClientProvider(appComponentParam);
    this.appStateProvider = new AppStateProvider(appComponentParam);
    this.sessionStateProvider = new SessionStateProvider(appComponentParam);
    this.dataSourceProvider =
        DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, dispatcherProvider, networkProvider, appStateProvider, phoneUtilsProvider, sessionStateProvider));
    this.paymentRepositoryProvider = new PaymentRepositoryProvider(appComponentParam);
    this.billingApiProvider = new BillingApiProvider(appComponentParam);
    this.networkServiceProvider = new NetworkProvider(appComponentParam);
    this.sessionStoreProvider = new SessionStoreProvider(appComponentParam);
    this.authProvider = new AuthProvider(appComponentParam);
    // Takes thirteen providers. Its first get() also builds the cached PinCodeInput and
    // PhoneVerifyView if nothing has asked for them yet. Later requests for either return the
    // instance created then.
    this.gatewayProvider =
        DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, dispatcherProvider, sharedPrefsProvider, preferencesProvider, billingApiProvider, networkServiceProvider, paymentRepositoryProvider, phoneUtilsProvider, sessionStoreProvider, formatterProvider, authProvider, paymentsProvider, credentialsProvider));
    this.httpClientProvider = new HttpClientProvider(appComponentParam);
    // BillActions is only requested in injectServicesWidget. Until a BillWebViewClient is
    // injected, this chain stays unbuilt, including dataSourceProvider, gatewayProvider and the
    // cached objects those need.
    this.smsValidatorProvider =
        DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, dataSourceProvider, clockProvider, paymentRepositoryProvider, gatewayProvider, httpClientProvider));
    // Wraps this component while its constructor is still running. activityInjectorProvider is the
    // only reader, and its DoubleCheck defers InsurancePaymentHandlerFactory until the first
    // get(). That get() can only happen after construction has finished and every field here is
    // assigned.
    this.componentProvider = InstanceFactory.create(this);
    // Takes only the ResultHandlerProvider. The PaymentResultHandler is built once, on the first
    // view model request.
    this.bridgeFactoryProvider =
        DoubleCheck.provider(WebPaymentModuleFactory.create(activityModuleParam1));
    // Cached per component. The same provider object goes to InsurancePaymentWebClientFactory, so
    // any view model the web client obtains through it is the instance the activity receives in
    // injectPaymentActivity.
    this.activityInjectorProvider =
        DoubleCheck.provider(InsurancePaymentHandlerFactory.create(componentProvider, bridgeFactoryProvider));
    this.loggerProvider = new LoggerProvider(appComponentParam);
    // loggerProvider is assigned on the previous line because the factory must receive the
    // non-null field.
    this.webClientProvider =
        DoubleCheck.provider(InsurancePaymentWebClientFactory.create(activityInjectorProvider, loggerProvider));
  }

  /**
   * Every value read from appComponent is checked for null as it is read. A misconfigured
   * AppInjector therefore surfaces as a NullPointerException with this message during injection,
   * not when the component is built. Values from this component's own DoubleCheck providers are
   * not rechecked here. The shared ActivityInjector fields are set first, then the three
   * InsurancePaymentActivityInjector fields.
   */
  private InsurancePaymentActivity injectPaymentActivity(InsurancePaymentActivity instance) {
    AppAnalytics appAnalytics = appComponent.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAnalytics(instance, appAnalytics);

    RequestExecutor requestExecutor = appComponent.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectApi(instance, requestExecutor);

    AppLifecycle appLifecycle = appComponent.provideAppLifecycle();
    Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppLifecycle(instance, appLifecycle);

    StartupPresenter startupPresenter = appComponent.getStartupPresenter();
    Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppInitData(instance, startupPresenter);

    AppUpdateManager appUpdateManager = appComponent.getAppUpdateManager();
    Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppUpdater(instance, appUpdateManager);

    // The first call builds the HomeScreenPresenter. Every later activity injected through this
    // component receives that same presenter.
    HomeScreenPresenter presenter = analyticsProvider.get();
    ActivityInjector.injectAppLaunchHandler(instance, presenter);

    ChatController chatController = appComponent.getChatController();
    Preconditions.checkNotNull(chatController, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectChatConnectionManager(instance, chatController);

    ChatStartupInteractor chatStartupInteractor = appComponent.getChatStartupInteractor();
    Preconditions.checkNotNull(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectChatInitializer(instance, chatStartupInteractor);

    DialogManager dialogManager = appComponent.getDialogManager();
    Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectDialogManager(instance, dialogManager);

    EventBus eventBus = appComponent.getEventBus();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectEventBus(instance, eventBus);

    LogoutObserver logoutObserver = appComponent.getLogoutObserver();
    Preconditions.checkNotNull(logoutObserver, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectLogoutInteractor(instance, logoutObserver);

    Notifier notifier = appComponent.getNotifier();
    Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectMessageDisplayer(instance, notifier);

    ConnectivityChecker connectivityChecker = appComponent.getConnectivityChecker();
    Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectNetworkStatus(instance, connectivityChecker);

    PermissionChecker permissionChecker = appComponent.getPermissionChecker();
    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPermissions(instance, permissionChecker);

    ContactsRepository contactsRepository = appComponent.getContactsRepository();
    Preconditions.checkNotNull(contactsRepository, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPhoneBookContactsProvider(instance, contactsRepository);

    // The same cached PinCodeInput that gatewayProvider depends on.
    PinCodeInput pinCodeInput = formatterProvider.get();
    ActivityInjector.injectPinCodeInput(instance, pinCodeInput);

    PinPrefs pinPrefs = appComponent.providePinPrefs();
    Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPinCodePrefs(instance, pinPrefs);

    StringProvider stringProvider = appComponent.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectRes(instance, stringProvider);

    RoleInteractor roleInteractor = appComponent.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectRoleInteractor(instance, roleInteractor);

    StartupMessageController startupMessageController = appComponent.getStartupMessageController();
    Preconditions.checkNotNull(startupMessageController, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectStartupMessageHandler(instance, startupMessageController);

    // The same instance getSystemUi() returns.
    SystemUiController systemUiController = resourcesProvider.get();
    ActivityInjector.injectSystemUi(instance, systemUiController);

    UserProfileService userProfileService = appComponent.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUserInteractor(instance, userProfileService);

    UpdateStatus updateStatus = appComponent.provideUpdateStatus();
    Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUpdateChecker(instance, updateStatus);

    InsuranceRepository insuranceRepository = appComponent.getInsuranceRepository();
    Preconditions.checkNotNull(insuranceRepository, "Cannot return null from a non-@Nullable component method");
    InsurancePaymentActivityInjector.injectInsuranceInteractor(instance, insuranceRepository);

    // The first call runs InsurancePaymentHandlerFactory with this component and the cached
    // PaymentResultHandler. Later calls return that same view model.
    InsurancePaymentViewModel insurancePaymentViewModel = activityInjectorProvider.get();
    InsurancePaymentActivityInjector.injectViewModel(instance, insurancePaymentViewModel);

    // The first call builds the web client from the view model provider and an EnvironmentManager
    // fetched from appComponent. Later activities get the same client.
    InsurancePaymentWebClient insurancePaymentWebClient = webClientProvider.get();
    InsurancePaymentActivityInjector.injectWebViewClient(instance, insurancePaymentWebClient);

    return instance;
  }

  /**
   * Both values come from appComponent on every call. Nothing cached in this component is touched.
   */
  private MapView fillMapView(MapView instance) {
    PermissionChecker permissionChecker = appComponent.getPermissionChecker();
    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
    MapViewInjector.injectPermissions(instance, permissionChecker);

    Notifier notifier = appComponent.getNotifier();
    Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
    MapViewInjector.injectMessageDisplayer(instance, notifier);

    return instance;
  }

  /**
   * Not cached: every call makes a new BillsAdapter and fills it. Two BillsRecyclerViews never
   * share an adapter.
   */
  private BillsAdapter createBillsWidget() {
    BillsAdapter billsAdapter = BillsAdapterFactory.create();
    injectBillsWidget(billsAdapter);
    return billsAdapter;
  }

  /**
   * Only the StringProvider is set. Callers get the same adapter back, already filled.
   */
  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    StringProvider stringProvider = appComponent.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    BillsAdapterMembersInjector.injectResources(instance, stringProvider);

    return instance;
  }

  /**
   * Four of the six values come from appComponent on each call. BillActions is the cached
   * instance, and the DeepLinkParser is new every time.
   */
  private BillWebViewClient injectServicesWidget(BillWebViewClient instance) {
    RequestExecutor requestExecutor = appComponent.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, requestExecutor);

    EnvironmentManager environmentManager = appComponent.getEnvironmentManager();
    Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectEnvironment(instance, environmentManager);

    // The first BillActions request in the life of the component builds the whole BillActionsFactory
    // chain. Later ones reuse it.
    BillActions billActions = smsValidatorProvider.get();
    BillWebViewClientMembersInjector.injectBillActions(instance, billActions);

    BillInteractor billInteractor = appComponent.getBillInteractor();
    Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectBillInteractor(instance, billInteractor);

    // Constructed directly rather than through a provider, so each BillWebViewClient gets its own
    // DeepLinkParser.
    DeepLinkParser deepLinkParser = new DeepLinkParser();
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, deepLinkParser);

    RoleInteractor roleInteractor = appComponent.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, roleInteractor);

    return instance;
  }

  /**
   * Each recycler view receives a freshly created and filled adapter.
   */
  private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
    BillsAdapter billsAdapter = createBillsWidget();
    BillsRecyclerViewMembersInjector.injectAdapter(instance, billsAdapter);

    return instance;
  }

  /**
   * All six values come from appComponent on every call, so this factory holds nothing owned by
   * this component.
   */
  private WebViewFactory injectWebView(WebViewFactory instance) {
    EnvironmentManager environmentManager = appComponent.getEnvironmentManager();
    Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectConfigProvider(instance, environmentManager);

    StringProvider stringProvider = appComponent.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectStringProvider(instance, stringProvider);

    RoleInteractor roleInteractor = appComponent.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectRoleRepository(instance, roleInteractor);

    SessionManager sessionManager = appComponent.getSessionManager();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectSessionManager(instance, sessionManager);

    UserProfileService userProfileService = appComponent.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectUserRepository(instance, userProfileService);

    CookieCleaner cookieCleaner = appComponent.getCookieCleaner();
    Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectCookieCleaner(instance, cookieCleaner);

    return instance;
  }

  /**
   * All values except the last are fetched from appComponent again on every call. Only the
   * PhoneVerifyView is shared, through credentialsProvider, with gatewayProvider.
   */
  private TopupPaymentPresenter injectPaymentFragment(TopupPaymentPresenter instance) {
    AppAnalytics appAnalytics = appComponent.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectAnalytics(instance, appAnalytics);

    RequestExecutor requestExecutor = appComponent.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectApi(instance, requestExecutor);

    BalanceInteractor balanceInteractor = appComponent.getBalanceInteractor();
    Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectBalanceManager(instance, balanceInteractor);

    CardInteractor cardInteractor = appComponent.getCardInteractor();
    Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectCardInteractor(instance, cardInteractor);

    ServerConfigRepository serverConfigRepository = appComponent.getServerConfigRepository();
    Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectConfigInteractor(instance, serverConfigRepository);

    BillValidator billValidator = appComponent.getBillValidator();
    Preconditions.checkNotNull(billValidator, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectDialogFactory(instance, billValidator);

    MenuModel menuModel = appComponent.getMenuModel();
    Preconditions.checkNotNull(menuModel, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectEnvironment(instance, menuModel);

    StringProvider stringProvider = appComponent.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectResources(instance, stringProvider);

    RoleInteractor roleInteractor = appComponent.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectRoleInteractor(instance, roleInteractor);

    UserProfileService userProfileService = appComponent.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectUserInteractor(instance, userProfileService);

    TopupWithdrawalRepository topupWithdrawalRepository = appComponent.getTopupWithdrawalRepository();
    Preconditions.checkNotNull(topupWithdrawalRepository, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectTopupWithdrawalInteractor(instance, topupWithdrawalRepository);

    PriceFormatter priceFormatter = appComponent.getPriceFormatter();
    Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectStringMaker(instance, priceFormatter);

    FingerprintProvider fingerprintProvider = appComponent.getFingerprintProvider();
    Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectFingerprintProvider(instance, fingerprintProvider);

    PhoneVerifyView phoneVerifyView = credentialsProvider.get();
    FieldInjector.injectSmsInput(instance, phoneVerifyView);

    return instance;
  }

  // The view model has no members to inject.
  @Override
  public void attachViewModel(InsurancePaymentViewModel viewModel) {
  }

  /**
   * Fills every injected field of the activity. Cached objects created here are reused by later
   * activities attached to the same component.
   */
  @Override
  public void attachActivity(InsurancePaymentActivity activity) {
    injectPaymentActivity(activity);
  }

  @Override
  public void injectMapView(MapView view) {
    fillMapView(view);
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView view) {
    injectBillsRecyclerViewMembers(view);
  }

  @Override
  public void injectServices(BillWebViewClient client) {
    injectServicesWidget(client);
  }

  @Override
  public void injectCustomWebView(WebViewFactory factory) {
    injectWebView(factory);
  }

  @Override
  public void injectPaymentCallback(TopupPaymentPresenter presenter) {
    injectPaymentFragment(presenter);
  }

  /**
   * Returns the component-wide instance, creating it on the first call if nothing has asked for it
   * yet.
   */
  @Override
  public SystemUiController getSystemUi() {
    return resourcesProvider.get();
  }

  /**
   * The first call builds the LocationTracker through LocationTrackerFactory, asking appComponent
   * for a PermissionChecker at that point. Later calls return the same tracker.
   */
  @Override
  public LocationTracker getPermissionsChecker() {
    return eventBusProvider.get();
  }

  /**
   * All three values are required. Each setter rejects null at once with a NullPointerException. A
   * second call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule appModule;

    private ResultHandlerProvider activityModule;

    private AppInjector appComponent;

    private Builder() {
    }

    /**
     * Required. Passed to most of the factories in initialize.
     */
    public Builder appModule(ActivityModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Required. Used only for the PaymentResultHandler.
     */
    public Builder activityModule(ResultHandlerProvider activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Required. Source of every value not created by this component's own factories.
     */
    public Builder appComponent(AppInjector appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first class that was not set, checked in the order
     * shown. Each call makes a separate component with its own cached instances, so two builds
     * never share a HomeScreenPresenter or view model.
     */
    public InsurancePaymentComponent build() {
      Preconditions.checkBuilderRequirement(appModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ResultHandlerProvider.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      return new DaggerWebPaymentComponent(appModule, activityModule, appComponent);
    }
  }

  /**
   * Each get() asks appComponent again, and nothing is cached here. Whether repeated calls give
   * the same object depends on AppInjector. A null result is rejected with a
   * NullPointerException carrying this message.
   */
  private static class ApiProvider implements Provider<AppLifecycle> {
    private final AppInjector appComponent;

    ApiProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppLifecycle get() {
      AppLifecycle instance = appComponent.provideAppLifecycle();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class LocaleProvider implements Provider<AppUpdateManager> {
    private final AppInjector appComponent;

    LocaleProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUpdateManager get() {
      AppUpdateManager instance = appComponent.getAppUpdateManager();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class PreferencesProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector appComponent;

    PreferencesProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsPrefs get() {
      AnalyticsPrefs instance = appComponent.getAnalyticsPrefs();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class AccountPrefsProvider implements Provider<ServerConfigRepository> {
    private final AppInjector appComponent;

    AccountPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServerConfigRepository get() {
      ServerConfigRepository instance = appComponent.getServerConfigRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class DataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector appComponent;

    DataStoreProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartupDataStore get() {
      StartupDataStore instance = appComponent.provideStartupDataStore();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class AccountProvider implements Provider<UserProfileService> {
    private final AppInjector appComponent;

    AccountProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserProfileService get() {
      UserProfileService instance = appComponent.getUserProfileService();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class DeviceInfoProvider implements Provider<PermissionChecker> {
    private final AppInjector appComponent;

    DeviceInfoProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PermissionChecker get() {
      PermissionChecker instance = appComponent.getPermissionChecker();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class DispatcherProvider implements Provider<RequestExecutor> {
    private final AppInjector appComponent;

    DispatcherProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestExecutor get() {
      RequestExecutor instance = appComponent.getRequestExecutor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class SharedPrefsProvider implements Provider<AppAnalytics> {
    private final AppInjector appComponent;

    SharedPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppAnalytics get() {
      AppAnalytics instance = appComponent.getAppAnalytics();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class ContextProvider implements Provider<SmsInteractor> {
    private final AppInjector appComponent;

    ContextProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmsInteractor get() {
      SmsInteractor instance = appComponent.getSmsInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class LocationProvider implements Provider<StringProvider> {
    private final AppInjector appComponent;

    LocationProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      StringProvider instance = appComponent.getStringProvider();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class PhoneUtilsProvider implements Provider<RoleInteractor> {
    private final AppInjector appComponent;

    PhoneUtilsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoleInteractor get() {
      RoleInteractor instance = appComponent.getRoleInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class NetworkClientProvider implements Provider<AppPermissions> {
    private final AppInjector appComponent;

    NetworkClientProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPermissions get() {
      AppPermissions instance = appComponent.getAppPermissions();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class AppStateProvider implements Provider<AuthRepository> {
    private final AppInjector appComponent;

    AppStateProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthRepository get() {
      AuthRepository instance = appComponent.getAuthRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class SessionStateProvider implements Provider<CookieCleaner> {
    private final AppInjector appComponent;

    SessionStateProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CookieCleaner get() {
      CookieCleaner instance = appComponent.getCookieCleaner();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class PaymentRepositoryProvider implements Provider<DialogManager> {
    private final AppInjector appComponent;

    PaymentRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogManager get() {
      DialogManager instance = appComponent.getDialogManager();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class BillingApiProvider implements Provider<BalanceInteractor> {
    private final AppInjector appComponent;

    BillingApiProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BalanceInteractor get() {
      BalanceInteractor instance = appComponent.getBalanceInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class NetworkProvider implements Provider<CardInteractor> {
    private final AppInjector appComponent;

    NetworkProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CardInteractor get() {
      CardInteractor instance = appComponent.getCardInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class SessionStoreProvider implements Provider<PinPrefs> {
    private final AppInjector appComponent;

    SessionStoreProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinPrefs get() {
      PinPrefs instance = appComponent.providePinPrefs();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class AuthProvider implements Provider<FingerprintProvider> {
    private final AppInjector appComponent;

    AuthProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FingerprintProvider get() {
      FingerprintProvider instance = appComponent.getFingerprintProvider();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class HttpClientProvider implements Provider<MainScreenPrefs> {
    private final AppInjector appComponent;

    HttpClientProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainScreenPrefs get() {
      MainScreenPrefs instance = appComponent.getMainScreenPrefs();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class LoggerProvider implements Provider<EnvironmentManager> {
    private final AppInjector appComponent;

    LoggerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EnvironmentManager get() {
      EnvironmentManager instance = appComponent.getEnvironmentManager();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }
}
