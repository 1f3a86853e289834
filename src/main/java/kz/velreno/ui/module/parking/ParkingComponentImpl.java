/*
 * Builds and hands out the objects used by the parking activity and its fragments, views and
 * presenters. A builder collects an ActivityModule, a ParkingModuleProvider and an AppInjector.
 * The component then stores memoizing providers for a fixed set of activity-level objects. On each
 * inject or get call it fills fields, or constructs a new presenter or view model, from those
 * providers and from AppInjector methods. The cached objects depend on one another, so the first
 * get() of one can build several. For example, the BalanceCheckPresenter needs the PinCodeInput,
 * which needs the SystemUiController and HapticFeedback. All providers are assigned in the
 * constructor, so any public method may be called right after build().
 */
package kz.velreno.ui.module.parking;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.base.ActivityInjector;
import kz.velreno.device.keyboard.KeyboardVisibilityDetector;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.qr.QrScanner;
import kz.velreno.router.Router;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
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
import kz.velreno.ui.module.parking.payment.ParkingReservationPresenter;
import kz.velreno.ui.module.parking.payment2.DetailFragmentInjector;
import kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter;
import kz.velreno.ui.module.parking.payment2.SmartPaymentPresenter;
import kz.velreno.ui.module.parking.payment2.SmartPaymentFragment;
import kz.velreno.ui.module.parking.payment2.SubscriptionPaymentPresenter;
import kz.velreno.ui.module.parking.subscription.SubscriptionViewModel;
import kz.velreno.ui.module.parking.vehicle.VehicleViewModel;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;

/**
 * Component that wires the parking screens. The DoubleCheck-wrapped providers hold one instance
 * for the life of this component; everything else is asked of the AppInjector on each call.
 * View models are built fresh on every call.
 */
public final class ParkingComponentImpl implements ParkingComponent {
  /**
   * Source of every dependency this component does not cache itself. It is also passed whole into
   * the QR scanner, the PIN input and the bill actions.
   */
  private final AppInjector appComponent;

  /**
   * Supplies the activity-level objects that the DoubleCheck providers cache, and also the
   * per-call parts such as the phone verify view, the SMS code source and the service navigator.
   */
  private final ActivityModule activityModule;

  /**
   * The twelve provider fields are assigned once in initialize and never reassigned. Each holds at
   * most one instance once its get() has run.
   */
  private Provider<Router> routerProvider;

  private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider;

  private Provider<QrScanner> qrScannerProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<ParkingMarkerFactory> parkingMarkerFactoryProvider;

  /**
   * Reached only through the builder's build(), which has already rejected a missing argument. The
   * ParkingModuleProvider is not kept as a field; it lives on only inside the marker factory
   * provider made in initialize.
   */
  private ParkingComponentImpl(final ActivityModule activityModuleParam,
      final ParkingModuleProvider parkingModuleParam, final AppInjector appComponentParam) {
    // Both fields are set before initialize runs. The stored lambdas read these fields only when a
    // provider's get() first runs, not while initialize runs.
    this.appComponent = appComponentParam;
    this.activityModule = activityModuleParam;
    initialize(parkingModuleParam);
  }

  /**
   * Returns a new builder on each call, so separate builders produce unrelated components with
   * separate cached instances.
   */
  public static ParkingComponentBuilder builder() {
    return new ParkingComponentBuilder();
  }

  /**
   * Fills every provider field once, at construction. Nothing is created here; each object is
   * built on its first get(). Each provider is assigned before the lines that hand it on.
   */
  private void initialize(final ParkingModuleProvider parkingModuleParam) {
    // The Router has no inputs. It is shared by the activity, the DeepLinkNavigator and every
    // presenter and view model made here.
    this.routerProvider = DoubleCheck.provider(() -> activityModule.provideRouter());
    // The DeepLinkNavigator is built from the same Router the activity and the view models use.
    this.deepLinkNavigatorProvider = DoubleCheck.provider(
        () -> activityModule.provideDeepLinkNavigator(routerProvider.get()));
    // One SystemUiController per component: the activity, CryptoHelper, the PIN input, the QR
    // scanner and several view models all share it.
    this.systemUiControllerProvider = DoubleCheck.provider(() -> activityModule.provideSystemUi());
    // The first call that needs a CryptoHelper also builds the SystemUiController if nothing has
    // built it yet.
    this.cryptoHelperProvider = DoubleCheck.provider(
        () -> activityModule.provideCryptoHelper(systemUiControllerProvider.get()));
    // HapticFeedback is cached here so that the QR scanner and the PIN input receive the same
    // instance.
    this.hapticFeedbackProvider = DoubleCheck.provider(() -> activityModule.provideHapticFeedback());
    // The PermissionChecker is fetched from the AppInjector only once, when the tracker is first
    // built. Later calls reuse that tracker and do not ask for a new checker.
    this.locationTrackerProvider = DoubleCheck.provider(
        () -> activityModule.provideLocationTracker(appComponent.providePermissionChecker()));
    // A single detector is handed to both ZonesFragment and every ParkingMapPresenter.
    this.keyboardVisibilityDetectorProvider = DoubleCheck.provider(
        () -> activityModule.provideKeyboardVisibilityDetector());
    // The QR scanner receives the AppInjector itself along with a PermissionChecker fetched at
    // build time. It also receives the shared SystemUiController and HapticFeedback, so its first
    // get() may build those two as well.
    this.qrScannerProvider = DoubleCheck.provider(() -> activityModule.provideQrScanner(
        appComponent, appComponent.providePermissionChecker(), systemUiControllerProvider.get(),
        hapticFeedbackProvider.get()));
    // This is the same PinCodeInput the activity receives and the BalanceCheckPresenter is built
    // with.
    this.pinCodeInputProvider = DoubleCheck.provider(() -> activityModule.providePinCodeInput(
        appComponent, systemUiControllerProvider.get(), hapticFeedbackProvider.get()));
    // One BalanceCheckPresenter serves the activity and every payment view model.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(() -> activityModule.provideBalanceCheckPresenter(
        appComponent.provideRequestExecutor(), appComponent.provideAppAnalytics(),
        appComponent.provideAnalyticsPrefs(), appComponent.balanceInteractor(),
        appComponent.cardInteractor(), appComponent.provideDialogManager(),
        appComponent.roleInteractor(), appComponent.providePinPrefs(),
        pinCodeInputProvider.get(), appComponent.provideFingerprintProvider(),
        appComponent.userProfileService(),
        activityModule.providePhoneVerifyView(appComponent.provideRequestExecutor(),
            appComponent.provideAppAnalytics(), appComponent.smsInteractor(),
            appComponent.provideStringProvider(), activityModule.provideSmsCodeSource(),
            appComponent.userProfileService(), appComponent.roleInteractor())));
    // The CryptoHelper is handed on lazily; the HomeScreenPresenter asks for it only when it
    // shows the review panel.
    this.homeScreenPresenterProvider = DoubleCheck.provider(() -> new HomeScreenPresenter(
        appComponent.provideAppLifecycle(), appComponent.provideAppUpdateManager(),
        appComponent.provideAnalyticsPrefs(), DoubleCheck.lazy(cryptoHelperProvider),
        appComponent.getServerConfigRepository(), appComponent.getStartupDataStore(),
        appComponent.userProfileService()));
    // The marker factory comes from the parking module through the generated factory. It is built
    // once, on the first ParkingMapPresenter request, and reused by later presenters.
    this.parkingMarkerFactoryProvider = DoubleCheck.provider(ParkingProvidesFactory.create(parkingModuleParam));
  }

  @Override
  public SystemUiController getSystemUi() {
    // The first caller of this method builds the controller if no other path has needed it yet.
    // Later calls return that same object.
    return systemUiControllerProvider.get();
  }

  /**
   * Returns the same LocationTracker on every call; it is built on first use with the
   * PermissionChecker of the AppInjector.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  @Override
  public void injectMapView(MapView view) {
    // Both fields come straight from the AppInjector; nothing cached by this component is used for
    // map views.
    MapViewInjector.injectPermissions(view, appComponent.providePermissionChecker());
    MapViewInjector.injectMessageDisplayer(view, appComponent.provideNotifier());
  }

  @Override
  public void injectCustomWebView(WebViewFactory factory) {
    // Each of the six fields is fetched from the AppInjector at call time, so each injected
    // factory gets whatever those methods return then.
    WebViewFactoryInjector.injectConfigProvider(factory, appComponent.provideEnvironmentManager());
    WebViewFactoryInjector.injectSessionManager(factory, appComponent.provideSessionManager());
    WebViewFactoryInjector.injectRoleRepository(factory, appComponent.roleInteractor());
    WebViewFactoryInjector.injectUserRepository(factory, appComponent.userProfileService());
    WebViewFactoryInjector.injectCookieCleaner(factory, appComponent.provideCookieCleaner());
    WebViewFactoryInjector.injectStringProvider(factory, appComponent.provideStringProvider());
  }

  /**
   * Builds a new BillsAdapter on every call, so each BillsRecyclerView gets its own adapter. The
   * adapter is injected before it is handed to the view.
   */
  @Override
  public void injectBillsRecyclerView(BillsRecyclerView view) {
    BillsAdapter adapter = BillsAdapterFactory.create();
    BillsAdapterMembersInjector.injectResources(adapter, appComponent.provideStringProvider());
    // The adapter already holds its string provider when the view receives it.
    BillsRecyclerViewMembersInjector.injectAdapter(view, adapter);
  }

  /**
   * A new DeepLinkParser is made for each injected client, while the BalanceCheckPresenter behind
   * its bill actions is this component's single instance.
   */
  @Override
  public void injectServices(BillWebViewClient billWebViewClient) {
    // The request executor, environment manager, bill interactor and role interactor are fetched
    // from the AppInjector per call.
    BillWebViewClientMembersInjector.injectRequestExecutor(billWebViewClient, appComponent.provideRequestExecutor());
    BillWebViewClientMembersInjector.injectEnvironment(billWebViewClient, appComponent.provideEnvironmentManager());
    BillWebViewClientMembersInjector.injectBillInteractor(billWebViewClient, appComponent.getBillInteractor());
    BillWebViewClientMembersInjector.injectDeepLinkParser(billWebViewClient, new DeepLinkParser());
    // A service navigator and bill actions object are requested from the activity module on every
    // call. Only the BalanceCheckPresenter inside them is the cached one. If this is the first use
    // of that presenter, its get() here also builds the PIN input, SystemUiController and
    // HapticFeedback.
    BillWebViewClientMembersInjector.injectBillActions(billWebViewClient, activityModule.provideBillActions(
        activityModule.provideServiceNavigator(appComponent.provideRequestExecutor(), appComponent.getAppPermissions(),
            appComponent.getAuthRepository(), appComponent.roleInteractor(), appComponent.provideCookieCleaner()),
        appComponent, appComponent.provideDialogManager(), balanceCheckPresenterProvider.get(), appComponent.getMainScreenPrefs()));
    BillWebViewClientMembersInjector.injectRoleInteractor(billWebViewClient, appComponent.roleInteractor());
  }

  /**
   * The fields of the top-up presenter come straight from the AppInjector, and its SMS step from
   * this activity.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter instance) {
    // Every field here except the SMS input is filled from an AppInjector method, in the setter
    // order written.
    FieldInjector.injectAnalytics(instance, appComponent.provideAppAnalytics());
    FieldInjector.injectApi(instance, appComponent.provideRequestExecutor());
    FieldInjector.injectBalanceManager(instance, appComponent.balanceInteractor());
    FieldInjector.injectCardInteractor(instance, appComponent.cardInteractor());
    FieldInjector.injectConfigInteractor(instance, appComponent.getServerConfigRepository());
    FieldInjector.injectDialogFactory(instance, appComponent.getBillValidator());
    FieldInjector.injectEnvironment(instance, appComponent.getMenuModel());
    FieldInjector.injectFingerprintProvider(instance, appComponent.provideFingerprintProvider());
    FieldInjector.injectResources(instance, appComponent.provideStringProvider());
    FieldInjector.injectRoleInteractor(instance, appComponent.roleInteractor());
    // This calls providePhoneVerifyView again with the same arguments used inside the
    // BalanceCheckPresenter build. The view is requested anew here, not taken from a provider.
    FieldInjector.injectSmsInput(instance, activityModule.providePhoneVerifyView(appComponent.provideRequestExecutor(),
        appComponent.provideAppAnalytics(), appComponent.smsInteractor(),
        appComponent.provideStringProvider(), activityModule.provideSmsCodeSource(),
        appComponent.userProfileService(), appComponent.roleInteractor()));
    FieldInjector.injectStringMaker(instance, appComponent.getPriceFormatter());
    FieldInjector.injectTopupWithdrawalInteractor(instance, appComponent.getTopupWithdrawalRepository());
    FieldInjector.injectUserInteractor(instance, appComponent.userProfileService());
  }

  /**
   * Base activity fields are set first through ActivityInjector, then the parking-specific ones.
   * HomeScreenPresenter, PinCodeInput, SystemUiController, DeepLinkNavigator and Router are this
   * component's single instances.
   */
  @Override
  public void inject(ParkingActivity instance) {
    // The AppInjector-backed fields are fetched per call. Injecting a second activity therefore
    // reuses only the cached objects, not these.
    ActivityInjector.injectAnalytics(instance, appComponent.provideAppAnalytics());
    ActivityInjector.injectApi(instance, appComponent.provideRequestExecutor());
    ActivityInjector.injectAppLifecycle(instance, appComponent.provideAppLifecycle());
    ActivityInjector.injectAppUpdater(instance, appComponent.provideAppUpdateManager());
    // The first activity injection normally triggers the HomeScreenPresenter build. The
    // CryptoHelper it receives stays unbuilt until its Lazy is first asked.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    ActivityInjector.injectDialogManager(instance, appComponent.provideDialogManager());
    ActivityInjector.injectEventBus(instance, appComponent.provideEventBus());
    ActivityInjector.injectMessageDisplayer(instance, appComponent.provideNotifier());
    ActivityInjector.injectNetworkStatus(instance, appComponent.provideConnectivityChecker());
    ActivityInjector.injectPermissions(instance, appComponent.providePermissionChecker());
    ActivityInjector.injectPhoneBookContactsProvider(instance, appComponent.provideContactsRepository());
    // The activity and the BalanceCheckPresenter share this PinCodeInput, whichever of them causes
    // it to be built.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    ActivityInjector.injectPinCodePrefs(instance, appComponent.providePinPrefs());
    ActivityInjector.injectRes(instance, appComponent.provideStringProvider());
    ActivityInjector.injectRoleInteractor(instance, appComponent.roleInteractor());
    ActivityInjector.injectStartupMessageHandler(instance, appComponent.provideStartupMessageController());
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUpdateChecker(instance, appComponent.provideUpdateStatus());
    ActivityInjector.injectUserInteractor(instance, appComponent.userProfileService());
    ActivityInjector.injectAppInitData(instance, appComponent.startupPresenter());
    ActivityInjector.injectChatConnectionManager(instance, appComponent.chatController());
    ActivityInjector.injectChatInitializer(instance, appComponent.chatStartupInteractor());
    ActivityInjector.injectLogoutInteractor(instance, appComponent.logoutObserver());
    // Getting the navigator builds the Router first if needed. The Router injected two lines later
    // is that same instance.
    ParkingActivityInjector.injectDeeplinkHandler(instance, deepLinkNavigatorProvider.get());
    ParkingActivityInjector.injectParkingInteractor(instance, appComponent.parkingRepository());
    ParkingActivityInjector.injectRouter(instance, routerProvider.get());
    ParkingActivityInjector.injectMainScreenPrefs(instance, appComponent.getMainScreenPrefs());
  }

  @Override
  public void injectZonesView(ZonesFragment fragment) {
    // This keyboard detector is the same one each ParkingMapPresenter receives, so the fragment
    // and the presenters observe one detector.
    ZoneFragmentInjector.injectKeyboardVisibilityDetector(fragment, keyboardVisibilityDetectorProvider.get());
  }

  @Override
  public void injectPaymentView(IntroFragment fragment) {
    // Only the image loader and string provider are set, both taken from the AppInjector at call
    // time.
    ParkingFragmentInjector.injectImageLoader(fragment, appComponent.getImageLoader());
    ParkingFragmentInjector.injectRes(fragment, appComponent.provideStringProvider());
  }

  @Override
  public void injectSmartPaymentView(SmartPaymentFragment fragment) {
    // The same two fields as the intro fragment, set through the detail fragment's own injector.
    DetailFragmentInjector.injectImageLoader(fragment, appComponent.getImageLoader());
    DetailFragmentInjector.injectRes(fragment, appComponent.provideStringProvider());
  }

  @Override
  public ParkingMapPresenter getParkingMapPresenter() {
    // Each call returns a new presenter. The keyboard detector, marker factory, Router and
    // LocationTracker inside it are the component's cached instances, so two map presenters share
    // them.
    return new ParkingMapPresenter(
        appComponent.provideRequestExecutor(),
        appComponent.provideActivityProvider(),
        keyboardVisibilityDetectorProvider.get(),
        parkingMarkerFactoryProvider.get(),
        appComponent.parkingRepository(),
        routerProvider.get(),
        appComponent.userProfileService(),
        locationTrackerProvider.get(),
        appComponent.getServicePromoRepository());
  }

  @Override
  public HomeViewModel getHomeViewModel() {
    // A new view model per call; the Router is the only cached dependency it takes.
    return new HomeViewModel(appComponent.provideStringProvider(), routerProvider.get());
  }

  /**
   * Not cached: calling this twice gives two presenters that still share one
   * BalanceCheckPresenter and one Router.
   */
  @Override
  public ParkingPaymentPresenter getParkingPaymentPresenter() {
    return new ParkingPaymentPresenter(
        appComponent.provideAppAnalytics(),
        appComponent.provideRequestExecutor(),
        appComponent.balanceInteractor(),
        appComponent.getDateFormatter(),
        appComponent.provideEventBus(),
        appComponent.parkingRepository(),
        appComponent.userProfileService(),
        balanceCheckPresenterProvider.get(),
        appComponent.getImpressionController(),
        appComponent.provideStringProvider(),
        routerProvider.get(),
        appComponent.getMainScreenPrefs());
  }

  @Override
  public AddVehicleViewModel getAddVehicleViewModel() {
    // A new view model per call. Only the Router is cached; the activity provider, repository and
    // strings come from the AppInjector.
    return new AddVehicleViewModel(
        appComponent.provideRequestExecutor(),
        appComponent.provideActivityProvider(),
        appComponent.parkingRepository(),
        appComponent.provideStringProvider(),
        routerProvider.get());
  }

  @Override
  public VehicleViewModel getVehicleViewModel() {
    // A new view model on each call, with three dependencies: the request executor, the parking
    // repository and the shared Router.
    return new VehicleViewModel(
        appComponent.provideRequestExecutor(),
        appComponent.parkingRepository(),
        routerProvider.get());
  }

  /**
   * Each call builds a new IntroViewModel with its own SubscriptionViewModel. CryptoHelper, the
   * QR scanner, SystemUiController and Router are shared across calls.
   */
  @Override
  public IntroViewModel getIntroViewModel() {
    // Tracing a first call: cryptoHelperProvider.get() builds the SystemUiController and then the
    // CryptoHelper. qrScannerProvider.get() reuses that controller and builds HapticFeedback and
    // the scanner. The later systemUiControllerProvider.get() returns the controller already made.
    return new IntroViewModel(
        appComponent.provideRequestExecutor(),
        cryptoHelperProvider.get(),
        appComponent.parkingRepository(),
        appComponent.userProfileService(),
        appComponent.getQrRepository(),
        new SubscriptionViewModel(appComponent.provideRequestExecutor(), appComponent.parkingRepository(),
            appComponent.provideStringProvider()),
        qrScannerProvider.get(),
        appComponent.provideErrorReporter(),
        systemUiControllerProvider.get(),
        appComponent.getPriceFormatter(),
        routerProvider.get());
  }

  /**
   * New presenter per call, sharing the Router, BalanceCheckPresenter and SystemUiController with
   * the rest of the component.
   */
  @Override
  public SmartPaymentPresenter getSmartPaymentPresenter() {
    // If this is the first request for the BalanceCheckPresenter, building it here also builds the
    // PIN input and phone verify view before the presenter is constructed.
    return new SmartPaymentPresenter(
        appComponent.provideAppAnalytics(),
        appComponent.provideRequestExecutor(),
        routerProvider.get(),
        appComponent.parkingRepository(),
        balanceCheckPresenterProvider.get(),
        appComponent.balanceInteractor(),
        appComponent.getImpressionController(),
        systemUiControllerProvider.get(),
        appComponent.provideStringProvider(),
        appComponent.getPriceFormatter(),
        appComponent.getMainScreenPrefs());
  }

  @Override
  public SubscriptionPaymentPresenter getSubscriptionPaymentPresenter() {
    // New presenter per call; only the Router is shared.
    return new SubscriptionPaymentPresenter(
        routerProvider.get(),
        appComponent.parkingRepository(),
        appComponent.balanceInteractor(),
        appComponent.userProfileService(),
        appComponent.provideRequestExecutor(),
        appComponent.provideStringProvider(),
        appComponent.getMainScreenPrefs());
  }

  /**
   * Not cached: calling this twice gives two presenters that still share one
   * BalanceCheckPresenter, one QR scanner and one Router.
   */
  @Override
  public ParkingReservationPresenter getParkingReservationPresenter() {
    // The QR scanner given here is the same one each IntroViewModel receives.
    return new ParkingReservationPresenter(
        appComponent.provideAppAnalytics(),
        appComponent.provideRequestExecutor(),
        appComponent.balanceInteractor(),
        appComponent.getDateFormatter(),
        appComponent.parkingRepository(),
        balanceCheckPresenterProvider.get(),
        qrScannerProvider.get(),
        appComponent.getQrRepository(),
        appComponent.provideErrorReporter(),
        appComponent.provideStringProvider(),
        routerProvider.get(),
        appComponent.getMainScreenPrefs());
  }

  /**
   * Collects the three required inputs in any order. Setters can be called again to replace a
   * value until build() is called.
   */
  public static final class ParkingComponentBuilder {
    private ActivityModule activityModuleField;

    private ParkingModuleProvider parkingModuleField;

    private AppInjector appComponentField;

    /**
     * A null argument fails at once with a NullPointerException, before any field changes. A
     * non-null value overwrites any earlier one.
     */
    public ParkingComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModuleField = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same rule as activityModule: null is rejected at once, and a second call replaces the first
     * value.
     */
    public ParkingComponentBuilder appComponentSetter(AppInjector appComponent) {
      this.appComponentField = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Calling build() twice on one builder yields two components that share no cached instances,
     * each with its own Router, PIN input and so on.
     */
    public ParkingComponent build() {
      // The checks run in this order, so when several inputs are missing, the activity module is
      // reported first. A missing input raises an IllegalStateException naming that class.
      Preconditions.checkBuilderRequirement(activityModuleField, ActivityModule.class);
      Preconditions.checkBuilderRequirement(parkingModuleField, ParkingModuleProvider.class);
      Preconditions.checkBuilderRequirement(appComponentField, AppInjector.class);
      return new ParkingComponentImpl(activityModuleField, parkingModuleField, appComponentField);
    }

    /**
     * Like the other setters, this rejects null immediately, and a repeated call keeps only the
     * last module.
     */
    public ParkingComponentBuilder parkingModule(ParkingModuleProvider parkingModule) {
      this.parkingModuleField = Preconditions.checkNotNull(parkingModule);
      return this;
    }

    /**
     * Private so that builder() is the only way to obtain one.
     */
    private ParkingComponentBuilder() {
    }
  }
}
