/*
 * Wires the bus payment screens from three sources: an AppInjector for app-wide services, an
 * ActivityModule for activity-bound objects, and BusPaymentParams to seed the BusDataHolder. The
 * constructor runs initialize once, which wraps each component-lifetime binding in DoubleCheck, so
 * the first get() builds the object and later calls return that same one. The get...Component
 * methods then construct presenters and view models from these providers and the AppInjector. The
 * inject... methods set fields on a view, web view helper, fragment or activity created elsewhere.
 * Because many screens receive the same BusDataHolder and Router, whatever those hold is shared
 * across screens for the component's life.
 */
package kz.velreno.ui.module.buspayment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.base.ActivityInjector;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.device.keyboard.KeyboardVisibilityDetector;
import kz.velreno.location.LocationTracker;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.qr.QrScanner;
import kz.velreno.router.Router;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapterFactory;
import kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector;
import kz.velreno.ui.module.buspayment.buslocation.BusLocationPresenter;
import kz.velreno.ui.module.buspayment.buslocation.BusMapPresenter;
import kz.velreno.ui.module.buspayment.history.BusTicketHistoryPresenter;
import kz.velreno.ui.module.buspayment.location.details.BusLocationDetailsViewModel;
import kz.velreno.ui.module.buspayment.location.details.PaymentViewModelFactory;
import kz.velreno.ui.module.buspayment.main.BusPaymentIntroPresenter;
import kz.velreno.ui.module.buspayment.main.BusPaymentPresenterFactory;
import kz.velreno.ui.module.buspayment.model.BusDataHolder;
import kz.velreno.ui.module.buspayment.routefavorites.BusRoutePresenter;
import kz.velreno.ui.module.buspayment.routefavorites.PaymentDetailsFactory;
import kz.velreno.ui.module.buspayment.routefavorites.PaymentMembersInjector;
import kz.velreno.ui.module.buspayment.routefavorites.RouteListFragment;
import kz.velreno.ui.module.buspayment.search.BusSearchViewModel;
import kz.velreno.ui.module.buspayment.stopdetails.BusStopDetailsViewModel;
import kz.velreno.ui.module.buspayment.stopdetails.PaymentSummaryFactory;
import kz.velreno.ui.module.buspayment.ticketcheck.TicketCheckPresenter;
import kz.velreno.ui.module.buspayment.ticketinfo.TicketInfoPresenter;
import kz.velreno.ui.module.buspayment.zone.BusPaymentFormViewModel;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;

/**
 * The bus payment component, built by BusPaymentActivity from the app component, its activity
 * module and the launch's BusPaymentParams. One BusDataHolder, Router, route list presenter (shared
 * by the route list tab, the map and the stop details) and the activity-bound helpers live as long
 * as the component; every other presenter is made anew on each call.
 */
public final class DaggerBusPaymentInjector implements BusPaymentInjector {

  /**
   * Source of app-wide services; each provide call is made again on every request here, so whether
   * those objects are shared is up to the AppInjector, not this class.
   */
  private final AppInjector appComponent;

  /**
   * Builds objects tied to this activity; calls made on it outside initialize's providers, such as
   * providePhoneVerifyView and provideErrorHandler, run again on each request.
   */
  private final ActivityModule activityModule;

  /**
   * DoubleCheck makes createDataHolder run at most once, so every screen, the activity and the
   * ticket check all see the same holder.
   */
  private Provider<BusDataHolder> busDataHolderProvider;

  /**
   * One Router is handed to the deep link navigator, the activity and several screen presenters,
   * so navigation from any of them goes through this one object.
   */
  private Provider<Router> routerProvider;

  private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider;

  private Provider<QrScanner> qrScannerProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<BusRoutePresenter> busRoutePresenterProvider;

  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  /**
   * Private so only the Builder, after checking all three parts, can create the component; params
   * is not kept as a field and is only handed to initialize.
   */
  private DaggerBusPaymentInjector(AppInjector appComponent, ActivityModule activityModule,
      BusPaymentParams params) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
    initialize(params);
  }

  /**
   * A new Builder per call; setters may be called in any order, and calling one twice keeps the
   * last value.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the lines that hand it on.
   */
  private void initialize(final BusPaymentParams params) {
    // The factory is made here, but createDataHolder runs only on the first get(), during the
    // first injection or screen request that needs the holder.
    this.busDataHolderProvider = DoubleCheck.provider(BusDataHolderFactory.create(params));
    this.routerProvider = DoubleCheck.provider(() -> activityModule.provideRouter());
    // The lambda reads routerProvider only when first called, so the navigator and every other
    // Router user share one instance, and neither is built until something needs it.
    this.deepLinkNavigatorProvider = DoubleCheck.provider(
        () -> activityModule.provideDeepLinkNavigator(routerProvider.get()));
    this.systemUiControllerProvider = DoubleCheck.provider(() -> activityModule.provideSystemUi());
    this.hapticFeedbackProvider = DoubleCheck.provider(() -> activityModule.provideHapticFeedback());
    // The permission checker is fetched from the AppInjector only when the tracker is first built,
    // and that tracker is then kept for the component's life.
    this.locationTrackerProvider = DoubleCheck.provider(
        () -> activityModule.provideLocationTracker(appComponent.providePermissionChecker()));
    this.keyboardVisibilityDetectorProvider = DoubleCheck.provider(
        () -> activityModule.provideKeyboardVisibilityDetector());
    // Scanner and PIN input both pull the shared SystemUiController and HapticFeedback, so they
    // act on the same SystemUiController that injectActivity gives the activity.
    this.qrScannerProvider = DoubleCheck.provider(() -> activityModule.provideQrScanner(
        appComponent, appComponent.providePermissionChecker(), systemUiControllerProvider.get(),
        hapticFeedbackProvider.get()));
    this.pinCodeInputProvider = DoubleCheck.provider(() -> activityModule.providePinCodeInput(
        appComponent, systemUiControllerProvider.get(), hapticFeedbackProvider.get()));
    // The nested providePhoneVerifyView call sits inside the lambda, so this phone verify view is
    // made once along with the presenter; the presenter also gets the PinCodeInput the activity
    // receives.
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
    // The review panel's CryptoHelper is built only when the HomeScreenPresenter first asks for it.
    this.homeScreenPresenterProvider = DoubleCheck.provider(() -> new HomeScreenPresenter(
        appComponent.provideAppLifecycle(), appComponent.provideAppUpdateManager(),
        appComponent.provideAnalyticsPrefs(),
        DoubleCheck.lazy(() -> activityModule.provideCryptoHelper(systemUiControllerProvider.get())),
        appComponent.getServerConfigRepository(), appComponent.getStartupDataStore(),
        appComponent.userProfileService()));
    // The AppInjector lookups are passed as method references rather than values, so none of them
    // runs here in initialize; they wait until a presenter is first requested.
    this.busRoutePresenterProvider = DoubleCheck.provider(PaymentDetailsFactory.create(
        appComponent::provideRequestExecutor, appComponent::busRepository,
        appComponent::provideBusPrefs, appComponent::provideStringProvider));
  }

  @Override
  public SystemUiController getSystemUi() {
    // Returns the component-wide instance, the same one the activity, QR scanner, PIN input and
    // CryptoHelper receive.
    return systemUiControllerProvider.get();
  }

  @Override
  public LocationTracker getLocationTracker() {
    // The first call builds the tracker; BusMapPresenter later gets this same instance.
    return locationTrackerProvider.get();
  }

  @Override
  public void injectMapView(MapView view) {
    // Both fields come straight from the AppInjector; nothing scoped to this component is handed
    // to the map view.
    MapViewInjector.injectPermissions(view, appComponent.providePermissionChecker());
    MapViewInjector.injectMessageDisplayer(view, appComponent.provideNotifier());
  }

  @Override
  public void injectCustomWebView(WebViewFactory factory) {
    // Every value comes from the AppInjector, so the factory receives nothing specific to this
    // activity or its BusDataHolder.
    WebViewFactoryInjector.injectConfigProvider(factory, appComponent.provideEnvironmentManager());
    WebViewFactoryInjector.injectSessionManager(factory, appComponent.provideSessionManager());
    WebViewFactoryInjector.injectRoleRepository(factory, appComponent.roleInteractor());
    WebViewFactoryInjector.injectUserRepository(factory, appComponent.userProfileService());
    WebViewFactoryInjector.injectCookieCleaner(factory, appComponent.provideCookieCleaner());
    WebViewFactoryInjector.injectStringProvider(factory, appComponent.provideStringProvider());
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView view) {
    // A fresh adapter for each view; its string resources are set before the adapter is attached
    // to the view.
    BillsAdapter adapter = BillsAdapterFactory.create();
    BillsAdapterMembersInjector.injectResources(adapter, appComponent.provideStringProvider());
    BillsRecyclerViewMembersInjector.injectAdapter(view, adapter);
  }

  /**
   * A new DeepLinkParser is made for each injected client, while the BalanceCheckPresenter behind
   * its bill actions is this component's single instance.
   */
  @Override
  public void injectServices(BillWebViewClient billWebViewClient) {
    BillWebViewClientMembersInjector.injectRequestExecutor(billWebViewClient, appComponent.provideRequestExecutor());
    BillWebViewClientMembersInjector.injectEnvironment(billWebViewClient, appComponent.provideEnvironmentManager());
    BillWebViewClientMembersInjector.injectBillInteractor(billWebViewClient, appComponent.getBillInteractor());
    BillWebViewClientMembersInjector.injectDeepLinkParser(billWebViewClient, new DeepLinkParser());
    // The service navigator and bill actions are rebuilt on every call from AppInjector services,
    // wrapping the single balance check presenter, which initialize's provider creates on its
    // first use.
    BillWebViewClientMembersInjector.injectBillActions(billWebViewClient, activityModule.provideBillActions(
        activityModule.provideServiceNavigator(appComponent.provideRequestExecutor(), appComponent.getAppPermissions(),
            appComponent.getAuthRepository(), appComponent.roleInteractor(), appComponent.provideCookieCleaner()),
        appComponent, appComponent.provideDialogManager(), balanceCheckPresenterProvider.get(), appComponent.getMainScreenPrefs()));
    BillWebViewClientMembersInjector.injectRoleInteractor(billWebViewClient, appComponent.roleInteractor());
  }

  /**
   * The top-up presenter that the balance check opens when the balance is short; its fields come
   * from the AppInjector and its SMS step from this activity.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter instance) {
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
    // This phone verify view is new on each call, separate from the one held by the component's
    // BalanceCheckPresenter.
    FieldInjector.injectSmsInput(instance, activityModule.providePhoneVerifyView(appComponent.provideRequestExecutor(),
        appComponent.provideAppAnalytics(), appComponent.smsInteractor(),
        appComponent.provideStringProvider(), activityModule.provideSmsCodeSource(),
        appComponent.userProfileService(), appComponent.roleInteractor()));
    FieldInjector.injectStringMaker(instance, appComponent.getPriceFormatter());
    FieldInjector.injectTopupWithdrawalInteractor(instance, appComponent.getTopupWithdrawalRepository());
    FieldInjector.injectUserInteractor(instance, appComponent.userProfileService());
  }

  @Override
  public BusSearchViewModel getSearchComponent() {
    // Each call returns a new view model, but its holder and Router are the component's single
    // instances shared with the other screens.
    return new BusSearchViewModel(appComponent.provideRequestExecutor(), busDataHolderProvider.get(),
        appComponent.busRepository(), appComponent.roleInteractor(), routerProvider.get());
  }

  @Override
  public TicketInfoPresenter getTicketDetailsComponent() {
    // Like search, a new presenter per call over the shared holder and Router.
    return new TicketInfoPresenter(appComponent.provideRequestExecutor(), busDataHolderProvider.get(),
        appComponent.busRepository(), appComponent.branchFeedbackRepository(),
        appComponent.provideImpressionController(), appComponent.provideStringProvider(),
        routerProvider.get(), appComponent.provideActivityProvider());
  }

  @Override
  public void injectActivity(BusPaymentActivity activity) {
    ActivityInjector.injectAnalytics(activity, appComponent.provideAppAnalytics());
    ActivityInjector.injectApi(activity, appComponent.provideRequestExecutor());
    ActivityInjector.injectAppLifecycle(activity, appComponent.provideAppLifecycle());
    ActivityInjector.injectAppUpdater(activity, appComponent.provideAppUpdateManager());
    // The launch handler is the component's single HomeScreenPresenter, built here on the first
    // call to injectActivity.
    ActivityInjector.injectAppLaunchHandler(activity, homeScreenPresenterProvider.get());
    ActivityInjector.injectDialogManager(activity, appComponent.provideDialogManager());
    ActivityInjector.injectEventBus(activity, appComponent.provideEventBus());
    ActivityInjector.injectMessageDisplayer(activity, appComponent.provideNotifier());
    ActivityInjector.injectNetworkStatus(activity, appComponent.provideConnectivityChecker());
    ActivityInjector.injectPermissions(activity, appComponent.providePermissionChecker());
    ActivityInjector.injectPhoneBookContactsProvider(activity, appComponent.provideContactsRepository());
    // Same PinCodeInput that the BalanceCheckPresenter holds, so both use one PIN entry object.
    ActivityInjector.injectPinCodeInput(activity, pinCodeInputProvider.get());
    ActivityInjector.injectPinCodePrefs(activity, appComponent.providePinPrefs());
    ActivityInjector.injectRes(activity, appComponent.provideStringProvider());
    ActivityInjector.injectRoleInteractor(activity, appComponent.roleInteractor());
    ActivityInjector.injectStartupMessageHandler(activity, appComponent.provideStartupMessageController());
    ActivityInjector.injectSystemUi(activity, systemUiControllerProvider.get());
    ActivityInjector.injectUpdateChecker(activity, appComponent.provideUpdateStatus());
    ActivityInjector.injectUserInteractor(activity, appComponent.userProfileService());
    ActivityInjector.injectAppInitData(activity, appComponent.startupPresenter());
    ActivityInjector.injectChatConnectionManager(activity, appComponent.chatController());
    ActivityInjector.injectChatInitializer(activity, appComponent.chatStartupInteractor());
    ActivityInjector.injectLogoutInteractor(activity, appComponent.logoutObserver());
    // Bus-specific fields come last; the navigator, holder and Router are the same instances that
    // screens built by this component receive.
    BusPaymentActivityInjector.injectDeeplinkNavigator(activity, deepLinkNavigatorProvider.get());
    BusPaymentActivityInjector.injectPaymentFlow(activity, busDataHolderProvider.get());
    BusPaymentActivityInjector.injectUserSession(activity, appComponent.busRepository());
    BusPaymentActivityInjector.injectRouter(activity, routerProvider.get());
  }

  @Override
  public BusPaymentFormViewModel getPaymentFormComponent() {
    // Uses the shared BalanceCheckPresenter, the same one behind the bill actions in
    // injectServices, so both flows use one balance check instance.
    return new BusPaymentFormViewModel(appComponent.provideAppAnalytics(),
        appComponent.provideRequestExecutor(), appComponent.balanceInteractor(),
        busDataHolderProvider.get(), appComponent.busRepository(),
        balanceCheckPresenterProvider.get(), appComponent.provideStringProvider(),
        routerProvider.get(), appComponent.provideBusPrefs(), appComponent.provideMainScreenPrefs());
  }

  @Override
  public BusMapPresenter getBusMapComponent() {
    // A new BusLocationPresenter is made for each map presenter and not kept by the component.
    BusLocationPresenter busLocationPresenter = new BusLocationPresenter(
        appComponent.provideRequestExecutor(), appComponent.busRepository(),
        appComponent.provideEventBus(), appComponent.provideConnectivityChecker());
    // Combines three shared instances (keyboard detector, location tracker and route list
    // presenter) with per-call objects from the AppInjector.
    return new BusMapPresenter(appComponent.provideAppAnalytics(), appComponent.provideRequestExecutor(),
        busDataHolderProvider.get(), busLocationPresenter, appComponent.busRepository(),
        appComponent.provideBusPrefs(), appComponent.provideEventBus(),
        appComponent.provideStringProvider(), keyboardVisibilityDetectorProvider.get(),
        appComponent.providePermissionChecker(), locationTrackerProvider.get(),
        busRoutePresenterProvider.get(), appComponent.servicePromoRepository());
  }

  @Override
  public BusPaymentIntroPresenter getBusMenuComponent() {
    // Built through a static factory method rather than a constructor; the QR scanner passed in is
    // the component's single one, also used by the ticket check screen.
    return BusPaymentPresenterFactory.newPresenter(appComponent.provideAppAnalytics(),
        appComponent.provideRequestExecutor(), busDataHolderProvider.get(),
        appComponent.provideErrorReporter(), qrScannerProvider.get(), appComponent.qrRepository(),
        appComponent.busRepository(), appComponent.provideStringProvider(), routerProvider.get(),
        appComponent.provideActivityProvider(), appComponent.servicePromoRepository());
  }

  @Override
  public BusTicketHistoryPresenter getHistoryComponent() {
    return new BusTicketHistoryPresenter(appComponent.provideRequestExecutor(),
        busDataHolderProvider.get(), appComponent.busRepository(), appComponent.roleInteractor(),
        routerProvider.get(), appComponent.providePriceFormatter());
  }

  @Override
  public TicketCheckPresenter getTicketCheckComponent() {
    // The error handler is made fresh from the notifier on each call, while the QR scanner is
    // shared with the menu presenter.
    return new TicketCheckPresenter(appComponent.qrRepository(), qrScannerProvider.get(),
        appComponent.provideErrorReporter(),
        activityModule.provideErrorHandler(appComponent.provideNotifier()),
        busDataHolderProvider.get(), routerProvider.get(), appComponent.provideStringProvider());
  }

  @Override
  public BusLocationDetailsViewModel getLocationDetailsComponent() {
    // Each call returns a new view model over the shared holder and Router.
    return PaymentViewModelFactory.newInstance(appComponent.provideAppAnalytics(),
        appComponent.provideRequestExecutor(), appComponent.busRepository(),
        busDataHolderProvider.get(), appComponent.provideDateFormatter(),
        appComponent.provideStringProvider(), routerProvider.get());
  }

  @Override
  public BusStopDetailsViewModel getStopDetailsComponent() {
    // Unlike most screens here, this one gets no BusDataHolder or Router; its only shared link is
    // the route list presenter.
    return PaymentSummaryFactory.newInstance(appComponent.provideRequestExecutor(),
        appComponent.busRepository(), appComponent.provideStringProvider(),
        appComponent.provideBusPrefs(), busRoutePresenterProvider.get());
  }

  @Override
  public BusRoutePresenter getRouteListComponent() {
    // Repeated calls return the same presenter, so a caller must not assume a fresh one per
    // fragment.
    return busRoutePresenterProvider.get();
  }

  @Override
  public void injectRouteList(RouteListFragment fragment) {
    // Only the keyboard detector is injected, and it is the same one the map presenter gets.
    PaymentMembersInjector.injectKeyboardVisibilityDetector(fragment, keyboardVisibilityDetectorProvider.get());
  }

  /**
   * All three parts are required; build() throws IllegalStateException for one never set.
   */
  public static final class Builder {
    private AppInjector dependencies;

    private ActivityModule module;

    private BusPaymentParams screen;

    private Builder() {
    }

    public Builder setDependencies(AppInjector dependencies) {
      // checkNotNull throws NullPointerException at once, so a null never reaches build().
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder setModule(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setScreen(BusPaymentParams screen) {
      this.screen = Preconditions.checkNotNull(screen);
      return this;
    }

    public BusPaymentInjector build() {
      // If several parts are missing, the first check to fail reports it, in the order
      // dependencies, module, screen.
      Preconditions.checkBuilderRequirement(dependencies, AppInjector.class);
      Preconditions.checkBuilderRequirement(module, ActivityModule.class);
      Preconditions.checkBuilderRequirement(screen, BusPaymentParams.class);
      // Each build() makes a new component with its own single instances, so two components share
      // nothing scoped here.
      return new DaggerBusPaymentInjector(dependencies, module, screen);
    }
  }
}
