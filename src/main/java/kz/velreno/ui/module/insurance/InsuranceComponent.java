/*
 * Wires the object graph for the insurance screens from an ActivityModule and an AppInjector,
 * which the nested Builder collects and checks before the private constructor runs initialize.
 * initialize only assigns provider fields, and objects are created lazily when a public method
 * first calls get() on one of them. Public methods come in two kinds. Inject methods fill the
 * fields of an object the caller already created (the activity, map view, bill web view client,
 * web view factory, recycler view, top-up presenter). Getters build a new view model or presenter
 * on every call. App-level objects are fetched from the AppInjector on each use, either directly
 * or through the static adapter classes at the end, while component-level objects are created at
 * most once and then reused.
 */
package kz.velreno.ui.module.insurance;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.QrRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.DeepLinkNavigatorFactory;
import kz.velreno.di.providers.DeepLinkHandlerFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.base.ActivityInjector;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.appupdate.QrResultRouter;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.snackbar.Notifier;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.router.Router;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkHandler;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapterFactory;
import kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector;
import kz.velreno.ui.module.insurance.form.InsuranceFormPresenter;
import kz.velreno.ui.module.insurance.list.InsuranceListViewModel;
import kz.velreno.ui.module.insurance.navigation.InsuranceHomeViewModel;
import kz.velreno.ui.module.insurance.payment.PaymentViewModel;
import kz.velreno.ui.module.insurance.policy.PolicyDetailsViewModel;
import kz.velreno.ui.module.insurance.policy.PolicyListViewModel;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.cookie.CookieCleaner;

/**
 * Dagger component for the insurance screens. It combines activity-level bindings from
 * ActivityModule with objects exposed by AppInjector. Everything wrapped in DoubleCheck lives
 * once per component instance, not once per app, so building a second component yields a second
 * set of those objects.
 */
public final class InsuranceComponent implements InsuranceInjector {
  /**
   * Read directly by the inject and get methods for every app-level dependency. It is the same
   * object handed to initialize, where each adapter class keeps its own reference to it.
   */
  private final AppInjector appComponent;

  /**
   * This and every provider field below are assigned once, inside initialize, which the
   * constructor calls before returning, so no public method can see one still null. They cannot be
   * final because Java allows final fields to be assigned only in a constructor or initializer,
   * not in a helper method.
   */
  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  /**
   * Built by ServiceFactory from seven providers. Outside initialize it is read only by
   * injectInsuranceActivity, which hands it to the activity as its app launch handler.
   */
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  /**
   * Wraps the AppInjector itself, so factories that take a whole app component (pin code input and
   * bill actions) can receive it as a provider like their other dependencies.
   */
  private Provider<AppInjector> appComponentProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  private Provider<StringProvider> stringProviderProvider;

  private Provider<SmsCodeSource> smsCodeSourceProvider;

  private Provider<RoleInteractor> roleInteractorProvider;

  /**
   * The balance check presenter factory and injectTopupPaymentPresenter both read this scoped
   * provider, so any get() through either yields the same PhoneVerifyView.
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
   * Read only by the bill actions factory. No public method returns it.
   */
  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<BillActions> billActionsProvider;

  /**
   * One Router per component. Every view-model getter, the deep-link navigator and the activity
   * all draw on this provider, so they act on the same Router.
   */
  private Provider<Router> routerProvider;

  private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  private Provider<Notifier> notifierProvider;

  private Provider<QrRepository> qrRepositoryProvider;

  private Provider<QrResultRouter> qrResultRouterProvider;

  private Provider<DeepLinkHandler> deepLinkHandlerProvider;

  /**
   * Private, so the only way in is Builder.build, which has already rejected a missing module or
   * app component. initialize reads only its parameters, not the stored field, but it must finish
   * before the instance is returned.
   */
  private InsuranceComponent(ActivityModule activityModuleParam,
      AppInjector appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  /**
   * Each call returns a fresh Builder, and each component built from it holds its own scoped
   * objects, so callers that want those objects shared must keep one component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new adapter on every call and sets its string resources before returning it. Nothing
   * here caches the adapter.
   */
  private BillsAdapter createBillsAdapter() {
    BillsAdapter billsAdapter = BillsAdapterFactory.create();
    injectBillsAdapter(billsAdapter);
    return billsAdapter;
  }

  /**
   * Order matters here. Each DoubleCheck.provider or factory call keeps the provider fields passed
   * to it at that point, so a field must be assigned above any line that passes it. Moving
   * systemUiControllerProvider below cryptoHelperProvider, for example, would capture null and fail only on
   * the first get(). Nothing is built in this method. DoubleCheck defers the factory call to the
   * first get() and then returns that same instance to every caller, including across threads.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final AppInjector appComponentParam) {
    // These three plain adapters must exist before homeScreenPresenterProvider further down, which
    // captures them. They cache nothing, so each get() asks the AppInjector again.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
    // One SystemUiController per component. cryptoHelperProvider, pinCodeInputProvider, getSystemUi and
    // the activity all receive this same instance.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
    // The home presenter factory is the only consumer of this provider.
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
    // The seven providers are passed in the order ServiceFactory.create takes them, and
    // cryptoHelperProvider is the only scoped one among them.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
    // Only getLocationTracker reads this field, so the tracker is created on its first call and
    // returned unchanged afterwards. The permission checker it receives is an unscoped adapter.
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, permissionCheckerProvider));
    // InstanceFactory returns the given object from every get(), so no new AppInjector is ever
    // created.
    this.appComponentProvider = InstanceFactory.create(appComponentParam);
    // Only pinCodeInputProvider consumes this scoped HapticFeedback.
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
    // Depends on appComponentProvider, systemUiControllerProvider and hapticFeedbackProvider, so it must stay below all three.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, appComponentProvider, systemUiControllerProvider, hapticFeedbackProvider));
    // These four adapters, together with smsCodeSourceProvider, userProfileServiceProvider and
    // roleInteractorProvider, are what PhoneVerifyViewFactory receives. requestExecutorProvider
    // and roleInteractorProvider are also reused by three more factories below.
    this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
    this.stringProviderProvider = new StringProviderSource(appComponentParam);
    // Scoped and consumed only by phoneVerifyViewProvider.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
    this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
    // Takes seven providers after the module, in PhoneVerifyViewFactory's order.
    // userProfileServiceProvider was assigned earlier for the home presenter and is reused here.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    // appPermissionsProvider, authRepositoryProvider and cookieCleanerProvider feed only the
    // ServiceNavigator factory.
    this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
    // Shared by billActionsProvider and deepLinkHandlerProvider. Both therefore talk to one
    // ServiceNavigator per component.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    // dialogManagerProvider is shared by three factories below: the balance check presenter, bill
    // actions and the deep-link handler. The other four adapters here feed the balance check
    // presenter, and balanceInteractorProvider also feeds the deep-link handler.
    this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
    this.fingerprintProviderProvider = new FingerprintProviderSource(appComponentParam);
    // Must follow phoneVerifyViewProvider, pinCodeInputProvider and the app-component providers it lists.
    // Thirteen providers are passed, in the order BalanceCheckPresenterFactory.create expects.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
    // Must follow serviceNavigatorProvider and balanceCheckPresenterProvider. This BillActions instance
    // is shared with deepLinkHandlerProvider and with every BillWebViewClient injected here.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, serviceNavigatorProvider, appComponentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // Needs only the module, so it can sit anywhere as long as it stays above
    // deepLinkNavigatorProvider, which captures it.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(activityModuleParam));
    // Takes routerProvider, so the navigator and the activity's router field point at one Router.
    this.deepLinkNavigatorProvider = DoubleCheck.provider(DeepLinkNavigatorFactory.create(activityModuleParam, routerProvider));
    // These three adapters are used only by the deep-link handler factory below.
    this.notifierProvider = new NotifierProvider(appComponentParam);
    this.qrRepositoryProvider = new QrRepositoryProvider(appComponentParam);
    this.qrResultRouterProvider = new QrResultRouterProvider(appComponentParam);
    // Assigned last because it consumes billActionsProvider, serviceNavigatorProvider and several
    // app-component providers. Its instance is what the activity receives as its deep-link parser.
    this.deepLinkHandlerProvider = DoubleCheck.provider(DeepLinkHandlerFactory.create(activityModuleParam, requestExecutorProvider, balanceInteractorProvider, billActionsProvider, dialogManagerProvider, notifierProvider, qrRepositoryProvider, qrResultRouterProvider, stringProviderProvider, roleInteractorProvider, serviceNavigatorProvider, userProfileServiceProvider));
  }

  /**
   * Sets the one injected field. If the app component returns null, checkNotNull throws
   * NullPointerException with the given message and the adapter is never returned.
   */
  private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Suffixed because the public injectBillsRecyclerView has the same name and parameter type, and
   * Java cannot hold two such methods even when their return types differ. Every call builds a new
   * BillsAdapter, so injecting the same view twice passes it a second, separate adapter.
   */
  private BillsRecyclerView injectBillsRecyclerView2(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsAdapter());
    return instance;
  }

  /**
   * Every member except storage comes straight from the app component and is null-checked one by
   * one. A null throws partway through and leaves the presenter with only the earlier members set.
   * Storage comes from the scoped phoneVerifyViewProvider.
   */
  private TopupPaymentPresenter injectTopupPaymentPresenter(TopupPaymentPresenter instance) {
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    // Injector names and getter names differ here and a few lines below. The pairing follows these
    // calls: getBillValidator goes into the dialog factory field, getMenuModel into the
    // environment field, and getPriceFormatter into the string maker field.
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(appComponent.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    // First use of phoneVerifyViewProvider builds the PhoneVerifyView. It also pulls in the SMS reader and
    // the other dependencies passed to PhoneVerifyViewFactory.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Fills the shared ActivityInjector fields first, then the three InsuranceActivityInjector
   * fields. pinCodeInputProvider and systemUiControllerProvider are resolved before
   * deepLinkHandlerProvider. Any pin code input the balance check presenter later gets through its
   * provider is therefore the one the activity already holds. A null from any app getter throws
   * midway and leaves every later field unset.
   */
  private InsuranceActivity injectInsuranceActivity(InsuranceActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    // AppLifecycle comes from provideAppLifecycle(), the same getter AppLifecycleProvider uses for the
    // home presenter.
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // The first call creates the home presenter through ServiceFactory. Later injections on this
    // component receive the same one.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(appComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(appComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(appComponent.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(appComponent.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
    // This is the same PinCodeInput instance that the balance check presenter's provider yields.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    // PinPrefs comes from providePinPrefs(), the same getter PinPrefsProvider feeds to
    // the balance presenter.
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    // This is the same instance getSystemUi returns.
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // The navigator set here and the router set next share one Router.
    InsuranceActivityInjector.injectDeepLinkNavigator(instance, deepLinkNavigatorProvider.get());
    InsuranceActivityInjector.injectRouter(instance, routerProvider.get());
    // The handler was given billActionsProvider and serviceNavigatorProvider, so its BillActions
    // and ServiceNavigator are the same ones that bill web view clients injected by this component
    // receive.
    InsuranceActivityInjector.injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    return instance;
  }

  /**
   * Suffixed for the same reason as injectBillsRecyclerView2: the public injectMapView shares its
   * name and parameter type. Both fields come straight from the app component, and no
   * component-scoped object is touched.
   */
  private MapView injectMapView2(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * billActionsProvider is the only component-scoped dependency, so every client injected by this
   * component shares one BillActions. The other fields come from the app component.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    // Each client gets a new DeepLinkParser built with its no-argument constructor. It is not the
    // deep-link handler the activity receives.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Uses only app-component getters, so injecting a WebViewFactory creates no component-scoped
   * object and does not depend on the activity having been injected first.
   */
  private WebViewFactory injectWebViewFactory(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public PolicyListViewModel getPolicyListViewModel() {
    // Builds a new view model on every call, and only the Router is shared. The constructor order
    // here is executor, router, repository, analytics. PaymentViewModel and PolicyDetailsViewModel
    // take a different order, so match arguments to each constructor rather than to a neighbouring
    // method.
    return new PolicyListViewModel(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getInsuranceRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void injectMapView(MapView mapView) {
    injectMapView2(mapView);
  }

  @Override
  public SystemUiController getSystemUi() {
    // Returns the scoped SystemUiController and creates it on the first call if nothing else has.
    return systemUiControllerProvider.get();
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView recyclerView) {
    // Each call gives the view a new BillsAdapter.
    injectBillsRecyclerView2(recyclerView);
  }

  @Override
  public void injectCustomWebView(WebViewFactory webViewFactory) {
    injectWebViewFactory(webViewFactory);
  }

  @Override
  public PaymentViewModel getPaymentViewModel() {
    // Repository comes before router here, the order PaymentViewModel's constructor takes, which
    // is the same as PolicyDetailsViewModel.
    return new PaymentViewModel(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getInsuranceRepository(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void injectPaymentCallback(TopupPaymentPresenter topupPaymentPresenter) {
    // The caller creates the presenter, and this only fills its fields. Every presenter injected
    // here draws from the one scoped PhoneVerifyView provider.
    injectTopupPaymentPresenter(topupPaymentPresenter);
  }

  @Override
  public void inject(InsuranceActivity activity) {
    // Entry point for the activity. injectInsuranceActivity sets the order in which fields and
    // scoped objects are resolved.
    injectInsuranceActivity(activity);
  }

  @Override
  public InsuranceListViewModel getInsuranceListViewModel() {
    // Uses the same argument order as PolicyListViewModel: executor, router, repository,
    // analytics.
    return new InsuranceListViewModel(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getInsuranceRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void injectServices(BillWebViewClient billWebViewClient) {
    // Fills the six fields of a BillWebViewClient, including the shared BillActions.
    injectBillWebViewClient(billWebViewClient);
  }

  @Override
  public LocationTracker getLocationTracker() {
    // Returns the same instance on every call.
    return locationTrackerProvider.get();
  }

  @Override
  public InsuranceHomeViewModel getInsuranceHomeViewModel() {
    // Takes only two dependencies: the app component's StringProvider and the shared Router.
    return new InsuranceHomeViewModel(Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), routerProvider.get());
  }

  @Override
  public InsuranceFormPresenter getInsuranceFormPresenter() {
    // The Router comes first in this constructor, unlike the view models. getDateFormatter is read
    // only here.
    return new InsuranceFormPresenter(routerProvider.get(), Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDateFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getInsuranceRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PolicyDetailsViewModel getPolicyDetailsViewModel() {
    // Creates a new instance per call, with the same argument order as PaymentViewModel.
    return new PolicyDetailsViewModel(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getInsuranceRepository(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both setters must be called before build. build can run more than once, and each run yields a
   * separate component with its own scoped objects.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppInjector appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException. A second call keeps only the last value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Follows the same rule as activityModule: null fails here, and the last value set wins.
     */
    public Builder appComponent(AppInjector appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when a value was never set, so an unset
     * module or app component fails here rather than inside initialize.
     */
    public InsuranceInjector build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      return new InsuranceComponent(activityModule, appComponent);
    }
  }

  /**
   * Each adapter below forwards every get() to one AppInjector getter and keeps nothing itself.
   * Whether the same object comes back each time depends on the app component. The null check runs
   * on each get(), not at construction.
   */
  private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    /**
     * Feeds the home presenter and balance check presenter factories.
     */
    private final AppInjector appComponent;

    AnalyticsPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsPrefs get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds PhoneVerifyViewFactory and BalanceCheckPresenterFactory.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppInjector appComponent;

    AppAnalyticsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AppLifecycle from provideAppLifecycle(), matching what the activity receives.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    /**
     * Feeds only the home presenter factory.
     */
    private final AppInjector appComponent;

    AppLifecycleProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppLifecycle get() {
      return Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the home presenter factory. The activity reads getAppUpdateManager directly.
   */
  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector appComponent;

    AppUpdateManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUpdateManager get() {
      return Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the ServiceNavigator factory.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppInjector appComponent;

    AuthRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the balance check presenter and the deep-link handler. TopupPaymentPresenter reads the
   * same getter directly.
   */
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector appComponent;

    BalanceInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BalanceInteractor get() {
      return Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the balance check presenter factory.
   */
  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector appComponent;

    CardInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CardInteractor get() {
      return Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the ServiceNavigator factory. WebViewFactory injection reads getCookieCleaner
   * directly instead.
   */
  private static class CookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector appComponent;

    CookieCleanerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CookieCleaner get() {
      return Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the balance check presenter, bill actions and deep-link handler factories.
   */
  private static class DialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector appComponent;

    DialogManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogManager get() {
      return Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the balance check presenter. TopupPaymentPresenter reads getFingerprintProvider
   * directly.
   */
  private static class FingerprintProviderSource implements Provider<FingerprintProvider> {
    private final AppInjector appComponent;

    FingerprintProviderSource(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FingerprintProvider get() {
      return Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the bill actions factory.
   */
  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector appComponent;

    MainScreenPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainScreenPrefs get() {
      return Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the deep-link handler. The activity and map view call getNotifier directly.
   */
  private static class NotifierProvider implements Provider<Notifier> {
    private final AppInjector appComponent;

    NotifierProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Notifier get() {
      return Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getAppPermissions, which is separate from getPermissionChecker below. It feeds only the
   * ServiceNavigator factory.
   */
  private static class AppPermissionsProvider implements Provider<AppPermissions> {
    private final AppInjector appComponent;

    AppPermissionsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPermissions get() {
      return Preconditions.checkNotNull(appComponent.getAppPermissions(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the location tracker factory.
   */
  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector appComponent;

    PermissionCheckerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PermissionChecker get() {
      return Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies PinPrefs from providePinPrefs(), matching what the activity receives.
   */
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    /**
     * Feeds only the balance check presenter factory.
     */
    private final AppInjector appComponent;

    PinPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinPrefs get() {
      return Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the deep-link handler factory.
   */
  private static class QrRepositoryProvider implements Provider<QrRepository> {
    private final AppInjector appComponent;

    QrRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public QrRepository get() {
      return Preconditions.checkNotNull(appComponent.getQrRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the deep-link handler factory.
   */
  private static class QrResultRouterProvider implements Provider<QrResultRouter> {
    private final AppInjector appComponent;

    QrResultRouterProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public QrResultRouter get() {
      return Preconditions.checkNotNull(appComponent.getQrResultRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the PhoneVerifyView, ServiceNavigator, balance check presenter and deep-link handler
   * factories.
   */
  private static class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector appComponent;

    RequestExecutorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestExecutor get() {
      return Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the same four factories as RequestExecutorProvider.
   */
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector appComponent;

    RoleInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoleInteractor get() {
      return Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the home presenter factory.
   */
  private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppInjector appComponent;

    ServerConfigRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServerConfigRepository get() {
      return Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the PhoneVerifyView factory.
   */
  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector appComponent;

    SmsInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmsInteractor get() {
      return Preconditions.checkNotNull(appComponent.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies StartupDataStore from provideStartupDataStore().
   */
  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    /**
     * Feeds only the home presenter factory.
     */
    private final AppInjector appComponent;

    StartupDataStoreProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartupDataStore get() {
      return Preconditions.checkNotNull(appComponent.provideStartupDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the PhoneVerifyView and deep-link handler factories.
   */
  private static class StringProviderSource implements Provider<StringProvider> {
    private final AppInjector appComponent;

    StringProviderSource(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the home presenter, PhoneVerifyView, balance check presenter and deep-link handler
   * factories.
   */
  private static class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppInjector appComponent;

    UserProfileServiceProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserProfileService get() {
      return Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
