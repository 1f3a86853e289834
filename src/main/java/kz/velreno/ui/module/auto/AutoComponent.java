/*
 * Assembles the object graph for the vehicle screens from an ActivityModule, a CommBrandHolder and
 * a parent AppInjector, then hands out view models and fills the fields of QazAutoActivity, map
 * and bill views, payment presenters and web view objects. The Builder checks that all three
 * modules are set, and the constructor then runs initialize, which creates a provider for each
 * binding that something here depends on. Bindings wrapped in DoubleCheck live once per component,
 * so Router, PinCodeInput, PhoneVerifyView, BalanceCheckPresenter and the other scoped objects are
 * shared by everything this component serves. Other values are fetched from the AppInjector on
 * each request. Providers are created in dependency order, and the public methods run only on a
 * fully built component.
 */
package kz.velreno.ui.module.auto;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.AppLifecycle;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.permission.AppPermissions;
import kz.velreno.data.entity.erc.CommBrandInfo;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.DeepLinkNavigatorFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.router.Router;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.auto.check.AutoCheckViewModel;
import kz.velreno.ui.module.auto.home.AutoHomeViewModel;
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
import kz.velreno.cookie.CookieCleaner;

@SuppressWarnings("unused")
public final class AutoComponent implements AutoInjector {
  /**
   * Provider fields are not final because they are assigned in initialize rather than in the
   * constructor. After construction nothing reassigns them, so each scoped provider keeps its
   * single instance for the life of the component.
   */
  private Provider<DialogManager> dialogManagerProvider;
  private Provider<BalanceInteractor> balanceInteractorProvider;
  private Provider<CardInteractor> cardInteractorProvider;
  private Provider<PinPrefs> pinPrefsProvider;
  private Provider<FingerprintProvider> fingerprintProviderProvider;
  /**
   * Scoped. getHomeScreen and the BillActions factory both draw from this field, so the home view
   * model and the bill flow work with the same presenter.
   */
  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;
  private Provider<MainScreenPrefs> mainScreenPrefsProvider;
  private Provider<BillActions> billActionsProvider;
  /**
   * Scoped. The one Router goes to QazAutoActivity, to every AutoHomeViewModel and
   * AutoCheckViewModel, and into the DeepLinkNavigator factory.
   */
  private Provider<Router> routerProvider;
  private Provider<CommBrandInfo> commBrandInfoProvider;
  private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;
  private Provider<AppLifecycle> appLifecycleProvider;
  private Provider<AppUpdateManager> appUpdateManagerProvider;
  private Provider<AnalyticsPrefs> analyticsPrefsProvider;
  private Provider<SystemUiController> systemUiControllerProvider;
  private Provider<CryptoHelper> cryptoHelperProvider;
  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;
  private Provider<StartupDataStore> startupDataStoreProvider;
  private Provider<UserProfileService> userProfileServiceProvider;
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;
  private Provider<PermissionChecker> permissionCheckerProvider;
  private Provider<LocationTracker> locationTrackerProvider;
  /**
   * Assigned from InstanceFactory, which holds the given object and returns it from every get();
   * it is not a DoubleCheck because there is nothing to create.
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
  private Provider<PhoneVerifyView> phoneVerifyViewProvider;
  private Provider<AppPermissions> appPermissionsProvider;
  private Provider<AuthRepository> authRepositoryProvider;
  private Provider<CookieCleaner> cookieCleanerProvider;
  private Provider<ServiceNavigator> serviceNavigatorProvider;
  /**
   * Read directly by the component and injection methods for unscoped values. Each read calls the
   * AppInjector getter again, so these values are whatever the parent returns at that moment.
   */
  private final AppInjector appModule;

  /**
   * Reached only from Builder.build, after all three arguments have passed
   * checkBuilderRequirement, so none of them is null here.
   */
  private AutoComponent(ActivityModule networkModuleParam, CommBrandHolder screenModuleParam, AppInjector appModuleParam) {
    this.appModule = appModuleParam;
    initialize(networkModuleParam, screenModuleParam, appModuleParam);
  }

  /**
   * Each call returns a new, empty Builder, and builders share no state with each other.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Scoped bindings are wrapped in DoubleCheck so each is created once per component.
  private void initialize(final ActivityModule networkModuleParam, final CommBrandHolder screenModuleParam, final AppInjector appModuleParam) {
    // The plain adapter providers only store the AppInjector; no parent getter runs while
    // initialize executes. DoubleCheck likewise defers its wrapped factory until the first get(),
    // so building the component creates no scoped object.
    this.appLifecycleProvider = new AppLifecycleProvider(appModuleParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appModuleParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appModuleParam);
    // A field is read at the moment it is passed to a factory. If this assignment moved below the
    // CryptoHelper line, that factory would capture null and the failure would appear only at the
    // first get().
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(networkModuleParam));
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(networkModuleParam, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appModuleParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appModuleParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appModuleParam);
    // Scoped. The first inject(QazAutoActivity) creates the presenter, and every later activity
    // injected by this component receives that same instance. Its seven inputs are unscoped and
    // resolved from the AppInjector, except CryptoHelper, which is scoped here.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    this.permissionCheckerProvider = new PermissionCheckerProvider(appModuleParam);
    // Needs permissionCheckerProvider from the line above. In this component it is the only
    // consumer of that provider.
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(networkModuleParam, permissionCheckerProvider));
    // Wraps the AppInjector itself so that factories needing the whole component, such as
    // PinCodeInput and BillActions, can receive it as a Provider. The builder has already rejected
    // null.
    this.appComponentProvider = InstanceFactory.create(appModuleParam);
    // Scoped and built only from the ActivityModule. It must stay above pinCodeInputProvider,
    // which captures it.
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(networkModuleParam));
    // Depends on appComponentProvider, systemUiControllerProvider and hapticFeedbackProvider, so
    // all three must be assigned above this line.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(networkModuleParam, appComponentProvider, systemUiControllerProvider, hapticFeedbackProvider));
    this.requestExecutorProvider = new RequestExecutorProvider(appModuleParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appModuleParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appModuleParam);
    this.stringProviderProvider = new StringProviderProvider(appModuleParam);
    // Scoped. In this component only the PhoneVerifyView factory receives it, so every SMS code
    // source use here goes through that shared view.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(networkModuleParam));
    this.roleInteractorProvider = new RoleInteractorProvider(appModuleParam);
    // Scoped. This one PhoneVerifyView is shared by BalanceCheckPresenter and by every
    // TopupPaymentPresenter injected through this component.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(networkModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    this.appPermissionsProvider = new AppPermissionsProvider(appModuleParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appModuleParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(appModuleParam);
    // Scoped. Its five inputs are all AppInjector adapters assigned above. The BillActions factory
    // is its only consumer here.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(networkModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    // These five adapters are created after serviceNavigatorProvider but must stay above
    // balanceCheckPresenterProvider, which captures all of them.
    this.dialogManagerProvider = new DialogManagerProvider(appModuleParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appModuleParam);
    this.cardInteractorProvider = new CardInteractorProvider(appModuleParam);
    this.pinPrefsProvider = new PinPrefsProvider(appModuleParam);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(appModuleParam);
    // Must follow phoneVerifyViewProvider and pinCodeInputProvider, which it captures.
    // Because both are scoped, the balance check flow and the activity share the same PIN input
    // and phone verification instances.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(networkModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appModuleParam);
    // Must come after serviceNavigatorProvider and balanceCheckPresenterProvider. The first get()
    // on this provider may therefore build that whole chain, including PhoneVerifyView.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(networkModuleParam, serviceNavigatorProvider, appComponentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // Router has no inputs from the AppInjector and nothing above depends on it. It must still
    // precede deepLinkNavigatorProvider, which captures it.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(networkModuleParam));
    // The only binding built from the CommBrandHolder. Being scoped, every AutoHomeViewModel from
    // this component receives the same CommBrandInfo.
    this.commBrandInfoProvider = DoubleCheck.provider(CommBrandInfoFactory.create(screenModuleParam));
    // Captures routerProvider, so the navigator and the activity's router field refer to one
    // Router instance.
    this.deepLinkNavigatorProvider = DoubleCheck.provider(DeepLinkNavigatorFactory.create(networkModuleParam, routerProvider));
  }

  /**
   * Delegates to injectMapView2. Each call fetches both values from the AppInjector again, and no
   * MapView state is kept here.
   */
  @Override
  public void injectMapView(MapView view) {
    injectMapView2(view);
  }

  /**
   * Returns the scoped controller, the same object injected into QazAutoActivity and captured by
   * the CryptoHelper and PinCodeInput factories.
   */
  @Override
  public SystemUiController getSystemUi() {
    return systemUiControllerProvider.get();
  }

  /**
   * May be called again for the same or another activity. Scoped members such as Router and
   * PinCodeInput are the same objects on each call, while AppInjector values are fetched anew.
   */
  @Override
  public void inject(QazAutoActivity activity) {
    injectQazAutoActivity(activity);
  }

  /**
   * Each call builds a separate BillsAdapter, so no two recycler views injected here share an
   * adapter.
   */
  @Override
  public void injectBillsRecyclerView(BillsRecyclerView view) {
    injectBillsRecyclerView2(view);
  }

  /**
   * Delegates to injectWebViewFactory. The interface method and the helper differ only in name.
   */
  @Override
  public void injectCustomWebView(WebViewFactory webViewFactory) {
    injectWebViewFactory(webViewFactory);
  }

  /**
   * The first call may also create the scoped BalanceCheckPresenter and, through it, PinCodeInput
   * and PhoneVerifyView if no earlier request has built them.
   */
  @Override
  public AutoHomeViewModel getHomeScreen() {
    // Builds a new view model on every call, and nothing here caches it. Router,
    // BalanceCheckPresenter and CommBrandInfo are scoped and shared between calls. The other
    // arguments come straight from the AppInjector. Arguments are evaluated left to right, so a
    // null from any AppInjector getter throws NullPointerException before the constructor runs.
    return new AutoHomeViewModel(
        Preconditions.checkNotNull(appModule.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appModule.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get(),
        Preconditions.checkNotNull(appModule.vehicleBalanceRepository(), "Cannot return null from a non-@Nullable component method"),
        balanceCheckPresenterProvider.get(),
        Preconditions.checkNotNull(appModule.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appModule.getDateFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appModule.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"),
        commBrandInfoProvider.get(),
        Preconditions.checkNotNull(appModule.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Delegates. The presenter receives the same scoped PhoneVerifyView as BalanceCheckPresenter.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter presenter) {
    injectTopupPaymentPresenter(presenter);
  }

  @Override
  public AutoCheckViewModel getCheckScreen() {
    // A new view model on each call. The Router argument is the scoped one, so check and home view
    // models from one component navigate through a single Router.
    return new AutoCheckViewModel(
        Preconditions.checkNotNull(appModule.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get());
  }

  /**
   * Delegates. The first call may build the whole BillActions chain through
   * injectBillWebViewClient.
   */
  @Override
  public void injectServices(BillWebViewClient client) {
    injectBillWebViewClient(client);
  }

  /**
   * DoubleCheck locks around its first creation, so concurrent first calls still produce a single
   * LocationTracker.
   */
  @Override
  public LocationTracker getLocationTracker() {
    // Scoped. The first call creates the checker from the AppInjector's PermissionChecker, and
    // later calls return the same instance.
    return locationTrackerProvider.get();
  }

  /**
   * Members declared in the shared activity base are set first through ActivityInjector, then the
   * two members of QazAutoActivity itself. Every AppInjector getter must return non-null, or
   * injection stops with NullPointerException partway, leaving earlier fields set and later ones
   * unset.
   */
  private QazAutoActivity injectQazAutoActivity(QazAutoActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appModule.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appModule.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appModule.getAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appModule.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appModule.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // Scoped. Unlike the neighbouring base members, this presenter is not fetched from the
    // AppInjector, so every activity injected here shares it.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(appModule.getChatController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(appModule.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(appModule.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(appModule.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(appModule.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appModule.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(appModule.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(appModule.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(appModule.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
    // The scoped PinCodeInput. BalanceCheckPresenter captures the same provider, so the activity
    // and the balance check flow act on one input.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    // Read straight from the AppInjector rather than through pinPrefsProvider. Both routes call
    // providePinPrefs, so they return whatever the parent supplies at that moment.
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appModule.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appModule.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appModule.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appModule.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    // Same scoped instance that getSystemUi returns.
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appModule.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appModule.getUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // The activity's own members are set only after every base member has been set. A
    // NullPointerException above therefore leaves both of these unset.
    QazAutoActivityInjector.injectDeepLinkHandler(instance, deepLinkNavigatorProvider.get());
    QazAutoActivityInjector.injectRouter(instance, routerProvider.get());
    // The instance is returned for chaining; inject discards it.
    return instance;
  }

  /**
   * Both values come unscoped from the AppInjector on each injection, and both must be non-null.
   */
  private MapView injectMapView2(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appModule.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appModule.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    // The same object is returned; injectMapView ignores it.
    return instance;
  }

  /**
   * Called only from newBillsAdapter, which runs it on a freshly created adapter before any view
   * sees it.
   */
  private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appModule.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BillsRecyclerView injectBillsRecyclerView2(BillsRecyclerView instance) {
    // The adapter is fully injected before it is handed to the view, so the view never holds an
    // adapter without resources.
    BillsRecyclerViewMembersInjector.injectAdapter(instance, newBillsAdapter());
    return instance;
  }

  /**
   * Creates the adapter through its factory, then sets its members. A null StringProvider throws
   * NullPointerException here, and no adapter reaches the view.
   */
  private BillsAdapter newBillsAdapter() {
    BillsAdapter instance = BillsAdapterFactory.create();
    injectBillsAdapter(instance);
    return instance;
  }

  /**
   * Called only from injectPaymentCallback. Each call overwrites all fourteen members of the given
   * presenter.
   */
  private TopupPaymentPresenter injectTopupPaymentPresenter(TopupPaymentPresenter instance) {
    // Every value except the last comes from the AppInjector at injection time. A null from any
    // getter throws NullPointerException and leaves the remaining fields unset.
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(appModule.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(appModule.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(appModule.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(appModule.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(appModule.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(appModule.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    // The setter names and the AppInjector getters are paired as written here; the field a value
    // lands in is decided by this line, not by the getter's name.
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(appModule.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(appModule.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appModule.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appModule.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(appModule.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(appModule.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(appModule.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    // This is the scoped PhoneVerifyView that BalanceCheckPresenter also holds, so state held
    // in it is shared between those flows.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Called only from injectServices. The injection order matters for partial failure: a
   * NullPointerException from a getter leaves every later member unset.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appModule.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appModule.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    // Scoped. All clients injected here share one BillActions, and through it one ServiceNavigator
    // and one BalanceCheckPresenter.
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appModule.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    // A new parser is made for each client with its no-argument constructor; it is not part of the
    // provider graph and is not shared.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appModule.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WebViewFactory injectWebViewFactory(WebViewFactory instance) {
    // All six values come from the AppInjector each time a WebViewFactory is injected. Nothing
    // here is scoped.
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appModule.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appModule.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appModule.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appModule.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appModule.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appModule.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    // Returned for chaining; injectCustomWebView discards it.
    return instance;
  }

  /**
   * This and each provider class below defer the AppInjector lookup until get() and keep no copy
   * of the value. A null from the AppInjector therefore surfaces as NullPointerException at the
   * consumer's get(), not when the component is built. Wrapping one of them in DoubleCheck is what
   * would make it single per component.
   */
  private static final class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector appModule;

    MainScreenPrefsProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public MainScreenPrefs get() {
      // In this component only the BillActions factory receives this provider. getHomeScreen reads
      // getMainScreenPrefs from the AppInjector directly instead.
      return Preconditions.checkNotNull(appModule.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * In this component only the BalanceCheckPresenter factory receives this provider.
   * injectTopupPaymentPresenter calls getFingerprintProvider directly.
   */
  private static final class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector appModule;

    FingerprintProviderProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public FingerprintProvider get() {
      return Preconditions.checkNotNull(appModule.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the BalanceCheckPresenter factory. The activity's PIN prefs come from a direct
   * providePinPrefs call rather than through this provider.
   */
  private static final class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector appModule;

    PinPrefsProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public PinPrefs get() {
      return Preconditions.checkNotNull(appModule.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the BalanceCheckPresenter factory. The payment presenter gets its
   * CardInteractor from a direct getter call.
   */
  private static final class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector appModule;

    CardInteractorProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public CardInteractor get() {
      return Preconditions.checkNotNull(appModule.getCardInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the BalanceCheckPresenter factory. getHomeScreen and the payment presenter call
   * getBalanceInteractor directly.
   */
  private static final class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector appModule;

    BalanceInteractorProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public BalanceInteractor get() {
      return Preconditions.checkNotNull(appModule.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Given to both the BalanceCheckPresenter and the BillActions factories. Each get() asks the
   * AppInjector again, so sharing depends on what the parent returns.
   */
  private static final class DialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector appModule;

    DialogManagerProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public DialogManager get() {
      return Preconditions.checkNotNull(appModule.getDialogManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the ServiceNavigator factory. injectWebViewFactory reads getCookieCleaner
   * directly.
   */
  private static final class CookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector appModule;

    CookieCleanerProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public CookieCleaner get() {
      return Preconditions.checkNotNull(appModule.getCookieCleaner(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the ServiceNavigator factory.
   */
  private static final class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppInjector appModule;

    AuthRepositoryProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNull(appModule.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the ServiceNavigator factory.
   */
  private static final class AppPermissionsProvider implements Provider<AppPermissions> {
    private final AppInjector appModule;

    AppPermissionsProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public AppPermissions get() {
      return Preconditions.checkNotNull(appModule.getAppPermissions(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Captured by three scoped factories: PhoneVerifyView, ServiceNavigator and
   * BalanceCheckPresenter. Injection methods call getRoleInteractor directly.
   */
  private static final class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector appModule;

    RoleInteractorProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public RoleInteractor get() {
      return Preconditions.checkNotNull(appModule.getRoleInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the PhoneVerifyView factory. View models and injection methods call
   * getStringProvider directly.
   */
  private static final class StringProviderProvider implements Provider<StringProvider> {
    private final AppInjector appModule;

    StringProviderProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(appModule.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the PhoneVerifyView factory.
   */
  private static final class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector appModule;

    SmsInteractorProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public SmsInteractor get() {
      return Preconditions.checkNotNull(appModule.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Captured by the PhoneVerifyView and BalanceCheckPresenter factories.
   */
  private static final class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppInjector appModule;

    AppAnalyticsProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(appModule.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Captured by the PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter factories. Member
   * injection reads getRequestExecutor directly.
   */
  private static final class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector appModule;

    RequestExecutorProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public RequestExecutor get() {
      return Preconditions.checkNotNull(appModule.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the LocationTracker factory. The activity and MapView fetch the checker
   * directly.
   */
  private static final class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector appModule;

    PermissionCheckerProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public PermissionChecker get() {
      return Preconditions.checkNotNull(appModule.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Captured by the HomeScreenPresenter, PhoneVerifyView and BalanceCheckPresenter factories.
   */
  private static final class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppInjector appModule;

    UserProfileServiceProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public UserProfileService get() {
      return Preconditions.checkNotNull(appModule.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the HomeScreenPresenter factory.
   */
  private static final class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector appModule;

    StartupDataStoreProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public StartupDataStore get() {
      return Preconditions.checkNotNull(appModule.getStartupDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the HomeScreenPresenter factory. The payment presenter calls
   * getServerConfigRepository directly.
   */
  private static final class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppInjector appModule;

    ServerConfigRepositoryProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public ServerConfigRepository get() {
      return Preconditions.checkNotNull(appModule.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Captured by the HomeScreenPresenter and BalanceCheckPresenter factories.
   */
  private static final class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector appModule;

    AnalyticsPrefsProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public AnalyticsPrefs get() {
      return Preconditions.checkNotNull(appModule.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the HomeScreenPresenter factory. The activity's updater member is read with a
   * direct getter call.
   */
  private static final class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector appModule;

    AppUpdateManagerProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public AppUpdateManager get() {
      return Preconditions.checkNotNull(appModule.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the HomeScreenPresenter factory.
   */
  private static final class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector appModule;

    AppLifecycleProvider(AppInjector appModule) {
      this.appModule = appModule;
    }

    @Override
    public AppLifecycle get() {
      return Preconditions.checkNotNull(appModule.getAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the three modules. Each setter rejects null at once with NullPointerException, while
   * a module that was never set is reported by build. Setters may be called in any order, and
   * calling one again replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule networkModule;

    private CommBrandHolder screenModule;

    private AppInjector appModule;

    private Builder() {
    }

    public Builder networkModule(ActivityModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder appModule(AppInjector appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Checks run in the order network, screen, app, so the first unset module is the one named in
     * the IllegalStateException. Each call makes a new component with its own scoped instances,
     * even when the modules are the same.
     */
    public AutoInjector build() {
      Preconditions.checkBuilderRequirement(networkModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(screenModule, CommBrandHolder.class);
      Preconditions.checkBuilderRequirement(appModule, AppInjector.class);
      return new AutoComponent(networkModule, screenModule, appModule);
    }

    /**
     * The CommBrandHolder is the only source of CommBrandInfo in this component. Without it, build
     * fails.
     */
    public Builder screenModule(CommBrandHolder screenModule) {
      this.screenModule = Preconditions.checkNotNull(screenModule);
      return this;
    }
  }
}
