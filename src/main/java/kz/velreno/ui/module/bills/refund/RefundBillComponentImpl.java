package kz.velreno.ui.module.bills.refund;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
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
import kz.velreno.di.providers.KeyboardVisibilityDetectorFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.base.ActivityInjector;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.device.keyboard.KeyboardVisibilityDetector;
import kz.velreno.location.LocationTracker;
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
 * Activity-level component for the refund bill screen. Scoped bindings built from ActivityModule
 * live as long as this object does. Everything else is fetched from AppInjector when asked for.
 * The only way to get an instance is builder().
 */
public final class RefundBillComponentImpl implements RefundBillComponent {
  private Provider<DialogManager> cacheProvider;

  private Provider<BalanceInteractor> sessionProvider;

  private Provider<CardInteractor> settingsProvider;

  private Provider<PinPrefs> accountProvider;

  private Provider<FingerprintProvider> profileProvider;

  private Provider<BalanceCheckPresenter> billsProvider;

  private Provider<MainScreenPrefs> receiptProvider;

  private Provider<BillActions> sdkProvider;

  private Provider<BillInteractor> tokenProvider;

  private Provider<DateFormatter> paymentProvider;

  private Provider<KeyboardVisibilityDetector> analyticsProvider;

  private Provider<PriceFormatter> walletProvider;

  private Provider<RefundBillViewModel> refundPresenterProvider;

  private Provider<AppLifecycle> contextProvider;

  private Provider<AppUpdateManager> routerProvider;

  private Provider<AnalyticsPrefs> cryptoProvider;

  private Provider<SystemUiController> storageProvider;

  private Provider<CryptoHelper> apiProvider;

  private Provider<ServerConfigRepository> networkProvider;

  private Provider<StartupDataStore> preferencesProvider;

  private Provider<UserProfileService> clientProvider;

  private Provider<HomeScreenPresenter> appProvider;

  private Provider<PermissionChecker> resourcesProvider;

  private Provider<LocationTracker> authProvider;

  private Provider<AppInjector> componentHolder;

  private Provider<HapticFeedback> keyStoreProvider;

  private Provider<PinCodeInput> dialogProvider;

  private Provider<RequestExecutor> routeProvider;

  private Provider<AppAnalytics> envProvider;

  private Provider<SmsInteractor> coroutineProvider;

  private Provider<StringProvider> logProvider;

  private Provider<SmsCodeSource> smsReaderProvider;

  private Provider<RoleInteractor> schedulerProvider;

  private Provider<PhoneVerifyView> pollingProvider;

  private Provider<AppPermissions> dbProvider;

  private Provider<AuthRepository> prefsProvider;

  private Provider<CookieCleaner> uiStateProvider;

  private Provider<ServiceNavigator> servicesPresenterProvider;

  private final AppInjector appComponent;

  /**
   * Fills the payment presenter's members. All but the last come from the app component and throw
   * NullPointerException with the given message if it returns null. The storage member gets the
   * component-scoped PhoneVerifyView, the same one billsProvider was built with.
   */
  private TopupPaymentPresenter injectBills(TopupPaymentPresenter instance) {
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(appComponent.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectSmsInput(instance, pollingProvider.get());
    return instance;
  }

  private MapView injectMapView7(MapView instance) {
    // Both members come straight from the app component, so each view gets whatever the app
    // component returns at that moment. None of this component's scoped bindings are touched.
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Members are set in the listed order, which does not follow slot numbers: slot 4 comes after
   * slot 3, and slot 23 comes before slot 22. Slots 4, 16 and 21 come from this component's scoped
   * bindings, and the first get() on each creates its instance here. The view model is injected
   * last.
   */
  private RefundBillActivity bindRefundBillActivity(RefundBillActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLaunchHandler(instance, appProvider.get());
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(appComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(appComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(appComponent.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(appComponent.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPinCodeInput(instance, dialogProvider.get());
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSystemUi(instance, storageProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    RefundBillActivityMembersInjector.injectViewModel(instance, refundPresenterProvider.get());
    return instance;
  }

  /**
   * Each injection gets a new DeepLinkParser. The payment mapper, by contrast, is the scoped
   * BillActions shared by all clients injected through this component.
   */
  private BillWebViewClient injectServiceFragment(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectBillActions(instance, sdkProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Members come only from the app component, so a WebViewFactory can be injected before any of
   * this component's scoped bindings have been created.
   */
  private WebViewFactory injectWebViewComponents(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new adapter is made on every call and injected before it is returned, so no two recycler
   * views share one.
   */
  private BillsAdapter createBillsWidget() {
    BillsAdapter instance = BillsAdapterFactory.create();
    injectBillsWidget(instance);
    return instance;
  }

  // Builds the providers; scoped bindings are wrapped in DoubleCheck.
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule module, final AppInjector appComponentParam) {
    // Order matters here: each field must be assigned before a later factory receives it, because
    // every factory keeps the Provider reference it is given. Moving the storageProvider line
    // below apiProvider or dialogProvider would hand those factories null instead of a provider,
    // and that would surface only on first use. Nothing in this method calls get(), so no
    // dependency is created and no null check runs until an instance is first requested.
    this.contextProvider = new ContextProvider(appComponentParam);
    this.routerProvider = new RouterProvider(appComponentParam);
    this.cryptoProvider = new CryptoProvider(appComponentParam);
    // There is one SystemUiController per component. The same instance reaches CryptoHelperFactory,
    // PinCodeInputFactory, the activity's slot 21 and getSystemUi().
    this.storageProvider = DoubleCheck.provider(SystemUiControllerFactory.create(module));
    this.apiProvider = DoubleCheck.provider(CryptoHelperFactory.create(module, storageProvider));
    this.networkProvider = new NetworkProvider(appComponentParam);
    this.preferencesProvider = new PreferencesProvider(appComponentParam);
    this.clientProvider = new ClientProvider(appComponentParam);
    // This binding is scoped, so slot 4 of the activity gets the same HomeScreenPresenter on every
    // injection through this component. Its seven inputs are passed as providers. The non-scoped
    // ones ask the app component again on each get().
    this.appProvider = DoubleCheck.provider(ServiceFactory.create(contextProvider, routerProvider, cryptoProvider, apiProvider, networkProvider, preferencesProvider, clientProvider));
    this.resourcesProvider = new ResourcesProvider(appComponentParam);
    this.authProvider = DoubleCheck.provider(LocationTrackerFactory.create(module, resourcesProvider));
    // InstanceFactory wraps the app component itself so that factories can take it as a Provider.
    // Every get() returns that same object, and create() rejects null.
    this.componentHolder = InstanceFactory.create(appComponentParam);
    this.keyStoreProvider = DoubleCheck.provider(HapticFeedbackFactory.create(module));
    // This factory takes componentHolder, storageProvider and keyStoreProvider, so those three
    // lines must stay above it. The resulting PinCodeInput is also slot 16 of the activity.
    this.dialogProvider = DoubleCheck.provider(PinCodeInputFactory.create(module, componentHolder, storageProvider, keyStoreProvider));
    this.routeProvider = new RouteProvider(appComponentParam);
    this.envProvider = new EnvProvider(appComponentParam);
    this.coroutineProvider = new CoroutineProvider(appComponentParam);
    this.logProvider = new LogProvider(appComponentParam);
    this.smsReaderProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(module));
    this.schedulerProvider = new SchedulerProvider(appComponentParam);
    // pollingProvider must exist before billsProvider, which takes it. The payment presenter's
    // storage member also reads it directly, so both see the one scoped PhoneVerifyView.
    this.pollingProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(module, routeProvider, envProvider, coroutineProvider, logProvider, smsReaderProvider, clientProvider, schedulerProvider));
    this.dbProvider = new DbProvider(appComponentParam);
    this.prefsProvider = new PrefsProvider(appComponentParam);
    this.uiStateProvider = new UiStateProvider(appComponentParam);
    // This line must come before sdkProvider, which is its only consumer here.
    this.servicesPresenterProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(module, routeProvider, dbProvider, prefsProvider, schedulerProvider, uiStateProvider));
    this.cacheProvider = new CacheProvider(appComponentParam);
    this.sessionProvider = new SessionProvider(appComponentParam);
    this.settingsProvider = new SettingsProvider(appComponentParam);
    this.accountProvider = new AccountProvider(appComponentParam);
    this.profileProvider = new ProfileProvider(appComponentParam);
    // This binding depends on dialogProvider and pollingProvider, so it stays below both. Its
    // thirteen inputs include several non-scoped bridges, which are only queried when the
    // presenter is first built.
    this.billsProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(module, routeProvider, envProvider, cryptoProvider, sessionProvider, settingsProvider, cacheProvider, schedulerProvider, accountProvider, dialogProvider, profileProvider, clientProvider, pollingProvider));
    this.receiptProvider = new ReceiptProvider(appComponentParam);
    // It is built last among the presenter bindings because it takes servicesPresenterProvider and
    // billsProvider. The resulting BillActions is the one every BillWebViewClient gets as its
    // payment mapper.
    this.sdkProvider = DoubleCheck.provider(BillActionsFactory.create(module, servicesPresenterProvider, componentHolder, cacheProvider, billsProvider, receiptProvider));
    this.tokenProvider = new ServiceProvider(appComponentParam);
    this.paymentProvider = new PaymentProvider(appComponentParam);
    this.analyticsProvider = DoubleCheck.provider(KeyboardVisibilityDetectorFactory.create(module));
    this.walletProvider = new WalletProvider(appComponentParam);
    // The view model is scoped, so injecting a RefundBillActivity again through the same component
    // gives it the same RefundBillViewModel, not a new one.
    this.refundPresenterProvider = DoubleCheck.provider(RefundPresenterFactory.create(routeProvider, tokenProvider, paymentProvider, analyticsProvider, logProvider, walletProvider));
  }

  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BillsRecyclerView injectRecyclerViewComponents(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
    return instance;
  }

  @Override
  public void injectMapView(MapView mapView) {
    injectMapView7(mapView);
  }

  @Override
  public SystemUiController getSystemUi() {
    // Returns the scoped instance, creating it on this call if no injection has needed it yet.
    return storageProvider.get();
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView recyclerView) {
    injectRecyclerViewComponents(recyclerView);
  }

  @Override
  public void injectCustomWebView(WebViewFactory webViewFactory) {
    injectWebViewComponents(webViewFactory);
  }

  @Override
  public void injectPaymentCallback(TopupPaymentPresenter callback) {
    injectBills(callback);
  }

  @Override
  public void injectRefundBillActivity(RefundBillActivity activity) {
    bindRefundBillActivity(activity);
  }

  @Override
  public void injectServices(BillWebViewClient fragment) {
    injectServiceFragment(fragment);
  }

  @Override
  public LocationTracker getPermissionsChecker() {
    // Scoped LocationTracker. It is built from ResourcesProvider, so its permission checker is
    // fetched from the app component when the tracker is first created.
    return authProvider.get();
  }

  /**
   * appComponent is stored before initialize runs. initialize uses only its parameter, while the
   * inject methods read the field.
   */
  private RefundBillComponentImpl(ActivityModule moduleParam, AppInjector appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(moduleParam, appComponentParam);
  }

  /**
   * Non-scoped bridge: every get() asks the app component again, so any caching is whatever the
   * app component applies. A null result throws NullPointerException with the message shown. The
   * other nested providers follow the same pattern, each for one app component method.
   */
  private static class ContextProvider implements Provider<AppLifecycle> {
    private final AppInjector component;

    ContextProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppLifecycle get() {
      AppLifecycle appLifecycle = component.provideAppLifecycle();
      Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
      return appLifecycle;
    }
  }

  private static class RouterProvider implements Provider<AppUpdateManager> {
    private final AppInjector component;

    RouterProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppUpdateManager get() {
      AppUpdateManager appUpdateManager = component.getAppUpdateManager();
      Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
      return appUpdateManager;
    }
  }

  private static class CryptoProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector component;

    CryptoProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AnalyticsPrefs get() {
      AnalyticsPrefs analyticsPrefs = component.getAnalyticsPrefs();
      Preconditions.checkNotNull(analyticsPrefs, "Cannot return null from a non-@Nullable component method");
      return analyticsPrefs;
    }
  }

  private static class NetworkProvider implements Provider<ServerConfigRepository> {
    private final AppInjector component;

    NetworkProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public ServerConfigRepository get() {
      ServerConfigRepository serverConfigRepository = component.getServerConfigRepository();
      Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
      return serverConfigRepository;
    }
  }

  private static class PreferencesProvider implements Provider<StartupDataStore> {
    private final AppInjector component;

    PreferencesProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StartupDataStore get() {
      StartupDataStore startupDataStore = component.provideSessionStore();
      Preconditions.checkNotNull(startupDataStore, "Cannot return null from a non-@Nullable component method");
      return startupDataStore;
    }
  }

  private static class ClientProvider implements Provider<UserProfileService> {
    private final AppInjector component;

    ClientProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public UserProfileService get() {
      UserProfileService userProfileService = component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      return userProfileService;
    }
  }

  private static class ResourcesProvider implements Provider<PermissionChecker> {
    private final AppInjector component;

    ResourcesProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PermissionChecker get() {
      PermissionChecker permissionChecker = component.getPermissionChecker();
      Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
      return permissionChecker;
    }
  }

  private static class RouteProvider implements Provider<RequestExecutor> {
    private final AppInjector component;

    RouteProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RequestExecutor get() {
      RequestExecutor requestExecutor = component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      return requestExecutor;
    }
  }

  private static class EnvProvider implements Provider<AppAnalytics> {
    private final AppInjector component;

    EnvProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppAnalytics get() {
      AppAnalytics appAnalytics = component.getAppAnalytics();
      Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
      return appAnalytics;
    }
  }

  private static class CoroutineProvider implements Provider<SmsInteractor> {
    private final AppInjector component;

    CoroutineProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public SmsInteractor get() {
      SmsInteractor smsInteractor = component.getSmsInteractor();
      Preconditions.checkNotNull(smsInteractor, "Cannot return null from a non-@Nullable component method");
      return smsInteractor;
    }
  }

  private static class LogProvider implements Provider<StringProvider> {
    private final AppInjector component;

    LogProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StringProvider get() {
      StringProvider stringProvider = component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      return stringProvider;
    }
  }

  private static class SchedulerProvider implements Provider<RoleInteractor> {
    private final AppInjector component;

    SchedulerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RoleInteractor get() {
      RoleInteractor roleInteractor = component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      return roleInteractor;
    }
  }

  private static class DbProvider implements Provider<AppPermissions> {
    private final AppInjector component;

    DbProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppPermissions get() {
      AppPermissions appPermissions = component.getAppPermissions();
      Preconditions.checkNotNull(appPermissions, "Cannot return null from a non-@Nullable component method");
      return appPermissions;
    }
  }

  private static class PrefsProvider implements Provider<AuthRepository> {
    private final AppInjector component;

    PrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AuthRepository get() {
      AuthRepository authRepository = component.getAuthRepository();
      Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable component method");
      return authRepository;
    }
  }

  private static class UiStateProvider implements Provider<CookieCleaner> {
    private final AppInjector component;

    UiStateProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CookieCleaner get() {
      CookieCleaner cookieCleaner = component.getCookieCleaner();
      Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
      return cookieCleaner;
    }
  }

  private static class CacheProvider implements Provider<DialogManager> {
    private final AppInjector component;

    CacheProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public DialogManager get() {
      DialogManager dialogManager = component.getDialogManager();
      Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
      return dialogManager;
    }
  }

  private static class SessionProvider implements Provider<BalanceInteractor> {
    private final AppInjector component;

    SessionProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public BalanceInteractor get() {
      BalanceInteractor balanceInteractor = component.getBalanceInteractor();
      Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
      return balanceInteractor;
    }
  }

  private static class SettingsProvider implements Provider<CardInteractor> {
    private final AppInjector component;

    SettingsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CardInteractor get() {
      CardInteractor cardInteractor = component.getCardInteractor();
      Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
      return cardInteractor;
    }
  }

  private static class AccountProvider implements Provider<PinPrefs> {
    private final AppInjector component;

    AccountProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PinPrefs get() {
      // PinPrefs here comes from providePinPrefs, the same method that feeds slot 17 of
      // the activity.
      PinPrefs pinPrefs = component.providePinPrefs();
      Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
      return pinPrefs;
    }
  }

  private static class ProfileProvider implements Provider<FingerprintProvider> {
    private final AppInjector component;

    ProfileProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public FingerprintProvider get() {
      FingerprintProvider fingerprintProvider = component.getFingerprintProvider();
      Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
      return fingerprintProvider;
    }
  }

  private static class ReceiptProvider implements Provider<MainScreenPrefs> {
    private final AppInjector component;

    ReceiptProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public MainScreenPrefs get() {
      MainScreenPrefs mainScreenPrefs = component.getMainScreenPrefs();
      Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
      return mainScreenPrefs;
    }
  }

  private static class ServiceProvider implements Provider<BillInteractor> {
    private final AppInjector component;

    ServiceProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public BillInteractor get() {
      BillInteractor billInteractor = component.getBillInteractor();
      Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
      return billInteractor;
    }
  }

  private static class PaymentProvider implements Provider<DateFormatter> {
    private final AppInjector component;

    PaymentProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public DateFormatter get() {
      DateFormatter dateFormatter = component.getDateFormatter();
      Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
      return dateFormatter;
    }
  }

  private static class WalletProvider implements Provider<PriceFormatter> {
    private final AppInjector component;

    WalletProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PriceFormatter get() {
      PriceFormatter priceFormatter = component.getPriceFormatter();
      Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
      return priceFormatter;
    }
  }

  /**
   * Both module and appComponent are required. Each setter rejects null at once with
   * NullPointerException, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private ActivityModule module;

    private AppInjector appComponent;

    private Builder() {
    }

    public Builder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppInjector appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called.
     * Each build() makes a new component with its own scoped instances.
     */
    public RefundBillComponent build() {
      Preconditions.checkBuilderRequirement(module, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      return new RefundBillComponentImpl(module, appComponent);
    }
  }
}
