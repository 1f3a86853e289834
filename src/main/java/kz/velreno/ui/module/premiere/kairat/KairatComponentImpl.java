/*
 * Assembles and holds the object graph for the Kairat premiere screens on top of a parent
 * AppInjector. The builder collects an ActivityModule and the parent, and the constructor wires
 * every provider once in initialize. After that, the public getters and inject methods only read
 * from those providers or from the parent. Dependencies arrive two ways: small static forwarding
 * providers that ask the parent on each get and null-check its answer, and DoubleCheck-wrapped
 * module factories that build one instance per component. View models and presenters are created
 * fresh on every call, but they receive the shared scoped objects, most widely the Router.
 */
package kz.velreno.ui.module.premiere.kairat;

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
import kz.velreno.core.settings.StringProvider;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.location.LocationTracker;
import kz.velreno.imagecrop.ImageCropper;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.UpdateStatus;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.QrRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.StartupPresenter;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.DeepLinkNavigatorFactory;
import kz.velreno.di.providers.ErrorHandlerFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.FileRepositoryFactory;
import kz.velreno.di.providers.ImageCropperFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.ActivityInjector;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.appupdate.QrResultRouter;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.files.FileRepository;
import kz.velreno.fileopen.FileOpener;
import kz.velreno.impression.ImpressionController;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.snackbar.Notifier;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.premiere.ServiceTitleLoader;
import kz.velreno.viewmodel.factory.BillValidator;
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
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.premiere.kairat.hall.KairatHallViewModel;
import kz.velreno.ui.module.premiere.kairat.history.PremiereHistoryViewModel;
import kz.velreno.ui.module.premiere.kairat.home.HomeViewModel;
import kz.velreno.ui.module.premiere.kairat.payment.PaymentViewModel;
import kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketsViewModel;
import kz.velreno.ui.module.premiere.kairat.seatreservation.SeatReservationViewModel;
import kz.velreno.ui.module.premiere.kairat.shows.ShowsPresenter;
import kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsPresenter;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.text.format.PriceFormatter;

/**
 * Dagger component for the Kairat premiere screens, built on top of the application component.
 */
public final class KairatComponentImpl implements KairatInjector {
  /**
   * The parent component. Getters and inject methods call it directly for every unscoped
   * dependency, so each call asks it again. Each forwarding provider class below keeps its own
   * copy of this same reference.
   */
  private final AppInjector appComponent;

  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  /**
   * Assigned first among the scoped providers in initialize, because two later factories take it
   * as input. It is never reassigned after that.
   */
  private Provider<SystemUiController> systemUiControllerProvider;

  /**
   * Handed only to the HomeScreenPresenter factory. No getter or inject method reads it, so a
   * CryptoHelper is built, if at all, only while that presenter is being resolved.
   */
  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  /**
   * Resolved only in injectKairatActivity, so the first activity injection is what builds the
   * presenter. Later injections from the same component reuse it.
   */
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Read only by getLocationTracker. Its factory also takes permissionCheckerProvider, which asks
   * appComponent again whenever it is asked.
   */
  private Provider<LocationTracker> locationTrackerProvider;

  /**
   * Passes the parent component itself as a dependency to module factories that take it directly,
   * such as PinCodeInputFactory, BillActionsFactory and FileRepositoryFactory.
   */
  private Provider<AppInjector> appComponentProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  /**
   * Reaches two places: the activity, which gets it in injectKairatActivity, and the
   * BalanceCheckPresenter factory, which gets this provider. Both paths see the single cached
   * PinCodeInput.
   */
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

  private Provider<DialogManager> dialogManagerProvider;

  private Provider<BalanceInteractor> balanceInteractorProvider;

  private Provider<CardInteractor> cardInteractorProvider;

  private Provider<PinPrefs> pinPrefsProvider;

  private Provider<FingerprintProvider> fingerprintProviderProvider;

  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<BillActions> billActionsProvider;

  /**
   * The most widely shared object here. Every view model and presenter getter,
   * injectKairatActivity and the DeepLinkNavigator factory all draw from this one cached Router,
   * so they all act on the same instance.
   */
  private Provider<Router> routerProvider;

  /**
   * Read only in injectKairatActivity. It is built from routerProvider, so it sits on the same
   * Router the screens use.
   */
  private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  /**
   * Read by showsPresenter, seasonTicketsViewModel, historyViewModel, ticketDetailsPresenter and
   * injectKairatActivity. hallViewModel, seatReservationViewModel, paymentViewModel and
   * homeViewModel do not take it.
   */
  private Provider<ServiceTitleLoader> serviceTitleLoaderProvider;

  private Provider<Notifier> notifierProvider;

  private Provider<QrRepository> qrRepositoryProvider;

  private Provider<QrResultRouter> qrResultRouterProvider;

  /**
   * Read only by paymentViewModel. The handler, and the eleven providers its lambda resolves, are
   * not touched until the first payment view model is requested.
   */
  private Provider<DeepLinkHandler> deepLinkHandlerProvider;

  /**
   * Read only by ticketDetailsPresenter. It is built from the module and notifierProvider.
   */
  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * No getter exposes it. Only the FileRepository factory receives this provider.
   */
  private Provider<ImageCropper> imageCropperProvider;

  private Provider<FileRepository> fileRepositoryProvider;

  /**
   * Reached only through KairatComponentBuilder.build, which has already rejected a missing module
   * or parent. The field is set before initialize runs, although initialize itself works from the
   * parameters.
   */
  private KairatComponentImpl(ActivityModule moduleParam, AppInjector appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(moduleParam, appComponentParam);
  }

  /**
   * Each call returns a new, empty builder. setModule and setAppComponent must both be called
   * before build, or build throws.
   */
  public static KairatComponentBuilder builder() {
    return new KairatComponentBuilder();
  }

  /**
   * Not scoped. Each call makes a new adapter through BillsAdapterFactory.create and sets its
   * StringProvider field before returning it, so two BillsRecyclerViews never share an adapter.
   */
  private BillsAdapter billsAdapter() {
    BillsAdapter instance = BillsAdapterFactory.create();
    injectBillsAdapter(instance);
    return instance;
  }

  /**
   * Order matters here. Each factory captures the provider fields passed to it at the moment it is
   * created. If a field is still null at that point, the failure appears only later, when get() is
   * first called. Every scoped provider must therefore be assigned before any line that passes it
   * on. For example, systemUiControllerProvider comes before cryptoHelperProvider and
   * pinCodeInputProvider, and routerProvider comes before deepLinkNavigatorProvider.
   */
  private void initialize(final ActivityModule moduleParam,
      final AppInjector appComponentParam) {
    // Creating these forwarding providers does not call appComponent; only their get does. So a
    // parent getter that returns null fails with a NullPointerException at first use, not while
    // the component is being built.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
    // DoubleCheck.provider memoises lazily: the first get() builds the controller and later calls
    // return the same instance, with thread-safe initialisation. The activity,
    // getSystemUi, CryptoHelper and PinCodeInput all share this one object.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(moduleParam));
    // Because of the DoubleCheck wrapper, no CryptoHelper exists after initialize. One is built
    // only when something holding this provider calls get.
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(moduleParam, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
    // HomeScreenPresenter is built and scoped in this component rather than taken from appComponent.
    // KairatActivity therefore receives this component's instance, assembled from the seven
    // providers assigned above it.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    // The same forwarding provider also goes to the FileRepository factory at the end of
    // initialize, so it must stay above both of its consumers.
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
    // One LocationTracker per component. Repeated getLocationTracker calls return the same
    // object.
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(moduleParam, permissionCheckerProvider));
    // Must stay above the PinCodeInput, BillActions and FileRepository factories, which receive
    // this provider. Unlike the forwarding classes, it hands back the parent itself rather than
    // the result of one of the parent's getters.
    this.appComponentProvider = InstanceFactory.create(appComponentParam);
    // Consumed only by the PinCodeInput factory that follows. Nothing here exposes HapticFeedback
    // directly.
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(moduleParam));
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(moduleParam, appComponentProvider, systemUiControllerProvider, hapticFeedbackProvider));
    // These four forwarding providers feed the PhoneVerifyView factory below.
    // requestExecutorProvider, appAnalyticsProvider and stringProviderProvider are also reused by
    // later factories, while smsInteractorProvider serves PhoneVerifyView alone.
    this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
    this.stringProviderProvider = new StringProviderProvider(appComponentParam);
    // Built from the module alone, and consumed only by the PhoneVerifyView factory.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(moduleParam));
    this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
    // Scoped, so BalanceCheckPresenter and TopupPaymentPresenter share one PhoneVerifyView. It
    // needs smsCodeSourceProvider, userProfileServiceProvider and roleInteractorProvider to be
    // assigned first.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(moduleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    // These three forwarding providers are consumed only by the ServiceNavigator factory.
    // injectWebViewFactory gets CookieCleaner from appComponent directly rather than through
    // cookieCleanerProvider.
    this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
    // One ServiceNavigator per component. BillActions and DeepLinkHandler both receive it
    // through this provider.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(moduleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    // dialogManagerProvider is reused later by BillActions and DeepLinkHandler, and
    // balanceInteractorProvider by DeepLinkHandler. cardInteractorProvider, pinPrefsProvider and
    // fingerprintProviderProvider serve only the BalanceCheckPresenter factory.
    this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponentParam);
    // Needs pinCodeInputProvider and phoneVerifyViewProvider to be assigned first. The same
    // BalanceCheckPresenter instance goes to BillActions and to every PaymentPresenter from this
    // component.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(moduleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    // Only BillActions uses this provider. paymentViewModel asks appComponent.getMainScreenPrefs
    // directly instead.
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
    // Needs serviceNavigatorProvider and balanceCheckPresenterProvider to be assigned first. The
    // single BillActions is shared by DeepLinkHandler and every injected BillWebViewClient.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(moduleParam, serviceNavigatorProvider, appComponentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // Built from the module alone. It is assigned just before DeepLinkNavigator, its only factory
    // consumer in initialize.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(moduleParam));
    this.deepLinkNavigatorProvider = DoubleCheck.provider(DeepLinkNavigatorFactory.create(moduleParam, routerProvider));
    // Built without the activity module, from roleInteractorProvider only. It is still scoped
    // here, so all premiere screens of this component share one ServiceTitleLoader.
    this.serviceTitleLoaderProvider = DoubleCheck.provider(() -> new ServiceTitleLoader(roleInteractorProvider.get()));
    // notifierProvider also feeds the ErrorHandler factory below. qrRepositoryProvider and
    // qrResultRouterProvider feed only DeepLinkHandler.
    this.notifierProvider = new NotifierProvider(appComponentParam);
    this.qrRepositoryProvider = new QrRepositoryProvider(appComponentParam);
    this.qrResultRouterProvider = new QrResultRouterProvider(appComponentParam);
    // Must stay below billActionsProvider and serviceNavigatorProvider. Moving it up would
    // capture a null provider.
    this.deepLinkHandlerProvider = DoubleCheck.provider(() -> moduleParam.provideDeepLinkHandler(requestExecutorProvider.get(), balanceInteractorProvider.get(), billActionsProvider.get(), dialogManagerProvider.get(), notifierProvider.get(), qrRepositoryProvider.get(), qrResultRouterProvider.get(), stringProviderProvider.get(), roleInteractorProvider.get(), serviceNavigatorProvider.get(), userProfileServiceProvider.get()));
    this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(moduleParam, notifierProvider));
    this.imageCropperProvider = DoubleCheck.provider(ImageCropperFactory.create(moduleParam, stringProviderProvider));
    // Must stay below imageCropperProvider. TicketDetailsPresenter is the only consumer among the
    // getters shown here.
    this.fileRepositoryProvider = DoubleCheck.provider(FileRepositoryFactory.create(moduleParam, appComponentProvider, permissionCheckerProvider, imageCropperProvider));
  }

  /**
   * Sets the two MapView fields from appComponent getters. No scoped object of this component is
   * built or handed out.
   */
  @Override
  public void injectMapView(MapView target) {
    injectMapViewMembers(target);
  }

  @Override
  public SystemUiController getSystemUi() {
    return systemUiControllerProvider.get();
  }

  @Override
  public KairatHallViewModel hallViewModel() {
    // Every call builds a new view model, but the Router passed in is the
    // component's shared instance. Arguments are evaluated left to right, so a null from
    // appComponent throws before the view model is constructed.
    return new KairatHallViewModel(
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.kairatRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get());
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView target) {
    injectBillsRecyclerViewMembers(target);
  }

  /**
   * Same dependencies, in the same order, as hallViewModel. Each call makes a new view model that
   * shares only the Router.
   */
  @Override
  public SeatReservationViewModel seatReservationViewModel() {
    return new SeatReservationViewModel(
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.kairatRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get());
  }

  /**
   * Argument order differs from the view model getters: the Router comes second, the scoped
   * ServiceTitleLoader fourth and StringProvider last. Each call makes a new presenter.
   */
  @Override
  public ShowsPresenter showsPresenter() {
    return new ShowsPresenter(
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get(),
        Preconditions.checkNotNull(appComponent.kairatRepository(), "Cannot return null from a non-@Nullable component method"),
        serviceTitleLoaderProvider.get(),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The twelve constructor arguments are evaluated left to right, so the scoped
   * BalanceCheckPresenter is resolved before the DeepLinkHandler. The first call is where the
   * handler's lambda runs. A new DeepLinkParser is made for each view model, while
   * BalanceInteractor, MainScreenPrefs and UserProfileService come from appComponent directly.
   */
  @Override
  public PaymentViewModel paymentViewModel() {
    return new PaymentViewModel(
        Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get(),
        Preconditions.checkNotNull(appComponent.kairatRepository(), "Cannot return null from a non-@Nullable component method"),
        balanceCheckPresenterProvider.get(),
        Preconditions.checkNotNull(appComponent.getImpressionController(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"),
        new DeepLinkParser(),
        deepLinkHandlerProvider.get(),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The lightest getter: only StringProvider and the shared Router, with a new HomeViewModel on
   * each call.
   */
  @Override
  public HomeViewModel homeViewModel() {
    return new HomeViewModel(
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get());
  }

  @Override
  public void injectCustomWebView(WebViewFactory target) {
    injectWebViewFactory(target);
  }

  @Override
  public SeasonTicketsViewModel seasonTicketsViewModel() {
    // New instance per call. The Router and ServiceTitleLoader are shared with the rest of the
    // component.
    return new SeasonTicketsViewModel(
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get(),
        serviceTitleLoaderProvider.get(),
        Preconditions.checkNotNull(appComponent.kairatRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The first call here builds the scoped PhoneVerifyView if nothing else has yet.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter target) {
    injectTopupPaymentPresenter(target);
  }

  /**
   * A new instance on each call. The argument order differs from seasonTicketsViewModel, with the
   * repository placed before the Router.
   */
  @Override
  public PremiereHistoryViewModel historyViewModel() {
    return new PremiereHistoryViewModel(
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.kairatRepository(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get(),
        serviceTitleLoaderProvider.get(),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The first injection builds the shared BillActions if nothing has yet. Later clients reuse it.
   */
  @Override
  public void injectServices(BillWebViewClient target) {
    injectBillWebViewClient(target);
  }

  @Override
  public TicketDetailsPresenter ticketDetailsPresenter() {
    // The only getter here that pulls in the ErrorHandler and FileRepository. The first call
    // may therefore trigger lazy construction of ImageCropper and FileRepository.
    return new TicketDetailsPresenter(
        routerProvider.get(),
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.kairatRepository(), "Cannot return null from a non-@Nullable component method"),
        errorHandlerProvider.get(),
        Preconditions.checkNotNull(appComponent.getErrorReporter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getFileOpener(), "Cannot return null from a non-@Nullable component method"),
        fileRepositoryProvider.get(),
        serviceTitleLoaderProvider.get(),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * Delegates to injectKairatActivity; the target is filled in place.
   */
  @Override
  public void inject(KairatActivity target) {
    injectKairatActivity(target);
  }

  /**
   * Most fields come straight from appComponent. Only the PhoneVerifyView comes from this
   * component's scope.
   */
  private TopupPaymentPresenter injectTopupPaymentPresenter(TopupPaymentPresenter instance) {
    // Fields are set one by one in this order. If any parent getter returns null, the
    // NullPointerException leaves the earlier fields already assigned.
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    // Setter names do not always match the types they take: injectConfigInteractor receives
    // ServerConfigRepository, injectDialogFactory BillValidator, injectEnvironment MenuModel and
    // injectStringMaker PriceFormatter. Match by type when changing them.
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(appComponent.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    // The same PhoneVerifyView used by BalanceCheckPresenter. An SMS code flow started in one is
    // visible to the other.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Base activity fields come first through ActivityInjector, then the Kairat-specific ones
   * through KairatActivityInjector. The scoped objects here are HomeScreenPresenter, PinCodeInput,
   * SystemUiController, DeepLinkNavigator, ServiceTitleLoader and Router, and they are built on
   * the first injection if not yet cached. Everything else is fetched from appComponent again on
   * each injection.
   */
  private KairatActivity injectKairatActivity(KairatActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    // Several setters are named for roles rather than types: injectAppInitData takes
    // StartupPresenter, injectLogoutInteractor LogoutObserver, injectMessageDisplayer Notifier,
    // injectNetworkStatus ConnectivityChecker, injectRes StringProvider and injectUpdateChecker
    // UpdateStatus.
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // Taken from this component's scope, not from appComponent. Each component gets its own
    // HomeScreenPresenter.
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
    // The same PinCodeInput whose provider the BalanceCheckPresenter factory was given.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    // Same instance that getSystemUi returns and that CryptoHelper was built with.
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.getUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // The field named for a deeplink handler receives the DeepLinkNavigator, not the
    // DeepLinkHandler scoped in initialize. The two are separate objects.
    KairatActivityInjector.injectDeeplinkHandler(instance, deepLinkNavigatorProvider.get());
    KairatActivityInjector.injectPremiereInteractor(instance, Preconditions.checkNotNull(appComponent.kairatRepository(), "Cannot return null from a non-@Nullable component method"));
    KairatActivityInjector.injectPremiereServiceTitle(instance, serviceTitleLoaderProvider.get());
    // The same Router that the navigator above was built from and that every view model getter
    // receives.
    KairatActivityInjector.injectRouter(instance, routerProvider.get());
    KairatActivityInjector.injectCityFilterPresenter(instance, Preconditions.checkNotNull(appComponent.getCityFilterPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Neither field comes from this component's scope, so injecting a MapView never constructs
   * anything here.
   */
  private MapView injectMapViewMembers(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The BillActions is shared across the component, but the DeepLinkParser is created new for
   * each injected client.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    // The first client injected here builds the shared BillActions if nothing has yet.
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * All six fields come from appComponent. EnvironmentManager fills the config provider,
   * RoleInteractor the role repository and UserProfileService the user repository.
   */
  private WebViewFactory injectWebViewFactory(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    // CookieCleaner is taken from appComponent directly rather than through cookieCleanerProvider,
    // though both ask the same getter.
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the StringProvider field is set.
   */
  private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
    // billsAdapter builds a fresh adapter here on every injection.
    BillsRecyclerViewMembersInjector.injectAdapter(instance, billsAdapter());
    return instance;
  }

  /**
   * Each forwarding provider below is a static nested class that holds only the parent reference.
   * Its get asks the parent again on every call, caches nothing and turns a null answer into a
   * NullPointerException. This one serves only the DeepLinkHandler lambda.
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
   * Serves only the DeepLinkHandler lambda.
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
   * Used by the DeepLinkHandler lambda and the ErrorHandler factory. The activity and MapView
   * injections call appComponent.getNotifier directly instead.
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
   * Serves only the BillActions factory.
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
   * Serves only the BalanceCheckPresenter factory. The TopupPaymentPresenter injection calls
   * appComponent.getFingerprintProvider directly.
   */
  private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector appComponent;

    FingerprintProviderProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FingerprintProvider get() {
      return Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves only the BalanceCheckPresenter factory.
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
   * Serves the BalanceCheckPresenter factory and the DeepLinkHandler lambda.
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
   * Serves the BalanceCheckPresenter and BillActions factories and the DeepLinkHandler lambda.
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
   * Serves only the ServiceNavigator factory.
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
   * Serves only the ServiceNavigator factory.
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
   * Serves only the ServiceNavigator factory.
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
   * The most widely forwarded provider. It reaches the PhoneVerifyView, ServiceNavigator and
   * BalanceCheckPresenter factories, the ServiceTitleLoader lambda and the DeepLinkHandler lambda.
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
   * Serves the PhoneVerifyView and ImageCropper factories and the DeepLinkHandler lambda.
   */
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final AppInjector appComponent;

    StringProviderProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves only the PhoneVerifyView factory.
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
   * Serves the PhoneVerifyView and BalanceCheckPresenter factories.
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
   * Serves the PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter factories and the
   * DeepLinkHandler lambda.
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
   * Serves the LocationTracker and FileRepository factories.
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
   * Serves the HomeScreenPresenter, PhoneVerifyView and BalanceCheckPresenter factories and the
   * DeepLinkHandler lambda.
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

  /**
   * Serves only the HomeScreenPresenter factory.
   */
  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector appComponent;

    StartupDataStoreProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartupDataStore get() {
      return Preconditions.checkNotNull(appComponent.getStartupDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves only the HomeScreenPresenter factory. The TopupPaymentPresenter injection calls
   * getServerConfigRepository directly.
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
   * Serves only the BalanceCheckPresenter factory.
   */
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector appComponent;

    PinPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinPrefs get() {
      return Preconditions.checkNotNull(appComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves the HomeScreenPresenter and BalanceCheckPresenter factories.
   */
  private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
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
   * Serves only the HomeScreenPresenter factory.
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
   * Serves only the HomeScreenPresenter factory. The activity injection asks
   * appComponent.getAppLifecycle directly.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector appComponent;

    AppLifecycleProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppLifecycle get() {
      return Preconditions.checkNotNull(appComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once, and a second call
   * overwrites the first value. build may be called more than once, and each call makes a separate
   * component with its own scoped instances.
   */
  public static final class KairatComponentBuilder {
    private ActivityModule module;

    private AppInjector appComponent;

    public KairatComponentBuilder setModule(ActivityModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public KairatComponentBuilder setAppComponent(AppInjector appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was skipped, before
     * any provider is created.
     */
    public KairatInjector build() {
      Preconditions.checkBuilderRequirement(module, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      return new KairatComponentImpl(module, appComponent);
    }

    /**
     * Private, so KairatComponentImpl.builder is the only way to get a builder.
     */
    private KairatComponentBuilder() {
    }
  }
}
