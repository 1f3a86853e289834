package kz.velreno.ui.module.parking;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppComponent;
import kz.velreno.di.component.AppComponent2;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.module.BalanceCheckPresenterFactory;
import kz.velreno.di.module.CryptoHelperFactory;
import kz.velreno.di.providers.DeepLinkHandlerFactory;
import kz.velreno.di.module.ImpressionControllerFactory;
import kz.velreno.di.module.KeyboardVisibilityDetectorFactory;
import kz.velreno.di.module.LocationTrackerFactory;
import kz.velreno.di.module.PaymentMapperFactory;
import kz.velreno.di.module.PaymentProcessorFactory;
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.module.ServiceNavigatorFactory;
import kz.velreno.di.module.SmsCodeHandlerFactory;
import kz.velreno.di.module.SmsCodeSourceFactory;
import kz.velreno.di.module.SystemUiControllerFactory;
import kz.velreno.di.module.VisibilityTrackerFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.domain.catalog.ServiceCatalog;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.domain.repository.ServicesRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.impression.ImpressionController;
import kz.velreno.platform.keyboard.KeyboardVisibilityDetector;
import kz.velreno.location.LocationTracker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.platform.visibility.VisibilityTracker;
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.presentation.common.sms.SmsCodeHandler;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.presentation.common.topup.PaymentProcessor;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.presentation.pin.PinLockController;
import kz.velreno.presentation.pin.crypto.CryptoHelper;
import kz.velreno.presentation.services.web.payment.PaymentMapper;
import kz.velreno.router.Router;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkHandler;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapterFactory;
import kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel;
import kz.velreno.ui.module.parking.common.ParkingMarkerFactory;
import kz.velreno.ui.module.parking.home.HomeViewModel;
import kz.velreno.ui.module.parking.intro.IntroFragment;
import kz.velreno.ui.module.parking.intro.IntroViewModel;
import kz.velreno.ui.module.parking.intro.ParkingFragmentInjector;
import kz.velreno.ui.module.parking.map.ParkingMapPresenter;
import kz.velreno.ui.module.parking.map.ZoneFragmentInjector;
import kz.velreno.ui.module.parking.map.ZonesFragment;
import kz.velreno.ui.module.parking.payment2.DetailFragmentInjector;
import kz.velreno.ui.module.parking.payment.PaymentDetailsViewModel;
import kz.velreno.ui.module.parking.payment.PaymentViewModel;
import kz.velreno.ui.module.parking.payment2.SmartPaymentFragment;
import kz.velreno.ui.module.parking.payment.SmartPaymentViewModel;
import kz.velreno.ui.module.parking.reservation.ReservationViewModel;
import kz.velreno.ui.module.parking.subscription.SubscriptionViewModel;
import kz.velreno.ui.module.parking.vehicle.VehicleViewModel;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.util.AppConfig;

/**
 * Component that wires the parking screens. It has two kinds of provider fields. The
 * DoubleCheck-wrapped ones hold one instance for the life of this component. The Get*Provider ones
 * forward every request to the AppComponent. View models, and the few helpers made by the create*
 * methods, are built fresh on every call.
 */
public final class ParkingComponentImpl implements ParkingComponent {
  private Provider<PinLockController> pinLockControllerProvider;

  private Provider<BalanceInteractor> balanceInteractorProvider;

  private Provider<CardInteractor> cardInteractorProvider;

  private Provider<PinPrefs> pinPrefsProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  private Provider<PaymentProcessor> paymentProcessorProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<PaymentMapper> paymentMapperProvider;

  private Provider<Router> routerProvider;

  private Provider<ImpressionController> impressionControllerProvider;

  private Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider;

  private Provider<ParkingMarkerFactory> parkingMarkerFactoryProvider;

  private Provider<DeepLinkHandler> deepLinkHandlerProvider;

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

  private Provider<AppComponent2> appComponentProvider;

  private Provider<VisibilityTracker> visibilityTrackerProvider;

  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  private Provider<StringProvider> stringProviderProvider;

  private Provider<SmsCodeSource> smsCodeSourceProvider;

  private Provider<RoleInteractor> roleInteractorProvider;

  private Provider<SmsCodeHandler> smsCodeHandlerProvider;

  private Provider<ServiceCatalog> serviceCatalogProvider;

  private Provider<ServicesRepository> servicesRepositoryProvider;

  private Provider<AppConfig> appConfigProvider;

  private Provider<ServiceNavigator> serviceNavigatorProvider;

  private final AppComponent2 appComponent;

  /**
   * Private, so instances come only through the builder, which has already rejected null for all
   * three arguments.
   */
  private ParkingComponentImpl(final ActivityModule appModuleParam,
      final ParkingModuleProvider parkingModuleParam, final AppComponent2 appComponentParam) {
    // Kept for the members-injection methods and the view model getters, which call the
    // AppComponent directly rather than through the provider fields.
    this.appComponent = appComponentParam;
    initialize(appModuleParam, parkingModuleParam, appComponentParam);
  }

  /**
   * Each builder yields one new component. Components built separately share none of their
   * DoubleCheck instances.
   */
  public static ParkingComponentBuilder builder() {
    return new ParkingComponentBuilder();
  }

  /**
   * Fills every provider field once, at construction. Order matters: a factory keeps the provider
   * objects it is handed, so each provider must be assigned before any line that passes it on. For
   * example, moving the systemUiControllerProvider line below the cryptoHelperProvider line would
   * hand CryptoHelperFactory a null provider, and that would only fail later, when the
   * CryptoHelper is first requested. Nothing is created here; each object is built on its first
   * get().
   */
  private void initialize(final ActivityModule appModuleParam,
      final ParkingModuleProvider parkingModuleParam, final AppComponent2 appComponentParam) {
    // The Get*Provider wrappers cache nothing. Each get() asks the AppComponent again, so whatever
    // scope the AppComponent gives these objects is kept as is.
    this.appLifecycleProvider = new GetAppLifecycleProvider(appComponentParam);
    this.appUpdateManagerProvider = new GetAppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new GetAnalyticsPrefsProvider(appComponentParam);
    // DoubleCheck makes this a single instance per component. The first get() builds the
    // SystemUiController, and every later get() returns that same object. The activity,
    // CryptoHelper, BalanceCheckPresenter, ImpressionController and several view models therefore
    // all share one.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(appModuleParam));
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(appModuleParam, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new GetServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new GetStartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new GetUserProfileServiceProvider(appComponentParam);
    // Needs all seven providers above already assigned. Because it is wrapped in DoubleCheck, the
    // HomeScreenPresenter is built only when injectParkingActivity first asks for it.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    this.permissionCheckerProvider = new GetPermissionCheckerProvider(appComponentParam);
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(appModuleParam, permissionCheckerProvider));
    // Wraps the already-built AppComponent so factories can take it as a provider; every get()
    // returns that same instance.
    this.appComponentProvider = InstanceFactory.create(appComponentParam);
    // One VisibilityTracker per component, shared by BalanceCheckPresenter and
    // ImpressionController below; both lines must stay after this one.
    this.visibilityTrackerProvider = DoubleCheck.provider(VisibilityTrackerFactory.create(appModuleParam));
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(appModuleParam, appComponentProvider, systemUiControllerProvider, visibilityTrackerProvider));
    this.requestExecutorProvider = new GetRequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new GetAppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new GetSmsInteractorProvider(appComponentParam);
    this.stringProviderProvider = new GetStringProviderProvider(appComponentParam);
    // This single SmsCodeSource is used here only by the SmsCodeHandler built two lines below.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(appModuleParam));
    this.roleInteractorProvider = new GetRoleInteractorProvider(appComponentParam);
    // Shares the requestExecutor, userProfileService and roleInteractor providers with other
    // factories. These must stay assigned before this line, and before the serviceNavigator and
    // paymentProcessor lines below.
    this.smsCodeHandlerProvider = DoubleCheck.provider(SmsCodeHandlerFactory.create(appModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    this.serviceCatalogProvider = new GetServiceCatalogProvider(appComponentParam);
    this.servicesRepositoryProvider = new GetServicesRepositoryProvider(appComponentParam);
    this.appConfigProvider = new GetAppConfigProvider(appComponentParam);
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(appModuleParam, requestExecutorProvider, serviceCatalogProvider, servicesRepositoryProvider, roleInteractorProvider, appConfigProvider));
    // These five delegates are needed only by PaymentProcessorFactory below. Their position among
    // the other delegates does not matter, as long as they come before that line.
    this.pinLockControllerProvider = new GetPinLockControllerProvider(appComponentParam);
    this.balanceInteractorProvider = new GetBalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new GetCardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new GetPinPrefsProvider(appComponentParam);
    this.hapticFeedbackProvider = new GetHapticFeedbackProvider(appComponentParam);
    // Depends on balanceCheckPresenterProvider and smsCodeHandlerProvider, so it must stay below
    // both. One PaymentProcessor serves every view model and the PaymentMapper of this component.
    this.paymentProcessorProvider = DoubleCheck.provider(PaymentProcessorFactory.create(appModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, pinLockControllerProvider, roleInteractorProvider, pinPrefsProvider, balanceCheckPresenterProvider, hapticFeedbackProvider, userProfileServiceProvider, smsCodeHandlerProvider));
    this.mainScreenPrefsProvider = new GetMainScreenPrefsProvider(appComponentParam);
    // Must follow both serviceNavigatorProvider and paymentProcessorProvider. The mapper injected
    // into every BillWebViewClient is built from the same PaymentProcessor provider the view
    // models use.
    this.paymentMapperProvider = DoubleCheck.provider(PaymentMapperFactory.create(appModuleParam, serviceNavigatorProvider, appComponentProvider, pinLockControllerProvider, paymentProcessorProvider, mainScreenPrefsProvider));
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(appModuleParam));
    this.impressionControllerProvider = DoubleCheck.provider(ImpressionControllerFactory.create(appModuleParam, appComponentProvider, permissionCheckerProvider, systemUiControllerProvider, visibilityTrackerProvider));
    this.keyboardVisibilityDetectorProvider = DoubleCheck.provider(KeyboardVisibilityDetectorFactory.create(appModuleParam));
    // The only provider built from the parking module: one ParkingMarkerFactory per component,
    // shared by every ParkingMapPresenter.
    this.parkingMarkerFactoryProvider = DoubleCheck.provider(ParkingProvidesFactory.create(parkingModuleParam));
    // Must follow routerProvider; the DeepLinkHandler is built from the same Router provider that
    // the activity and the view models use.
    this.deepLinkHandlerProvider = DoubleCheck.provider(DeepLinkHandlerFactory.create(appModuleParam, routerProvider));
  }

  /**
   * Sets six fields from the AppComponent. Each getter is null-checked and throws
   * NullPointerException with the message shown. If a later getter fails, the earlier fields are
   * already set on the instance.
   */
  private WebViewFactory injectWebViewFactory(WebViewFactory instance) {
    WebViewFactoryInjector.injectEnvironmentManager(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserProfileService(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectAppConfig(instance, Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Builds a new BillsAdapter on every call; nothing here caches it, so each BillsRecyclerView
   * gets its own adapter.
   */
  private BillsAdapter createBillsAdapter() {
    BillsAdapter instance = BillsAdapterFactory.create();
    injectBillsAdapter(instance);
    return instance;
  }

  /**
   * A fresh SubscriptionViewModel for each call. Only getIntroViewModel uses it, so each
   * IntroViewModel owns its own.
   */
  private SubscriptionViewModel createSubscriptionViewModel() {
    return new SubscriptionViewModel(
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getParkingRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BillsRecyclerView injectBillsRecyclerView(BillsRecyclerView instance) {
    // The adapter is injected before it is handed to the view, so the view never receives an
    // adapter without its StringProvider.
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsAdapter());
    return instance;
  }

  /**
   * Thirteen fields come straight from the AppComponent. Only the SmsCodeHandler comes from this
   * component's single instance, so every injected presenter shares one handler.
   */
  private TopupPaymentPresenter injectTopupPaymentPresenter(TopupPaymentPresenter instance) {
    FieldInjector.injectAppAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceInteractor(instance, Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectServerConfigRepository(instance, Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectPinCodeInput(instance, Preconditions.checkNotNull(appComponent.getPinCodeInput(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectMenuModel(instance, Preconditions.checkNotNull(appComponent.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserProfileService(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalRepository(instance, Preconditions.checkNotNull(appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectPriceFormatter(instance, Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectHapticFeedback(instance, Preconditions.checkNotNull(appComponent.getHapticFeedback(), "Cannot return null from a non-@Nullable component method"));
    // The first call here builds the SmsCodeHandler, and at that point it pulls its dependencies
    // through the delegating providers.
    FieldInjector.injectSmsCodeHandler(instance, smsCodeHandlerProvider.get());
    return instance;
  }

  private MapView injectMapView(MapView instance) {
    MapViewInjector.injectPermissionChecker(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectLocationProvider(instance, Preconditions.checkNotNull(appComponent.getLocationProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base activity fields are set first through ActivityInjector, then the parking-specific ones.
   * HomeScreenPresenter, BalanceCheckPresenter, SystemUiController, DeepLinkHandler and Router are
   * this component's single instances. Every other field is fetched from the AppComponent on each
   * injection.
   */
  private ParkingActivity injectParkingActivity(ParkingActivity instance) {
    ActivityInjector.injectAppAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdateManager(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // The first request builds the HomeScreenPresenter together with its CryptoHelper.
    ActivityInjector.injectHomeScreenPresenter(instance, homeScreenPresenterProvider.get());
    ActivityInjector.injectChatController(instance, Preconditions.checkNotNull(appComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatStartupInteractor(instance, Preconditions.checkNotNull(appComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPinLockController(instance, Preconditions.checkNotNull(appComponent.getPinLockController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutObserver(instance, Preconditions.checkNotNull(appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLocationProvider(instance, Preconditions.checkNotNull(appComponent.getLocationProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectConnectivityChecker(instance, Preconditions.checkNotNull(appComponent.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissionChecker(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContactsRepository(instance, Preconditions.checkNotNull(appComponent.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
    // The same BalanceCheckPresenter provider that PaymentProcessor was built from, so both see
    // one instance.
    ActivityInjector.injectBalanceCheckPresenter(instance, balanceCheckPresenterProvider.get());
    ActivityInjector.injectPinPrefs(instance, Preconditions.checkNotNull(appComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageController(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    // The same object returned by getSystemUiController().
    ActivityInjector.injectSystemUiController(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserProfileService(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateStatus(instance, Preconditions.checkNotNull(appComponent.getUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // Built from the same routerProvider as the Router injected two lines below.
    ParkingActivityInjector.injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    ParkingActivityInjector.injectParkingRepository(instance, Preconditions.checkNotNull(appComponent.getParkingRepository(), "Cannot return null from a non-@Nullable component method"));
    ParkingActivityInjector.injectRouter(instance, routerProvider.get());
    ParkingActivityInjector.injectMainScreenPrefs(instance, Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private IntroFragment injectIntroFragment(IntroFragment instance) {
    ParkingFragmentInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    ParkingFragmentInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SmartPaymentFragment injectSmartPaymentFragment(SmartPaymentFragment instance) {
    DetailFragmentInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    DetailFragmentInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The detector is the single instance also passed to every ParkingMapPresenter, so the fragment
   * and the presenter share one detector.
   */
  private ZonesFragment injectZonesFragment(ZonesFragment instance) {
    ZoneFragmentInjector.injectKeyboardVisibilityDetector(instance, keyboardVisibilityDetectorProvider.get());
    return instance;
  }

  /**
   * A new DeepLinkParser is made for each injected client, while the PaymentMapper is the
   * component's single instance.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironmentManager(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectPaymentMapper(instance, paymentMapperProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public IntroViewModel getIntroViewModel() {
    // Each call builds a new IntroViewModel with its own SubscriptionViewModel. CryptoHelper,
    // ImpressionController, SystemUiController and Router are shared across calls.
    return new IntroViewModel(
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        cryptoHelperProvider.get(),
        Preconditions.checkNotNull(appComponent.getParkingRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getQrRepository(), "Cannot return null from a non-@Nullable component method"),
        createSubscriptionViewModel(),
        impressionControllerProvider.get(),
        Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"),
        systemUiControllerProvider.get(),
        Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get());
  }

  @Override
  public ParkingMapPresenter getParkingMapPresenter() {
    // New presenter per call. The keyboard detector, marker factory, router and location tracker
    // are the component's single instances.
    return new ParkingMapPresenter(
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getLocationSource(), "Cannot return null from a non-@Nullable component method"),
        keyboardVisibilityDetectorProvider.get(),
        parkingMarkerFactoryProvider.get(),
        Preconditions.checkNotNull(appComponent.getParkingRepository(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get(),
        Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"),
        locationTrackerProvider.get(),
        Preconditions.checkNotNull(appComponent.getServicePromoRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both fields come from the AppComponent; none of this component's single instances is used.
   */
  @Override
  public void inject(MapView view) {
    injectMapView(view);
  }

  @Override
  public AddVehicleViewModel getAddVehicleViewModel() {
    // New view model per call; only the Router is shared.
    return new AddVehicleViewModel(
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getLocationSource(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getParkingRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get());
  }

  @Override
  public void inject(ParkingActivity activity) {
    injectParkingActivity(activity);
  }

  /**
   * Returns the same SystemUiController injected into the activity and passed to the view models.
   */
  @Override
  public SystemUiController getSystemUiController() {
    return systemUiControllerProvider.get();
  }

  /**
   * Not cached: calling this twice gives two view models that still share one PaymentProcessor,
   * one ImpressionController and one Router.
   */
  @Override
  public ReservationViewModel getReservationViewModel() {
    return new ReservationViewModel(
        Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getDateFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getParkingRepository(), "Cannot return null from a non-@Nullable component method"),
        paymentProcessorProvider.get(),
        impressionControllerProvider.get(),
        Preconditions.checkNotNull(appComponent.getQrRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get(),
        Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(BillsRecyclerView recyclerView) {
    injectBillsRecyclerView(recyclerView);
  }

  @Override
  public void inject(WebViewFactory webViewFactory) {
    injectWebViewFactory(webViewFactory);
  }

  /**
   * New view model per call, sharing the Router, PaymentProcessor and SystemUiController with the
   * rest of the component.
   */
  @Override
  public SmartPaymentViewModel getSmartPaymentViewModel() {
    return new SmartPaymentViewModel(
        Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get(),
        Preconditions.checkNotNull(appComponent.getParkingRepository(), "Cannot return null from a non-@Nullable component method"),
        paymentProcessorProvider.get(),
        Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"),
        systemUiControllerProvider.get(),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ZonesFragment fragment) {
    injectZonesFragment(fragment);
  }

  @Override
  public void inject(TopupPaymentPresenter presenter) {
    injectTopupPaymentPresenter(presenter);
  }

  /**
   * Not cached: calling getPaymentViewModel twice gives two view models that still share one
   * PaymentProcessor and one Router.
   */
  @Override
  public PaymentViewModel getPaymentViewModel() {
    return new PaymentViewModel(
        Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getDateFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getParkingRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"),
        paymentProcessorProvider.get(),
        Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get(),
        Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(IntroFragment fragment) {
    injectIntroFragment(fragment);
  }

  @Override
  public void inject(BillWebViewClient billWebViewClient) {
    injectBillWebViewClient(billWebViewClient);
  }

  @Override
  public void inject(SmartPaymentFragment fragment) {
    injectSmartPaymentFragment(fragment);
  }

  /**
   * Returns the same LocationTracker on every call; it is built on first use with the
   * PermissionChecker delegate.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * New view model per call; only the Router is shared.
   */
  @Override
  public PaymentDetailsViewModel getPaymentDetailsViewModel() {
    return new PaymentDetailsViewModel(
        routerProvider.get(),
        Preconditions.checkNotNull(appComponent.getParkingRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public VehicleViewModel getVehicleViewModel() {
    // New view model per call; only the Router is shared.
    return new VehicleViewModel(
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getParkingRepository(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get());
  }

  @Override
  public HomeViewModel getHomeViewModel() {
    // New view model per call; only the Router is shared.
    return new HomeViewModel(
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get());
  }

  /**
   * Pass-through to the AppComponent with no caching, so whether a new or reused object comes back
   * depends wholly on the AppComponent. A null result throws NullPointerException at get() time,
   * which may be long after initialize.
   */
  private static class GetMainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppComponent2 appComponent;

    GetMainScreenPrefsProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainScreenPrefs get() {
      return Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetHapticFeedbackProvider implements Provider<HapticFeedback> {
    private final AppComponent2 appComponent;

    GetHapticFeedbackProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HapticFeedback get() {
      return Preconditions.checkNotNull(appComponent.getHapticFeedback(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetPinPrefsProvider implements Provider<PinPrefs> {
    private final AppComponent2 appComponent;

    GetPinPrefsProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinPrefs get() {
      return Preconditions.checkNotNull(appComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetCardInteractorProvider implements Provider<CardInteractor> {
    private final AppComponent2 appComponent;

    GetCardInteractorProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CardInteractor get() {
      return Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetBalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppComponent2 appComponent;

    GetBalanceInteractorProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BalanceInteractor get() {
      return Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetPinLockControllerProvider implements Provider<PinLockController> {
    private final AppComponent2 appComponent;

    GetPinLockControllerProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinLockController get() {
      return Preconditions.checkNotNull(appComponent.getPinLockController(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetAppConfigProvider implements Provider<AppConfig> {
    private final AppComponent2 appComponent;

    GetAppConfigProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetServicesRepositoryProvider implements Provider<ServicesRepository> {
    private final AppComponent2 appComponent;

    GetServicesRepositoryProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServicesRepository get() {
      return Preconditions.checkNotNull(appComponent.getServicesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetServiceCatalogProvider implements Provider<ServiceCatalog> {
    private final AppComponent2 appComponent;

    GetServiceCatalogProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceCatalog get() {
      return Preconditions.checkNotNull(appComponent.getServiceCatalog(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetRoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppComponent2 appComponent;

    GetRoleInteractorProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoleInteractor get() {
      return Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetStringProviderProvider implements Provider<StringProvider> {
    private final AppComponent2 appComponent;

    GetStringProviderProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetSmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppComponent2 appComponent;

    GetSmsInteractorProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmsInteractor get() {
      return Preconditions.checkNotNull(appComponent.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetAppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppComponent2 appComponent;

    GetAppAnalyticsProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetRequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppComponent2 appComponent;

    GetRequestExecutorProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestExecutor get() {
      return Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetPermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppComponent2 appComponent;

    GetPermissionCheckerProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PermissionChecker get() {
      return Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetUserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppComponent2 appComponent;

    GetUserProfileServiceProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserProfileService get() {
      return Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetStartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppComponent2 appComponent;

    GetStartupDataStoreProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartupDataStore get() {
      return Preconditions.checkNotNull(appComponent.getStartupDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppComponent2 appComponent;

    GetServerConfigRepositoryProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServerConfigRepository get() {
      return Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetAnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppComponent2 appComponent;

    GetAnalyticsPrefsProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsPrefs get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetAppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppComponent2 appComponent;

    GetAppUpdateManagerProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUpdateManager get() {
      return Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetAppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppComponent2 appComponent;

    GetAppLifecycleProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppLifecycle get() {
      return Preconditions.checkNotNull(appComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ParkingComponentBuilder {
    private ActivityModule appModuleField;

    private ParkingModuleProvider parkingModuleField;

    private AppComponent2 appComponentField;

    public ParkingComponentBuilder appModule(ActivityModule appModule) {
      // A null argument throws NullPointerException here rather than at build(). Calling a setter
      // again replaces the earlier value.
      this.appModuleField = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same rule as appModule: null is rejected at once, and a second call replaces the first
     * value.
     */
    public ParkingComponentBuilder appComponentSetter(AppComponent2 appComponent) {
      this.appComponentField = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if any of the three was never set, so a
     * component never starts with a null module or parent. Calling build twice gives two
     * independent components with separate single instances.
     */
    public ParkingComponent build() {
      Preconditions.checkBuilderRequirement(appModuleField, ActivityModule.class);
      Preconditions.checkBuilderRequirement(parkingModuleField, ParkingModuleProvider.class);
      Preconditions.checkBuilderRequirement(appComponentField, AppComponent2.class);
      return new ParkingComponentImpl(appModuleField, parkingModuleField, appComponentField);
    }

    /**
     * Same rule as the other setters; this module is needed only for the ParkingMarkerFactory.
     */
    public ParkingComponentBuilder parkingModule(ParkingModuleProvider parkingModule) {
      this.parkingModuleField = Preconditions.checkNotNull(parkingModule);
      return this;
    }

    /**
     * Private, so a builder is reached only through ParkingComponentImpl.builder().
     */
    private ParkingComponentBuilder() {
    }
  }
}
