package kz.velreno.ui.module.bilim;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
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
import kz.velreno.repository.BilimRepository;
import kz.velreno.repository.CardInteractor;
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
import kz.velreno.di.providers.DeepLinkNavigatorFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.KeyboardVisibilityDetectorFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.device.keyboard.KeyboardVisibilityDetector;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.ActivityInjector;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.snackbar.Notifier;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.router.Router;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapterFactory;
import kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector;
import kz.velreno.ui.module.bilim.addsubscription.AddSubscriptionViewModel;
import kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel;
import kz.velreno.ui.module.bilim.payment.BilimPaymentViewModel;
import kz.velreno.ui.module.bilim.paymentdetail.PaymentDetailViewModel;
import kz.velreno.ui.module.bilim.providers.ProvidersViewModel;
import kz.velreno.ui.module.bilim.subscriptions.SubscriptionsViewModel;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.text.format.PriceFormatter;

/**
 * Per-screen dependency graph for the Bilim module. It is built on top of an AppInjector and an
 * ActivityModule. Objects wrapped in DoubleCheck live once per instance of this class. Everything
 * else is either fetched from the parent component on each request or created fresh.
 */
public final class DaggerBilimComponent implements BilimComponent {
  /**
   * Scoped fields hold DoubleCheck providers, and their value is created on first get() and then
   * reused. Adapter fields forward every get() to the parent component and cache nothing here. The
   * field names do not follow their types, so read the declared type.
   */
  private Provider<SystemUiController> storageProvider;

  private Provider<CryptoHelper> preferencesProvider;

  private Provider<AnalyticsPrefs> balanceProvider;

  private Provider<ServerConfigRepository> userProvider;

  private Provider<StartupDataStore> configProvider;

  private Provider<UserProfileService> clientProvider;

  private Provider<AppLifecycle> appContext;

  private Provider<AppUpdateManager> navigatorProvider;

  private Provider<HomeScreenPresenter> lockProvider;

  private Provider<PermissionChecker> cryptoProvider;

  private Provider<LocationTracker> cacheProvider;

  private Provider<AppInjector> scopeProvider;

  private Provider<HapticFeedback> tokenProvider;

  private Provider<PinCodeInput> analyticsProvider;

  private Provider<RequestExecutor> cryptoKeyProvider;

  private Provider<AppAnalytics> networkProvider;

  private Provider<SmsInteractor> uiProvider;

  private Provider<StringProvider> timeProvider;

  private Provider<SmsCodeSource> smsReaderProvider;

  private Provider<RoleInteractor> authProvider;

  private Provider<PhoneVerifyView> rootPresenterProvider;

  private Provider<AppPermissions> dataProvider;

  private Provider<AuthRepository> wrapperProvider;

  private Provider<CookieCleaner> notificationProvider;

  private Provider<ServiceNavigator> servicesProvider;

  private Provider<DialogManager> cardPresenterProvider;

  private Provider<BalanceInteractor> bilimServiceProvider;

  private Provider<CardInteractor> operationProvider;

  private Provider<PinPrefs> profileProvider;

  private Provider<FingerprintProvider> pinProvider;

  private Provider<BalanceCheckPresenter> settingsProvider;

  private Provider<MainScreenPrefs> sessionProvider;

  private Provider<BillActions> billsProvider;

  private Provider<Router> routerProvider;

  private Provider<KeyboardVisibilityDetector> deeplinkProvider;

  private Provider<DeepLinkNavigator> deeplinkHandlerProvider;

  /**
   * The parent graph. Every unscoped dependency is read through it at the moment of use, not at
   * construction.
   */
  private final AppInjector component;

  /**
   * Private so that the Builder's checks always run first. Both arguments are non-null by the time
   * they reach here.
   */
  private DaggerBilimComponent(ActivityModule module, AppInjector component) {
    this.component = component;

    // All provider fields stay null until this returns. No getter or inject method may run before
    // the constructor finishes.
    initialize(module, component);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory receives the current value of the provider fields passed to it. If
   * a field were assigned after a factory that uses it, that factory would hold null and fail on
   * its first get(). DoubleCheck defers creation, so no object is built here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule module, final AppInjector component) {
    this.appContext = new AppContextProvider(component);
    this.navigatorProvider = new NavigatorProvider(component);
    this.balanceProvider = new BalanceProvider(component);
    // The single SystemUiController of this component. It is handed out by getSystemUi() and
    // injected into the activity.
    this.storageProvider = DoubleCheck.provider(SystemUiControllerFactory.create(module));
    this.preferencesProvider = DoubleCheck.provider(CryptoHelperFactory.create(module, storageProvider));
    this.userProvider = new UserProvider(component);
    this.configProvider = new ConfigProvider(component);
    this.clientProvider = new ClientProvider(component);
    // Needs appContext, navigatorProvider, balanceProvider, preferencesProvider, userProvider,
    // configProvider and clientProvider. All of them are assigned above this line.
    this.lockProvider = DoubleCheck.provider(ServiceFactory.create(appContext, navigatorProvider, balanceProvider, preferencesProvider, userProvider, configProvider, clientProvider));
    this.cryptoProvider = new CryptoProvider(component);
    this.cacheProvider = DoubleCheck.provider(LocationTrackerFactory.create(module, cryptoProvider));
    // Wraps the parent component itself so factories can take it as a dependency. get() always
    // returns that same object.
    this.scopeProvider = InstanceFactory.create(component);
    this.tokenProvider = DoubleCheck.provider(HapticFeedbackFactory.create(module));
    // Depends on scopeProvider, storageProvider and tokenProvider, which must already be set.
    this.analyticsProvider = DoubleCheck.provider(PinCodeInputFactory.create(module, scopeProvider, storageProvider, tokenProvider));
    this.cryptoKeyProvider = new CryptoKeyProvider(component);
    this.networkProvider = new NetworkProvider(component);
    this.uiProvider = new UiProvider(component);
    this.timeProvider = new TimeProvider(component);
    this.smsReaderProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(module));
    this.authProvider = new AuthProvider(component);
    // One PhoneVerifyView per component. It is shared by the settings presenter below and by
    // every TopupPaymentPresenter injection as its SMS input.
    this.rootPresenterProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(module, cryptoKeyProvider, networkProvider, uiProvider, timeProvider, smsReaderProvider, clientProvider, authProvider));
    this.dataProvider = new DataProvider(component);
    this.wrapperProvider = new WrapperProvider(component);
    this.notificationProvider = new NotificationProvider(component);
    // Reuses cryptoKeyProvider and authProvider from above, plus the three adapters just assigned.
    this.servicesProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(module, cryptoKeyProvider, dataProvider, wrapperProvider, authProvider, notificationProvider));
    this.cardPresenterProvider = new CardPresenterProvider(component);
    this.bilimServiceProvider = new BilimServiceProvider(component);
    this.operationProvider = new OperationProvider(component);
    this.profileProvider = new ProfileProvider(component);
    this.pinProvider = new PinProvider(component);
    this.settingsProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(module, cryptoKeyProvider, networkProvider, balanceProvider, bilimServiceProvider, operationProvider, cardPresenterProvider, authProvider, profileProvider, analyticsProvider, pinProvider, clientProvider, rootPresenterProvider));
    this.sessionProvider = new SessionProvider(component);
    // Consumes servicesProvider and settingsProvider, so it comes after both.
    this.billsProvider = DoubleCheck.provider(BillActionsFactory.create(module, servicesProvider, scopeProvider, cardPresenterProvider, settingsProvider, sessionProvider));
    // One Router per component. Every view model, the activity and the deep link handler get this
    // same instance.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(module));
    this.deeplinkProvider = DoubleCheck.provider(KeyboardVisibilityDetectorFactory.create(module));
    // Built on routerProvider, so the handler navigates with the same Router the activity
    // receives.
    this.deeplinkHandlerProvider = DoubleCheck.provider(DeepLinkNavigatorFactory.create(module, routerProvider));
  }

  @Override
  public PaymentDetailViewModel paymentDetailViewModel() {
    RequestExecutor requestExecutor = component.getRequestExecutor();
    // Throws NullPointerException with this message if the parent returns null. The failure
    // surfaces at the call site instead of inside the view model.
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    DateFormatter dateFormatter = component.getDateFormatter();
    Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    // No null check here, because the value comes from the scoped provider and not from a
    // component method.
    Router router = routerProvider.get();
    UserProfileService userInteractor = component.getUserProfileService();
    Preconditions.checkNotNull(userInteractor, "Cannot return null from a non-@Nullable component method");
    return new PaymentDetailViewModel(requestExecutor, bilimRepository, dateFormatter, stringProvider, router, userInteractor);
  }

  @Override
  public SystemUiController getSystemUi() {
    return storageProvider.get();
  }

  @Override
  public PaymentHistoryViewModel paymentHistoryViewModel() {
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    DateFormatter dateFormatter = component.getDateFormatter();
    Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    Router router = routerProvider.get();
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    return new PaymentHistoryViewModel(requestExecutor, dateFormatter, stringProvider, router, bilimRepository);
  }

  @Override
  public AddSubscriptionViewModel addSubscriptionViewModel() {
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    Router router = routerProvider.get();
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    return new AddSubscriptionViewModel(requestExecutor, router, bilimRepository);
  }

  @Override
  public BilimPaymentViewModel paymentFormViewModel() {
    AppAnalytics appAnalytics = component.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    KeyboardVisibilityDetector keyboardVisibilityDetector = deeplinkProvider.get();
    BalanceCheckPresenter balanceCheckPresenter = settingsProvider.get();
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    BalanceInteractor balanceInteractor = component.getBalanceInteractor();
    Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
    Router router = routerProvider.get();
    MainScreenPrefs mainScreenPrefs = component.getMainScreenPrefs();
    Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
    return new BilimPaymentViewModel(appAnalytics, requestExecutor, stringProvider, keyboardVisibilityDetector, balanceCheckPresenter, bilimRepository, balanceInteractor, router, mainScreenPrefs);
  }

  @Override
  public LocationTracker getPermissionsChecker() {
    return cacheProvider.get();
  }

  @Override
  public ProvidersViewModel providersViewModel() {
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    Router router = routerProvider.get();
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    return new ProvidersViewModel(requestExecutor, router, bilimRepository);
  }

  @Override
  public SubscriptionsViewModel subscriptionsViewModel() {
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    Router router = routerProvider.get();
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    return new SubscriptionsViewModel(requestExecutor, router, bilimRepository);
  }

  /**
   * Each call creates and injects a separate adapter, so no two recycler views share one.
   */
  private BillsAdapter createBillsWidget() {
    return injectBillsWidget(BillsAdapterFactory.create());
  }

  /**
   * Fills the base activity fields through ActivityInjector first, then the Bilim-specific fields.
   * Calling it again overwrites every field with fresh lookups, but scoped values stay the same
   * objects.
   */
  private BilimActivity injectActivity(BilimActivity instance) {
    AppAnalytics appAnalytics = component.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAnalytics(instance, appAnalytics);
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectApi(instance, requestExecutor);
    // The AppLifecycle is taken from provideAppLifecycle(), the same source AppContextProvider uses.
    AppLifecycle appLifecycle = component.provideAppLifecycle();
    Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppLifecycle(instance, appLifecycle);
    StartupPresenter startupPresenter = component.getStartupPresenter();
    Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppInitData(instance, startupPresenter);
    AppUpdateManager appUpdateManager = component.getAppUpdateManager();
    Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppUpdater(instance, appUpdateManager);
    // Scoped, so repeated injections receive the same HomeScreenPresenter.
    ActivityInjector.injectAppLaunchHandler(instance, lockProvider.get());
    ChatController chatController = component.getChatController();
    Preconditions.checkNotNull(chatController, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectChatConnectionManager(instance, chatController);
    ChatStartupInteractor chatStartupInteractor = component.getChatStartupInteractor();
    Preconditions.checkNotNull(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectChatInitializer(instance, chatStartupInteractor);
    DialogManager dialogManager = component.getDialogManager();
    Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectDialogManager(instance, dialogManager);
    EventBus eventBus = component.getEventBus();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectEventBus(instance, eventBus);
    LogoutObserver logoutObserver = component.getLogoutObserver();
    Preconditions.checkNotNull(logoutObserver, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectLogoutInteractor(instance, logoutObserver);
    Notifier notifier = component.getNotifier();
    Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectMessageDisplayer(instance, notifier);
    ConnectivityChecker connectivityChecker = component.getConnectivityChecker();
    Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectNetworkStatus(instance, connectivityChecker);
    PermissionChecker permissionChecker = component.getPermissionChecker();
    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPermissions(instance, permissionChecker);
    ContactsRepository contactsRepository = component.getContactsRepository();
    Preconditions.checkNotNull(contactsRepository, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPhoneBookContactsProvider(instance, contactsRepository);
    // Scoped PinCodeInput, built from the parent component, SystemUiController and HapticFeedback.
    ActivityInjector.injectPinCodeInput(instance, analyticsProvider.get());
    PinPrefs pinPrefs = component.getPinPrefs();
    Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPinCodePrefs(instance, pinPrefs);
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectRes(instance, stringProvider);
    RoleInteractor roleInteractor = component.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectRoleInteractor(instance, roleInteractor);
    StartupMessageController startupMessageController = component.getStartupMessageController();
    Preconditions.checkNotNull(startupMessageController, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectStartupMessageHandler(instance, startupMessageController);
    // The same SystemUiController that getSystemUi() returns.
    ActivityInjector.injectSystemUi(instance, storageProvider.get());
    UserProfileService userInteractor = component.getUserProfileService();
    Preconditions.checkNotNull(userInteractor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUserInteractor(instance, userInteractor);
    // UpdateStatus is supplied by provideUpdateStatus().
    UpdateStatus updateStatus = component.provideUpdateStatus();
    Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUpdateChecker(instance, updateStatus);
    BilimActivityInjector.injectDeepLinkHandler(instance, deeplinkHandlerProvider.get());
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    // injectSessionStore receives the BilimRepository.
    BilimActivityInjector.injectSessionStore(instance, bilimRepository);
    BilimActivityInjector.injectRouter(instance, routerProvider.get());
    return instance;
  }

  private BillsRecyclerView injectRecyclerView(BillsRecyclerView instance) {
    // The adapter is created fresh here. Its string resources come from the parent on each
    // creation.
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
    return instance;
  }

  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    BillsAdapterMembersInjector.injectResources(instance, stringProvider);
    return instance;
  }

  /**
   * Injects payment-related fields into the view. Each FieldInjector method receives the type
   * shown beside it, whatever the method name says. All values except the last are re-fetched from
   * the parent on every call.
   */
  private TopupPaymentPresenter injectPaymentView(TopupPaymentPresenter instance) {
    AppAnalytics appAnalytics = component.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectAnalytics(instance, appAnalytics);
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectApi(instance, requestExecutor);
    BalanceInteractor balanceInteractor = component.getBalanceInteractor();
    Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectBalanceManager(instance, balanceInteractor);
    CardInteractor cardInteractor = component.getCardInteractor();
    Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectCardInteractor(instance, cardInteractor);
    ServerConfigRepository serverConfigRepository = component.getServerConfigRepository();
    Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectConfigInteractor(instance, serverConfigRepository);
    BillValidator billValidator = component.getBillValidator();
    Preconditions.checkNotNull(billValidator, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectDialogFactory(instance, billValidator);
    MenuModel menuModel = component.getMenuModel();
    Preconditions.checkNotNull(menuModel, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectEnvironment(instance, menuModel);
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectResources(instance, stringProvider);
    RoleInteractor roleInteractor = component.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectRoleInteractor(instance, roleInteractor);
    UserProfileService userInteractor = component.getUserProfileService();
    Preconditions.checkNotNull(userInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectUserInteractor(instance, userInteractor);
    TopupWithdrawalRepository topupWithdrawalRepository = component.getTopupWithdrawalRepository();
    Preconditions.checkNotNull(topupWithdrawalRepository, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectTopupWithdrawalInteractor(instance, topupWithdrawalRepository);
    PriceFormatter priceFormatter = component.getPriceFormatter();
    Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectStringMaker(instance, priceFormatter);
    FingerprintProvider fingerprintProvider = component.getFingerprintProvider();
    Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectFingerprintProvider(instance, fingerprintProvider);
    // The component-wide PhoneVerifyView, which is also an input of the
    // BalanceCheckPresenter.
    FieldInjector.injectSmsInput(instance, rootPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(BilimActivity into) {
    injectActivity(into);
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView into) {
    injectRecyclerView(into);
  }

  @Override
  public void injectPaymentCallback(TopupPaymentPresenter into) {
    injectPaymentView(into);
  }

  /**
   * Only two fields are set, both looked up from the parent on each call.
   */
  private MapView injectMapViewMembers(MapView instance) {
    PermissionChecker permissionChecker = component.getPermissionChecker();
    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
    MapViewInjector.injectPermissions(instance, permissionChecker);
    Notifier notifier = component.getNotifier();
    Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
    MapViewInjector.injectMessageDisplayer(instance, notifier);
    return instance;
  }

  /**
   * Mixes parent lookups with the scoped BillActions and a new DeepLinkParser.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, requestExecutor);
    EnvironmentManager environmentManager = component.getEnvironmentManager();
    Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectEnvironment(instance, environmentManager);
    // Scoped BillActions, so all clients injected by this component share it.
    BillWebViewClientMembersInjector.injectBillActions(instance, billsProvider.get());
    BillInteractor billInteractor = component.getBillInteractor();
    Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectBillInteractor(instance, billInteractor);
    // A new parser per client, never shared.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    RoleInteractor roleInteractor = component.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, roleInteractor);
    return instance;
  }

  /**
   * Every field comes straight from the parent component, so nothing here depends on this
   * component's scoped state.
   */
  private WebViewFactory injectWebView(WebViewFactory instance) {
    EnvironmentManager environmentManager = component.getEnvironmentManager();
    Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectConfigProvider(instance, environmentManager);
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectStringProvider(instance, stringProvider);
    RoleInteractor roleInteractor = component.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectRoleRepository(instance, roleInteractor);
    SessionManager sessionManager = component.getSessionManager();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectSessionManager(instance, sessionManager);
    UserProfileService userInteractor = component.getUserProfileService();
    Preconditions.checkNotNull(userInteractor, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectUserRepository(instance, userInteractor);
    CookieCleaner cookieCleaner = component.getCookieCleaner();
    Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectCookieCleaner(instance, cookieCleaner);
    return instance;
  }

  @Override
  public void injectMapView(MapView into) {
    injectMapViewMembers(into);
  }

  @Override
  public void injectServices(BillWebViewClient into) {
    injectBillWebViewClient(into);
  }

  @Override
  public void injectCustomWebView(WebViewFactory into) {
    injectWebView(into);
  }

  /**
   * Collects the two required inputs. Neither has a default, so both setters must be called before
   * build().
   */
  public static final class Builder {
    private ActivityModule module;

    private AppInjector component;

    private Builder() {
    }

    public Builder setModule(ActivityModule module) {
      // Rejects null immediately with NullPointerException, so a missing value can only mean the
      // setter was never called.
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public Builder setComponent(AppInjector component) {
      // Same immediate null rejection as the module setter.
      Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }

    /**
     * Creates a new component on each call. Two built components never share scoped instances.
     */
    public BilimComponent build() {
      // Throws IllegalStateException naming the class if the setter was never called.
      Preconditions.checkBuilderRequirement(module, ActivityModule.class);
      Preconditions.checkBuilderRequirement(component, AppInjector.class);
      return new DaggerBilimComponent(module, component);
    }
  }

  /**
   * Adapts a component method to Provider. There is no caching, so each get() calls
   * provideAppLifecycle() again and checks the result for null.
   */
  private static class AppContextProvider implements Provider<AppLifecycle> {
    private final AppInjector component;

    AppContextProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppLifecycle get() {
      AppLifecycle provider = component.provideAppLifecycle();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Feeds lockProvider. Each get() re-reads getAppUpdateManager().
   */
  private static class NavigatorProvider implements Provider<AppUpdateManager> {
    private final AppInjector component;

    NavigatorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppUpdateManager get() {
      AppUpdateManager provider = component.getAppUpdateManager();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Feeds both lockProvider and settingsProvider, re-reading AnalyticsPrefs on every get().
   */
  private static class BalanceProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector component;

    BalanceProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AnalyticsPrefs get() {
      AnalyticsPrefs provider = component.getAnalyticsPrefs();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Used only by lockProvider.
   */
  private static class UserProvider implements Provider<ServerConfigRepository> {
    private final AppInjector component;

    UserProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public ServerConfigRepository get() {
      ServerConfigRepository provider = component.getServerConfigRepository();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Used only by lockProvider.
   */
  private static class ConfigProvider implements Provider<StartupDataStore> {
    private final AppInjector component;

    ConfigProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StartupDataStore get() {
      StartupDataStore provider = component.getStartupDataStore();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Shared by lockProvider, rootPresenterProvider and settingsProvider.
   */
  private static class ClientProvider implements Provider<UserProfileService> {
    private final AppInjector component;

    ClientProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public UserProfileService get() {
      UserProfileService provider = component.getUserProfileService();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Input to the scoped LocationTracker.
   */
  private static class CryptoProvider implements Provider<PermissionChecker> {
    private final AppInjector component;

    CryptoProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PermissionChecker get() {
      PermissionChecker provider = component.getPermissionChecker();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Shared by rootPresenterProvider, servicesProvider and settingsProvider.
   */
  private static class CryptoKeyProvider implements Provider<RequestExecutor> {
    private final AppInjector component;

    CryptoKeyProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RequestExecutor get() {
      RequestExecutor provider = component.getRequestExecutor();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Feeds rootPresenterProvider and settingsProvider.
   */
  private static class NetworkProvider implements Provider<AppAnalytics> {
    private final AppInjector component;

    NetworkProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppAnalytics get() {
      AppAnalytics provider = component.getAppAnalytics();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  private static class UiProvider implements Provider<SmsInteractor> {
    private final AppInjector component;

    UiProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public SmsInteractor get() {
      SmsInteractor provider = component.getSmsInteractor();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Feeds rootPresenterProvider only. View models call getStringProvider() directly instead.
   */
  private static class TimeProvider implements Provider<StringProvider> {
    private final AppInjector component;

    TimeProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StringProvider get() {
      StringProvider provider = component.getStringProvider();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Shared by rootPresenterProvider, servicesProvider and settingsProvider.
   */
  private static class AuthProvider implements Provider<RoleInteractor> {
    private final AppInjector component;

    AuthProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RoleInteractor get() {
      RoleInteractor provider = component.getRoleInteractor();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Used only by servicesProvider.
   */
  private static class DataProvider implements Provider<AppPermissions> {
    private final AppInjector component;

    DataProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppPermissions get() {
      AppPermissions provider = component.getAppPermissions();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  private static class WrapperProvider implements Provider<AuthRepository> {
    private final AppInjector component;

    WrapperProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AuthRepository get() {
      AuthRepository provider = component.getAuthRepository();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Used only by servicesProvider. WebViewFactory injection fetches the same type directly from
   * the parent.
   */
  private static class NotificationProvider implements Provider<CookieCleaner> {
    private final AppInjector component;

    NotificationProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CookieCleaner get() {
      CookieCleaner provider = component.getCookieCleaner();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Feeds both settingsProvider and billsProvider.
   */
  private static class CardPresenterProvider implements Provider<DialogManager> {
    private final AppInjector component;

    CardPresenterProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public DialogManager get() {
      DialogManager provider = component.getDialogManager();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Used only by settingsProvider.
   */
  private static class BilimServiceProvider implements Provider<BalanceInteractor> {
    private final AppInjector component;

    BilimServiceProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public BalanceInteractor get() {
      BalanceInteractor provider = component.getBalanceInteractor();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  private static class OperationProvider implements Provider<CardInteractor> {
    private final AppInjector component;

    OperationProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CardInteractor get() {
      CardInteractor provider = component.getCardInteractor();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  private static class ProfileProvider implements Provider<PinPrefs> {
    private final AppInjector component;

    ProfileProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PinPrefs get() {
      PinPrefs provider = component.getPinPrefs();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Used only by settingsProvider.
   */
  private static class PinProvider implements Provider<FingerprintProvider> {
    private final AppInjector component;

    PinProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public FingerprintProvider get() {
      FingerprintProvider provider = component.getFingerprintProvider();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Used only by billsProvider.
   */
  private static class SessionProvider implements Provider<MainScreenPrefs> {
    private final AppInjector component;

    SessionProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public MainScreenPrefs get() {
      MainScreenPrefs provider = component.getMainScreenPrefs();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }
}
