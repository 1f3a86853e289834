/*
 * Builds the objects the Bilim screens need from two inputs: an ActivityModule that makes
 * screen-level helpers and an AppInjector parent that supplies app-wide services. The Builder
 * checks that both are present, and the constructor wires a graph of Provider objects in
 * initialize without constructing any scoped value yet. Component methods then create a new view
 * model on each call, mixing parent values, which are fetched and null-checked every time, with
 * scoped values that are shared for the life of one component instance. The inject methods fill
 * the fields of activities, views and web helpers through static injector helpers, and the nested
 * adapter classes turn parent methods into Providers for the factories.
 */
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
   * reused. Adapter fields forward every get() to the parent component and cache nothing here. Each
   * field is named after the type it provides.
   */
  private Provider<SystemUiController> systemUiControllerProvider;

  /**
   * Scoped. Its factory receives systemUiControllerProvider, so any SystemUiController it obtains
   * is the one getSystemUi() returns.
   */
  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  /**
   * Scoped provider built by ServiceFactory from seven inputs. injectActivity is the only reader
   * in this class, so the presenter is created when the first BilimActivity is injected.
   */
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Scoped and exposed through getLocationTracker(). Two calls on one component return the same
   * tracker.
   */
  private Provider<LocationTracker> locationTrackerProvider;

  /**
   * Wraps the already-built parent so that factories needing the AppInjector itself can take it as
   * a Provider. Every get() returns that same parent object.
   */
  private Provider<AppInjector> componentProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  private Provider<StringProvider> stringProviderProvider;

  private Provider<SmsCodeSource> smsCodeSourceProvider;

  private Provider<RoleInteractor> roleInteractorProvider;

  /**
   * Scoped. Read by balanceCheckPresenterProvider at wiring time and by injectPaymentView on each
   * call.
   */
  private Provider<PhoneVerifyView> phoneVerifyViewProvider;

  private Provider<AppPermissions> appPermissionsProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<CookieCleaner> cookieCleanerProvider;

  private Provider<ServiceNavigator> serviceNavigatorProvider;

  private Provider<DialogManager> dialogManagerProvider;

  private Provider<BalanceInteractor> balanceInteractorProvider;

  private Provider<CardInteractor> cardInteractorProvider;

  private Provider<PinPrefs> pinPrefsProvider;

  private Provider<FingerprintProvider> fingerprintProviderProvider;

  /**
   * Scoped. Shared by paymentFormViewModel and, through billActionsProvider, by BillWebViewClient
   * injection.
   */
  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  /**
   * Scoped. Reached only from injectBillWebViewClient, so nothing in its dependency chain is
   * requested until a BillWebViewClient is injected.
   */
  private Provider<BillActions> billActionsProvider;

  /**
   * Scoped. Every view model, the activity and the DeepLinkNavigator on one component receive this
   * single Router.
   */
  private Provider<Router> routerProvider;

  private Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider;

  private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  /**
   * Parent used directly by the view-model and inject methods. Each such use calls the parent
   * again and null-checks the result, so nothing fetched this way is cached here.
   */
  private final AppInjector component;

  /**
   * Private. It is reached only through Builder.build(), which has already rejected a missing
   * module or parent.
   */
  private DaggerBilimComponent(ActivityModule module, AppInjector component) {
    // Assigned before initialize runs. The adapters receive the parameter, but every later
    // component method reads this field.
    this.component = component;

    // Only wires providers. DoubleCheck defers the wrapped factory's work until the first get(),
    // so a parent that would return null fails later, when a value is first requested.
    initialize(module, component);

  }

  /**
   * Each builder yields one component. setModule and setComponent must both be called before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. A create call reads the current field values
   * when it runs, so moving a line above a field it uses would hand the factory null instead of a
   * provider. The adapters are grouped just ahead of the scoped provider that first consumes them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule module, final AppInjector component) {
    // This adapter and the two after it, together with the three at 203 to 205, are the
    // parent-backed inputs of homeScreenPresenterProvider.
    this.appLifecycleProvider = new AppLifecycleProvider(component);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(component);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(component);
    // First scoped provider, because it needs only the module and is read by cryptoHelperProvider
    // on the next line and by pinCodeInputProvider further down.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(module));
    // Must stay below the SystemUiController line, since the current value of
    // systemUiControllerProvider is passed in here.
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(module, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(component);
    this.startupDataStoreProvider = new StartupDataStoreProvider(component);
    // Also reused later by phoneVerifyViewProvider and balanceCheckPresenterProvider, so this one
    // adapter serves three scoped providers.
    this.userProfileServiceProvider = new UserProfileServiceProvider(component);
    // Needs appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider,
    // cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider and
    // userProfileServiceProvider. All of them are assigned above this line.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    // Adapter whose only consumer is locationTrackerProvider on the next line.
    this.permissionCheckerProvider = new PermissionCheckerProvider(component);
    // DoubleCheck synchronizes the first creation, so concurrent first calls to
    // getLocationTracker() still produce one tracker.
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(module, permissionCheckerProvider));
    // InstanceFactory hands back the same object on every get(). Here that object is the parent
    // passed to the constructor.
    this.componentProvider = InstanceFactory.create(component);
    // Scoped HapticFeedback with no input except the module. Its only consumer is
    // pinCodeInputProvider.
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(module));
    // Depends on componentProvider, systemUiControllerProvider and hapticFeedbackProvider, which
    // must already be set.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(module, componentProvider, systemUiControllerProvider, hapticFeedbackProvider));
    // These adapters, together with the scoped SMS code source, are grouped right before
    // phoneVerifyViewProvider, which takes all of them.
    this.requestExecutorProvider = new RequestExecutorProvider(component);
    this.appAnalyticsProvider = new AppAnalyticsProvider(component);
    this.smsInteractorProvider = new SmsInteractorProvider(component);
    this.stringProviderProvider = new StringProviderProvider(component);
    // Scoped. Its only consumer is phoneVerifyViewProvider, so at most one SmsCodeSource exists
    // per component.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(module));
    this.roleInteractorProvider = new RoleInteractorProvider(component);
    // One PhoneVerifyView per component. It is shared by the BalanceCheckPresenter below and by
    // every TopupPaymentPresenter injection as its SMS input.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(module, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    // This adapter and the next two are the parent-backed inputs that serviceNavigatorProvider
    // needs next to the executor and role adapters.
    this.appPermissionsProvider = new AppPermissionsProvider(component);
    this.authRepositoryProvider = new AuthRepositoryProvider(component);
    this.cookieCleanerProvider = new CookieCleanerProvider(component);
    // Reuses requestExecutorProvider and roleInteractorProvider from above, plus the three adapters
    // just assigned.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(module, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    // The adapters from here to 236 are consumed by balanceCheckPresenterProvider on the next
    // line. DialogManager is read again later by billActionsProvider.
    this.dialogManagerProvider = new DialogManagerProvider(component);
    this.balanceInteractorProvider = new BalanceInteractorProvider(component);
    this.cardInteractorProvider = new CardInteractorProvider(component);
    this.pinPrefsProvider = new PinPrefsProvider(component);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(component);
    // Takes the module plus twelve providers, two of them scoped (pinCodeInputProvider and
    // phoneVerifyViewProvider). Because of that, the presenter shares those single instances with
    // injectActivity and injectPaymentView.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(module, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    // Adapter placed just before billActionsProvider, its only consumer. paymentFormViewModel
    // fetches the same type directly from the parent.
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(component);
    // Consumes serviceNavigatorProvider and balanceCheckPresenterProvider, so it comes after both.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(module, serviceNavigatorProvider, componentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // Scoped Router with only the module as input. It must come before deepLinkNavigatorProvider,
    // which reads this field.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(module));
    // Scoped. paymentFormViewModel is the only reader in this class.
    this.keyboardVisibilityDetectorProvider = DoubleCheck.provider(KeyboardVisibilityDetectorFactory.create(module));
    // Receives routerProvider, so the navigator works with the same Router the view models and the
    // activity receive.
    this.deepLinkNavigatorProvider = DoubleCheck.provider(DeepLinkNavigatorFactory.create(module, routerProvider));
  }

  /**
   * Builds a new PaymentDetailViewModel on every call. Five values come from the parent, each
   * checked right after it is fetched, and the Router comes from the scoped provider. For example,
   * two calls give two view models sharing one Router. A null BilimRepository throws a
   * NullPointerException before getDateFormatter() is even called.
   */
  @Override
  public PaymentDetailViewModel paymentDetailViewModel() {
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    DateFormatter dateFormatter = component.getDateFormatter();
    Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    // The first get() on any component method creates the Router, and later calls return it. If a
    // later parent value turns out to be null, the Router stays created.
    Router router = routerProvider.get();
    UserProfileService userProfileService = component.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    // Arguments are positional and must match the PaymentDetailViewModel constructor. Here
    // BilimRepository is second, while paymentHistoryViewModel passes it last.
    return new PaymentDetailViewModel(requestExecutor, bilimRepository, dateFormatter, stringProvider, router, userProfileService);
  }

  /**
   * Returns the scoped SystemUiController, creating it on first use. It is the same object that
   * injectActivity hands to the activity.
   */
  @Override
  public SystemUiController getSystemUi() {
    return systemUiControllerProvider.get();
  }

  /**
   * Same pattern as paymentDetailViewModel, with five arguments and no UserProfileService. The
   * fetch order follows the constructor's parameter order, so the first null found decides which
   * check fails.
   */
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

  /**
   * Builds a new view model from the executor, the scoped Router and the repository.
   * providersViewModel and subscriptionsViewModel take the same three inputs in the same order.
   */
  @Override
  public AddSubscriptionViewModel addSubscriptionViewModel() {
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    Router router = routerProvider.get();
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    return new AddSubscriptionViewModel(requestExecutor, router, bilimRepository);
  }

  /**
   * The only view-model method that reads the scoped KeyboardVisibilityDetector and
   * BalanceCheckPresenter. For example, three calls give three view models that all hold one
   * presenter, one detector and one Router.
   */
  @Override
  public BilimPaymentViewModel paymentFormViewModel() {
    AppAnalytics appAnalytics = component.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    KeyboardVisibilityDetector keyboardVisibilityDetector = keyboardVisibilityDetectorProvider.get();
    // The first call creates the presenter through its factory and the providers wired at 237.
    // Every later call, and every BillActions built on this component, gets the cached instance.
    BalanceCheckPresenter balanceCheckPresenter = balanceCheckPresenterProvider.get();
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    // Fetched straight from the parent, not through balanceInteractorProvider. Both routes end in
    // getBalanceInteractor().
    BalanceInteractor balanceInteractor = component.getBalanceInteractor();
    Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
    Router router = routerProvider.get();
    // Read directly from the parent even though mainScreenPrefsProvider exists. That adapter is
    // wired only into billActionsProvider.
    MainScreenPrefs mainScreenPrefs = component.getMainScreenPrefs();
    Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
    return new BilimPaymentViewModel(appAnalytics, requestExecutor, stringProvider, keyboardVisibilityDetector, balanceCheckPresenter, bilimRepository, balanceInteractor, router, mainScreenPrefs);
  }

  /**
   * Repeated calls return one tracker per component. A second component built from the same parent
   * gets its own tracker.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * Same three inputs and order as addSubscriptionViewModel, so any null check fails in the same
   * sequence.
   */
  @Override
  public ProvidersViewModel providersViewModel() {
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    Router router = routerProvider.get();
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    return new ProvidersViewModel(requestExecutor, router, bilimRepository);
  }

  /**
   * A new SubscriptionsViewModel is created each call. Only the Router is shared between calls.
   */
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
   * Asks BillsAdapterFactory for an adapter and runs member injection on it before returning. It
   * runs once per injectRecyclerView call.
   */
  private BillsAdapter createBillsWidget() {
    return injectBillsWidget(BillsAdapterFactory.create());
  }

  /**
   * Fills BilimActivity in a fixed order: the shared base fields through ActivityInjector first,
   * then the three fields specific to this activity through BilimActivityInjector. A null parent
   * value throws midway, leaving the fields set before it already assigned. Five values come from
   * scoped providers: the presenter, PinCodeInput, SystemUiController, DeepLinkNavigator and
   * Router.
   */
  private BilimActivity injectActivity(BilimActivity instance) {
    AppAnalytics appAnalytics = component.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAnalytics(instance, appAnalytics);
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectApi(instance, requestExecutor);
    // The AppLifecycle comes from provideAppLifecycle(), the same source AppLifecycleProvider uses.
    AppLifecycle appLifecycle = component.provideAppLifecycle();
    Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppLifecycle(instance, appLifecycle);
    StartupPresenter startupPresenter = component.getStartupPresenter();
    Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppInitData(instance, startupPresenter);
    AppUpdateManager appUpdateManager = component.getAppUpdateManager();
    Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppUpdater(instance, appUpdateManager);
    // The only read of homeScreenPresenterProvider. The first activity injected on a component
    // triggers creation from the seven providers, and later activities reuse it.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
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
    // Scoped PinCodeInput. It is the same instance held by the BalanceCheckPresenter.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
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
    // Same SystemUiController that getSystemUi() returns and that the PinCodeInput and
    // CryptoHelper factories were given.
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    UserProfileService userProfileService = component.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUserInteractor(instance, userProfileService);
    // UpdateStatus is supplied by provideUpdateStatus().
    UpdateStatus updateStatus = component.provideUpdateStatus();
    Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUpdateChecker(instance, updateStatus);
    // Requesting the navigator first creates the Router if needed, so the navigator and the Router
    // injected at the end refer to the same Router.
    BilimActivityInjector.injectDeepLinkHandler(instance, deepLinkNavigatorProvider.get());
    BilimRepository bilimRepository = component.bilimRepository();
    Preconditions.checkNotNull(bilimRepository, "Cannot return null from a non-@Nullable component method");
    BilimActivityInjector.injectSessionStore(instance, bilimRepository);
    BilimActivityInjector.injectRouter(instance, routerProvider.get());
    return instance;
  }

  /**
   * Each call runs createBillsWidget once and stores the injected result in the view through the
   * members injector.
   */
  private BillsRecyclerView injectRecyclerView(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
    return instance;
  }

  /**
   * Injects a single StringProvider, fetched and null-checked on each call.
   */
  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    BillsAdapterMembersInjector.injectResources(instance, stringProvider);
    return instance;
  }

  /**
   * Injects fourteen values. Thirteen are re-fetched from the parent and null-checked on each
   * call, and the last one, the SMS input, comes from the scoped provider. So two presenters
   * injected on one component differ in nothing cached here except sharing one PhoneVerifyView.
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
    // BillValidator is passed through injectDialogFactory exactly as FieldInjector declares it.
    FieldInjector.injectDialogFactory(instance, billValidator);
    MenuModel menuModel = component.getMenuModel();
    Preconditions.checkNotNull(menuModel, "Cannot return null from a non-@Nullable component method");
    // MenuModel is supplied to injectEnvironment, so the field receives whatever getMenuModel()
    // returns.
    FieldInjector.injectEnvironment(instance, menuModel);
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectResources(instance, stringProvider);
    RoleInteractor roleInteractor = component.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectRoleInteractor(instance, roleInteractor);
    UserProfileService userProfileService = component.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectUserInteractor(instance, userProfileService);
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
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Interface entry point. The helper fills the activity in place, so the returned instance is
   * dropped.
   */
  @Override
  public void inject(BilimActivity into) {
    injectActivity(into);
  }

  /**
   * Delegates to injectRecyclerView, which gives the view one adapter per call.
   */
  @Override
  public void injectBillsRecyclerView(BillsRecyclerView into) {
    injectRecyclerView(into);
  }

  /**
   * Delegates to injectPaymentView. Repeat calls on the same presenter re-fetch and overwrite
   * every field.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter into) {
    injectPaymentView(into);
  }

  /**
   * Injects only two parent values into a MapView. The scoped LocationTracker is exposed
   * separately through getLocationTracker().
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
   * Injects six values. billActionsProvider is read nowhere else in this class, so the first
   * injection here creates BillActions, which may in turn request ServiceNavigator and
   * BalanceCheckPresenter from their scoped providers.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, requestExecutor);
    EnvironmentManager environmentManager = component.getEnvironmentManager();
    Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectEnvironment(instance, environmentManager);
    // Scoped BillActions. Every BillWebViewClient injected on one component receives the same
    // instance.
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillInteractor billInteractor = component.getBillInteractor();
    Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectBillInteractor(instance, billInteractor);
    // Constructed with new on each call, so, for example, two clients get two separate
    // DeepLinkParser objects.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    RoleInteractor roleInteractor = component.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, roleInteractor);
    return instance;
  }

  /**
   * Injects six parent values and nothing scoped. CookieCleaner is fetched directly here rather
   * than through cookieCleanerProvider.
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
    UserProfileService userProfileService = component.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectUserRepository(instance, userProfileService);
    CookieCleaner cookieCleaner = component.getCookieCleaner();
    Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectCookieCleaner(instance, cookieCleaner);
    return instance;
  }

  /**
   * Delegates to the MapView helper. Only the permission checker and notifier are set.
   */
  @Override
  public void injectMapView(MapView into) {
    injectMapViewMembers(into);
  }

  /**
   * Entry point for BillWebViewClient. The first call on a component can trigger creation of the
   * scoped BillActions chain.
   */
  @Override
  public void injectServices(BillWebViewClient into) {
    injectBillWebViewClient(into);
  }

  /**
   * Delegates to injectWebView. Each call re-fetches all six values from the parent.
   */
  @Override
  public void injectCustomWebView(WebViewFactory into) {
    injectWebView(into);
  }

  /**
   * Collects the two required inputs. build() can be called more than once, and each result is a
   * separate component with its own scoped instances over the same parent.
   */
  public static final class Builder {
    /**
     * Stays null until setModule is called. build() rejects it if still unset.
     */
    private ActivityModule module;

    /**
     * Stays null until setComponent is called. build() checks it after the module.
     */
    private AppInjector component;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {
    }

    /**
     * A null argument throws a NullPointerException right away and never reaches build(). Calling
     * this twice keeps the later module.
     */
    public Builder setModule(ActivityModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    /**
     * Same contract as setModule: a null is rejected immediately, and a later call replaces the
     * earlier parent.
     */
    public Builder setComponent(AppInjector component) {
      Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }

    public BilimComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing class. The
      // module is checked first, so when both are missing the error names ActivityModule.
      Preconditions.checkBuilderRequirement(module, ActivityModule.class);
      Preconditions.checkBuilderRequirement(component, AppInjector.class);
      // Both values are known to be non-null here, and the constructor wires the whole provider
      // graph before returning.
      return new DaggerBilimComponent(module, component);
    }
  }

  /**
   * Adapts a component method to Provider. There is no caching, so each get() calls
   * provideAppLifecycle() again and checks the result for null.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    /**
     * Parent kept for every get(). The adapter holds no other state.
     */
    private final AppInjector component;

    AppLifecycleProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppLifecycle get() {
      AppLifecycle appLifecycle = component.provideAppLifecycle();
      // A null from the parent surfaces here when a consumer calls get(), never while initialize
      // runs, because initialize does not call get().
      Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
      return appLifecycle;
    }
  }

  /**
   * Feeds homeScreenPresenterProvider. Each get() re-reads getAppUpdateManager().
   */
  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector component;

    AppUpdateManagerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppUpdateManager get() {
      // The value is re-read from the parent on each call, so the HomeScreenPresenter factory sees
      // whatever getAppUpdateManager() returns at the moment it asks.
      AppUpdateManager appUpdateManager = component.getAppUpdateManager();
      Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
      return appUpdateManager;
    }
  }

  /**
   * Feeds both homeScreenPresenterProvider and balanceCheckPresenterProvider, re-reading
   * AnalyticsPrefs on every get().
   */
  private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector component;

    AnalyticsPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AnalyticsPrefs get() {
      // Consumers of both scoped presenters go through this same method. Since nothing is cached
      // here, each gets the parent's current result.
      AnalyticsPrefs analyticsPrefs = component.getAnalyticsPrefs();
      Preconditions.checkNotNull(analyticsPrefs, "Cannot return null from a non-@Nullable component method");
      return analyticsPrefs;
    }
  }

  /**
   * Used only by homeScreenPresenterProvider.
   */
  private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppInjector component;

    ServerConfigRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public ServerConfigRepository get() {
      // injectPaymentView fetches this type directly from the parent as well. Both routes end in
      // getServerConfigRepository().
      ServerConfigRepository serverConfigRepository = component.getServerConfigRepository();
      Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
      return serverConfigRepository;
    }
  }

  /**
   * Used only by homeScreenPresenterProvider.
   */
  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector component;

    StartupDataStoreProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StartupDataStore get() {
      // A null result throws a NullPointerException carrying the standard component message rather
      // than returning null to the factory.
      StartupDataStore startupDataStore = component.getStartupDataStore();
      Preconditions.checkNotNull(startupDataStore, "Cannot return null from a non-@Nullable component method");
      return startupDataStore;
    }
  }

  /**
   * Shared by homeScreenPresenterProvider, phoneVerifyViewProvider and
   * balanceCheckPresenterProvider.
   */
  private static class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppInjector component;

    UserProfileServiceProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public UserProfileService get() {
      // No caching here, so if the parent returns a different UserProfileService on successive
      // calls, each consumer sees the one current at its request.
      UserProfileService userProfileService = component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      return userProfileService;
    }
  }

  /**
   * Adapter whose only consumer is locationTrackerProvider. injectActivity and
   * injectMapViewMembers call getPermissionChecker() directly.
   */
  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector component;

    PermissionCheckerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PermissionChecker get() {
      PermissionChecker permissionChecker = component.getPermissionChecker();
      Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
      return permissionChecker;
    }
  }

  /**
   * Shared by phoneVerifyViewProvider, serviceNavigatorProvider and balanceCheckPresenterProvider.
   */
  private static class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector component;

    RequestExecutorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RequestExecutor get() {
      // The view-model methods call getRequestExecutor() themselves. This adapter serves only the
      // three scoped factories.
      RequestExecutor requestExecutor = component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      return requestExecutor;
    }
  }

  /**
   * Feeds phoneVerifyViewProvider and balanceCheckPresenterProvider.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppInjector component;

    AppAnalyticsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppAnalytics get() {
      AppAnalytics appAnalytics = component.getAppAnalytics();
      Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
      return appAnalytics;
    }
  }

  /**
   * Adapter whose only consumer is phoneVerifyViewProvider. Nothing else in this class reads
   * SmsInteractor.
   */
  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector component;

    SmsInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public SmsInteractor get() {
      // Fetched on demand. A null here fails the PhoneVerifyView's dependency request with a
      // NullPointerException.
      SmsInteractor smsInteractor = component.getSmsInteractor();
      Preconditions.checkNotNull(smsInteractor, "Cannot return null from a non-@Nullable component method");
      return smsInteractor;
    }
  }

  /**
   * Feeds phoneVerifyViewProvider only. View models call getStringProvider() directly instead.
   */
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final AppInjector component;

    StringProviderProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StringProvider get() {
      StringProvider stringProvider = component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      return stringProvider;
    }
  }

  /**
   * Shared by phoneVerifyViewProvider, serviceNavigatorProvider and balanceCheckPresenterProvider.
   */
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector component;

    RoleInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RoleInteractor get() {
      // Injection methods call getRoleInteractor() directly. This adapter exists only for the
      // three scoped factories.
      RoleInteractor roleInteractor = component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      return roleInteractor;
    }
  }

  /**
   * Used only by serviceNavigatorProvider.
   */
  private static class AppPermissionsProvider implements Provider<AppPermissions> {
    private final AppInjector component;

    AppPermissionsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppPermissions get() {
      AppPermissions appPermissions = component.getAppPermissions();
      Preconditions.checkNotNull(appPermissions, "Cannot return null from a non-@Nullable component method");
      return appPermissions;
    }
  }

  /**
   * Adapter whose only consumer is serviceNavigatorProvider. Nothing else in this class reads
   * AuthRepository.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppInjector component;

    AuthRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AuthRepository get() {
      AuthRepository authRepository = component.getAuthRepository();
      Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable component method");
      return authRepository;
    }
  }

  /**
   * Used only by serviceNavigatorProvider. WebViewFactory injection fetches the same type
   * directly from the parent.
   */
  private static class CookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector component;

    CookieCleanerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CookieCleaner get() {
      // Same parent method that injectWebView calls. Both paths run the same null check.
      CookieCleaner cookieCleaner = component.getCookieCleaner();
      Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
      return cookieCleaner;
    }
  }

  /**
   * Feeds both balanceCheckPresenterProvider and billActionsProvider.
   */
  private static class DialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector component;

    DialogManagerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public DialogManager get() {
      // injectActivity also calls getDialogManager() directly, so the activity and the scoped
      // consumers obtain it by separate requests to the parent.
      DialogManager dialogManager = component.getDialogManager();
      Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
      return dialogManager;
    }
  }

  /**
   * Used only by balanceCheckPresenterProvider.
   */
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector component;

    BalanceInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public BalanceInteractor get() {
      // paymentFormViewModel and injectPaymentView call getBalanceInteractor() directly rather
      // than through this adapter.
      BalanceInteractor balanceInteractor = component.getBalanceInteractor();
      Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
      return balanceInteractor;
    }
  }

  /**
   * Adapter whose only consumer is balanceCheckPresenterProvider. injectPaymentView fetches
   * CardInteractor straight from the parent.
   */
  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector component;

    CardInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CardInteractor get() {
      CardInteractor cardInteractor = component.getCardInteractor();
      Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
      return cardInteractor;
    }
  }

  /**
   * Adapter whose only consumer is balanceCheckPresenterProvider. injectActivity calls
   * getPinPrefs() directly.
   */
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector component;

    PinPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PinPrefs get() {
      PinPrefs pinPrefs = component.getPinPrefs();
      Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
      return pinPrefs;
    }
  }

  /**
   * Used only by balanceCheckPresenterProvider.
   */
  private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector component;

    FingerprintProviderProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public FingerprintProvider get() {
      // injectPaymentView calls getFingerprintProvider() directly, so only the
      // BalanceCheckPresenter's request passes through this adapter.
      FingerprintProvider fingerprintProvider = component.getFingerprintProvider();
      Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
      return fingerprintProvider;
    }
  }

  /**
   * Used only by billActionsProvider.
   */
  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector component;

    MainScreenPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public MainScreenPrefs get() {
      // Runs only when the BillActions factory requests MainScreenPrefs, which itself happens only
      // after a BillWebViewClient injection has asked for BillActions.
      MainScreenPrefs mainScreenPrefs = component.getMainScreenPrefs();
      Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
      return mainScreenPrefs;
    }
  }
}
